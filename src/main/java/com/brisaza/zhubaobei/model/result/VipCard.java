/*
 * Lists membership cards on sale: each has a level, a name, a price, a deposit and two fees,
 * new_fee and recom_fee. All amounts are strings and nothing here combines them, so the caller
 * parses them before taking the fees off the price.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Membership cards on sale, with their price and the fees taken off it.
 */
public class VipCard extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String card_level;
        private String card_name;
        private String price;
        private String deposit;
        private String new_fee;
        private String recom_fee;

        public String getCard_level() {
            return card_level;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getPrice() {
            return price;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getNew_fee() {
            return new_fee;
        }

        public String getRecom_fee() {
            return recom_fee;
        }
    }
}
