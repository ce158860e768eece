/*
 * Lists coupons offered at launch: each has a package name, a coupon name, an amount, an order
 * limit and a validity window from begin_date to end_date. All values are strings, so amounts and
 * dates need parsing before comparison.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Coupons offered to the user on launch.
 */
public class ShowPacketList extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String package_name;
        private String coupon_name;
        private String balance;
        private String order_limit;
        /**
         * begin_date and end_date bound the window; nothing here checks that one precedes the
         * other.
         */
        private String begin_date;
        private String end_date;

        public String getPackage_name() {
            return package_name;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public String getBalance() {
            return balance;
        }

        public String getOrder_limit() {
            return order_limit;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }
    }
}
