package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * Number of items in the shopping cart, as a string.
 */
public class CarNumber extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String nums;

        public String getNums() {
            return nums;
        }
    }
}
