/*
 * Pairs an order id with a shipment number. Both fields are null until their setters run.
 */
package com.brisaza.zhubaobei.model;

public class ApiExpressReturnBody {
    private String orderId;
    private String shipNo;

    public String getOrderId() {
        return orderId;
    }

    public String getShipNo() {
        return shipNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }
}
