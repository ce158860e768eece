package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * Answer of selectExpressFee: the fees of the SF and the normal express for the items.
 */
public class ExpressFeeFree extends BaseWrap {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String express_fee;
        private String normal_fee;

        public String getExpress_fee() {
            return express_fee;
        }

        public String getNormal_fee() {
            return normal_fee;
        }
    }
}
