/*
 * Request body that pairs an order id with an address id, on top of BaseBody's member id and
 * ANDROID platform.
 */
package com.brisaza.zhubaobei.model;

public class BackProdBody extends BaseBody {
    private String addressId;
    private String orderId;

    public BackProdBody(String memberId) {
        super(memberId);
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
