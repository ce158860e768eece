/*
 * Adds a product id and a quantity to the member id kept by BaseBody. The quantity is a String
 * here, whereas AddToCarBody and PacketBody hold it as an int.
 */
package com.brisaza.zhubaobei.model;

public class BuyProdDeposit extends BaseBody{
    private String num;
    private String prodId;

    public BuyProdDeposit(String memberId) {
        super(memberId);
    }

    public String getNum() {
        return num;
    }

    public String getProdId() {
        return prodId;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }
}
