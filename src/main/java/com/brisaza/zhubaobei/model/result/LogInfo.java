/*
 * Wraps an order's delivery route in two layers: the outer body is a BodyBeanX whose own body is
 * the list of route steps, so callers go through getBody().getBody().
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Express route of an order; the inner body lists the route steps.
 */
public class LogInfo extends BaseWrap {

    private BodyBeanX body;

    public BodyBeanX getBody() {
        return body;
    }

    public static class BodyBeanX {
        private List<BodyBean> body;

        public List<BodyBean> getBody() {
            return body;
        }

        /**
         * One route step: where and when the parcel was handled, with a remark text.
         */
        public static class BodyBean {
            private String acceptAddress;
            private String acceptTime;
            private String remark;

            public String getAcceptAddress() {
                return acceptAddress;
            }

            public String getAcceptTime() {
                return acceptTime;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
