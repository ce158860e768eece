/*
 * Lists gift cards offered for sale, each with an id, a name, a price, the balance it carries and
 * an expiry date. Price and balance are separate fields, so the amount paid and the value received
 * can differ.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Gift cards on sale.
 */
public class PresentCard extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String id;
        private String name;
        private String price;
        private String balance;
        private String invalid_date;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getBalance() {
            return balance;
        }

        public String getInvalid_date() {
            return invalid_date;
        }
    }
}
