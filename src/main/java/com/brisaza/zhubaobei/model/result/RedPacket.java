/*
 * Lists the user's coupons with name, amount, remarks, expiry date and a status where "Y" means
 * usable. Unlike the other fields, status has a setter, so code can change it in place after
 * loading.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Coupons (red packets); status "Y" marks one that can be used.
 */
public class RedPacket extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String id;
        private String coupon_name;
        private String balance;
        private String remarks;
        private String invalid_date;
        private String status;

        public String getId() {
            return id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getBalance() {
            return balance;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getInvalid_date() {
            return invalid_date;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Changes only this in-memory object; nothing here reports the new status to the server.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
