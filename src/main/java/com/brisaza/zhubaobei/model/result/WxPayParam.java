/*
 * Carries the WeChat Pay values for a prepaid order: merchant id, prepay id, nonce, timestamp and
 * sign, all strings. The sign is computed over the other values, so they must be passed on
 * unchanged and never mixed between orders.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * WeChat Pay parameters of a prepaid order.
 */
public class WxPayParam extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        private String timestamp;
        private String sign;

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
