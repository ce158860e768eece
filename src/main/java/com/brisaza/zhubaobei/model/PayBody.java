/*
 * Payment request for one order, holding the order id, the pay type and an hbFqNum value, all as
 * strings, added to the member id and platform.
 */
package com.brisaza.zhubaobei.model;

public class PayBody extends BaseBody {
    private String hbFqNum;
    private String orderId;
    private String payType;

    public PayBody(String memberId) {
        super(memberId);
    }

    public void setHbFqNum(String hbFqNum) {
        this.hbFqNum = hbFqNum;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
