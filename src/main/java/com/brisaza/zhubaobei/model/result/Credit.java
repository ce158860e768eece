package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * The user's Zhima (Sesame) credit score and when it was taken.
 */
public class Credit extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String sesame_point;
        private String create_date;

        public String getSesame_point() {
            return sesame_point;
        }

        public String getCreate_date() {
            return create_date;
        }
    }
}
