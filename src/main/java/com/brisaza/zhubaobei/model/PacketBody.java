/*
 * Passes the member id to BaseBody and adds item ids, quantity, product id, rent flag, rent term,
 * rent unit and a status. Each of these is set only through its setter. num is an int starting at
 * 0, and every other field is a string starting at null.
 */
package com.brisaza.zhubaobei.model;

public class PacketBody extends BaseBody {
    private String itemIds;
    private int num;
    private String prodId;
    private String rentFlag;
    /**
     * rentTerm is a String here, while AddToCarBody stores it as an int, so values passed between
     * the two need converting.
     */
    private String rentTerm;
    private String rentUnit;
    private String status;

    public PacketBody(String memberId) {
        super(memberId);
    }

    public String getItemIds() {
        return itemIds;
    }

    public int getNum() {
        return num;
    }

    public String getProdId() {
        return prodId;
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

    public String getStatus() {
        return status;
    }

    public void setItemIds(String itemIds) {
        this.itemIds = itemIds;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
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

    public void setStatus(String status) {
        this.status = status;
    }
}
