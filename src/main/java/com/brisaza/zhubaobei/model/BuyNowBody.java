/*
 * Order request for buying a single product directly. It holds the product id, size and count, the
 * rent flag, term and unit, and the address, coupon, gift card, invoice, points, notes and
 * self-pickup ids chosen at checkout, on top of BaseBody's member id and platform. Callers fill it
 * with setters, and the getters expose the same values.
 */
package com.brisaza.zhubaobei.model;

public class BuyNowBody extends BaseBody {
    private String addressId;
    private String couponId;
    private String giftcardId;
    private String invoiceId;
    private String notes;
    /**
     * num is an int, so it is zero until setNum is called.
     */
    private int num;
    private String orderType;
    /**
     * Points are carried as a string, not a number.
     */
    private String point;
    private String prodId;
    private String prodSize;
    /**
     * Rent flag, term and unit are all strings, and nothing here checks that they fit together.
     */
    private String rentFlag;
    private String rentTerm;
    private String rentUnit;
    /**
     * selfshipId can be read only through getShipId.
     */
    private String selfshipId;

    /**
     * Only the member id is set at construction; every other field stays null or zero until its
     * setter runs.
     */
    public BuyNowBody(String memberId) {
        super(memberId);
    }

    public String getAddressId() {
        return addressId;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getGiftcardId() {
        return giftcardId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getNotes() {
        return notes;
    }

    public int getNum() {
        return num;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPoint() {
        return point;
    }

    public String getProdId() {
        return prodId;
    }

    public String getProdSize() {
        return prodSize;
    }

    public String getRentFlag() {
        return rentFlag;
    }

    public String getRentTerm() {
        return rentTerm;
    }

    public String getRentUnit() {
        return rentUnit;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setGiftcardId(String giftcardId) {
        this.giftcardId = giftcardId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setProdSize(String prodSize) {
        this.prodSize = prodSize;
    }

    public void setRentFlag(String rentFlag) {
        this.rentFlag = rentFlag;
    }

    public void setRentTerm(String rentTerm) {
        this.rentTerm = rentTerm;
    }

    public void setRentUnit(String rentUnit) {
        this.rentUnit = rentUnit;
    }

    public void setSelfshipId(String selfshipId) {
        this.selfshipId = selfshipId;
    }

    // The signed shipId is the self-pickup id set above.
    public String getShipId() {
        return selfshipId;
    }
}
