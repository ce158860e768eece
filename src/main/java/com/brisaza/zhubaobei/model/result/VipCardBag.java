/*
 * Lists the membership cards the user holds, each with an id, a name and an end date as a string.
 * Only getters exist, so entries stay as loaded.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * The membership cards in the user's card wallet.
 */
public class VipCardBag extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String id;
        private String card_name;
        private String card_end_date;

        public String getId() {
            return id;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getCard_end_date() {
            return card_end_date;
        }
    }
}
