/*
 * Lists the user's gift cards: each has an id, a key, a balance, an expiry date and a status
 * string, where "Y" marks a usable card. Balance and dates are strings, left unparsed here.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * The user's gift cards; status "Y" marks one that can be used.
 */
public class MyPresentCard extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String id;
        private String secret_key;
        private String balance;
        private String invalid_date;
        /**
         * Compare with "Y" as a string; any other value means not usable.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getSecret_key() {
            return secret_key;
        }

        public String getBalance() {
            return balance;
        }

        public String getInvalid_date() {
            return invalid_date;
        }

        public String getStatus() {
            return status;
        }
    }
}
