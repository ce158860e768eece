/*
 * Read as getBody().getTelphone(); body stays null if it was never filled, so check it before
 * making the second call.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * The shop's service phone number.
 */
public class AboutUs extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String telphone;

        public String getTelphone() {
            return telphone;
        }
    }
}
