/*
 * Order request for checking out cart items. It holds the item ids as a single string, plus the
 * express type, address, coupon, gift card, invoice, points, notes and self-pickup chosen, on top
 * of BaseBody's member id and platform.
 */
package com.brisaza.zhubaobei.model;

public class CarSubmitBody extends BaseBody {
    private String addressId;
    private String couponId;
    /**
     * Express type has both a getter and a setter here; the buy-now body has no such field.
     */
    private String expressType;
    private String giftcardId;
    private String invoiceId;
    /**
     * All selected cart item ids travel in this one string, joined in whatever format the caller
     * uses.
     */
    private String itemIds;
    private String notes;
    private String orderType;
    private String point;
    /**
     * Readable only through getShipId.
     */
    private String selfshipId;

    /**
     * Every field other than the member id starts as null.
     */
    public CarSubmitBody(String memberId) {
        super(memberId);
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getExpressType() {
        return expressType;
    }

    public String getGiftcardId() {
        return giftcardId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getItemIds() {
        return itemIds;
    }

    public String getNotes() {
        return notes;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPoint() {
        return point;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setExpressType(String expressType) {
        this.expressType = expressType;
    }

    public void setGiftcardId(String giftcardId) {
        this.giftcardId = giftcardId;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setSelfshipId(String selfshipId) {
        this.selfshipId = selfshipId;
    }

    // The signed shipId is the self-pickup id set above.
    public String getShipId() {
        return selfshipId;
    }
}
