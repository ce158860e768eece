/*
 * Passes the member id to BaseBody and adds an itemIds string, which is null until set.
 */
package com.brisaza.zhubaobei.model;

public class FeeFreeBody extends BaseBody{
    private String itemIds;

    public FeeFreeBody(String memberId) {
        super(memberId);
    }

    public String getItemIds() {
        return itemIds;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }
}
