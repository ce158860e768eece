/*
 * Hands the member id to EasyBody and adds one card_level string, which stays null until
 * setCard_level runs.
 */
package com.brisaza.zhubaobei.model;

public class BuyVipBody extends EasyBody{
    private String card_level;

    public BuyVipBody(String memberId) {
        super(memberId);
    }

    public String getCard_level() {
        return card_level;
    }

    public void setCard_level(String card_level) {
        this.card_level = card_level;
    }
}
