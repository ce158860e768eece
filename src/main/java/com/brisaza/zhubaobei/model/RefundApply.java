/*
 * Request body for a refund application: the order, a return address, the images and the reason,
 * added to the member id that the constructor passes to BaseBody. Every field starts null and is
 * filled through its setter before the body is used.
 */
package com.brisaza.zhubaobei.model;

public class RefundApply extends BaseBody {
    private String addressId;
    private String orderId;
    /**
     * The images travel as one String, so the caller must already join several images into it.
     */
    private String refundImages;
    private String refundReason;

    public RefundApply(String memberId) {
        super(memberId);
    }

    public String getAddressId() {
        return addressId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRefundImages() {
        return refundImages;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRefundImages(String refundImages) {
        this.refundImages = refundImages;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
}
