/*
 * Mutable holder of rent-order values: item, product and member ids, a quantity, a rent term with
 * its unit, a rent flag and a platform, all set and read through plain accessors.
 */
package com.brisaza.zhubaobei.model;

public class RentBody {
    private String itemsId;
    private String memberId;
    /**
     * num and rentTerm are ints that default to 0, and their setters store any value without
     * checks.
     */
    private int num;
    /**
     * Unlike several other bodies in this package, platform has no default here and stays null
     * until setPlatform is called.
     */
    private String platform;
    private String prodId;
    private String rentFlag;
    private int rentTerm;
    private String rentUnit;

    public String getItemsId() {
        return itemsId;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getNum() {
        return num;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProdId() {
        return prodId;
    }

    public String getRentFlag() {
        return rentFlag;
    }

    public int getRentTerm() {
        return rentTerm;
    }

    public String getRentUnit() {
        return rentUnit;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setRentFlag(String rentFlag) {
        this.rentFlag = rentFlag;
    }

    public void setRentTerm(int rentTerm) {
        this.rentTerm = rentTerm;
    }

    public void setRentUnit(String rentUnit) {
        this.rentUnit = rentUnit;
    }
}
