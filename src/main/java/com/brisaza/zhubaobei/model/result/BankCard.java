/*
 * List response in which each bank card has an id, bank_no and bank_type.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * The user's bank cards.
 */
public class BankCard extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Every field is a String without a setter, so a card's values come only from the data the
         * object is built from.
         */
        private String id;
        private String bank_no;
        private String bank_type;

        public String getId() {
            return id;
        }

        public String getBank_no() {
            return bank_no;
        }

        public String getBank_type() {
            return bank_type;
        }
    }
}
