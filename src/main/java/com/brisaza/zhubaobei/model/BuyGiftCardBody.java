/*
 * Passes the member id to BaseBody and adds one gift card id, which stays null until set.
 */
package com.brisaza.zhubaobei.model;

public class BuyGiftCardBody extends BaseBody{
    private String giftCardId;

    public BuyGiftCardBody(String memberId) {
        super(memberId);
    }

    public String getGiftCardId() {
        return giftCardId;
    }

    public void setGiftCardId(String giftCardId) {
        this.giftCardId = giftCardId;
    }
}
