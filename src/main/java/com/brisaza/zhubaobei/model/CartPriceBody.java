/*
 * Request body naming one cart item by id; platform stays null unless set.
 */
package com.brisaza.zhubaobei.model;

public class CartPriceBody {
    private String itemId;
    private String platform;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
