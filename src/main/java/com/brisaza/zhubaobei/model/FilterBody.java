/*
 * Collects product filter criteria: status, style, material, a prodPorp value, lower and upper
 * bounds for sale and rent price, and paging. The constructor fixes the member id, status and page
 * number, and the remaining criteria are set afterwards through setters. prodStatus, pageNum and
 * pageSize have no accessors here, so the constructor or the field defaults are the only places
 * they get values.
 */
package com.brisaza.zhubaobei.model;

public class FilterBody extends BaseBody{

    /**
     * Both flags default to "N" and change only through their setters.
     */
    private String newFlag = "N";
    private String discountFlag = "N";
    private String prodStatus;
    private String prodStyle;
    private String prodMaterial;
    private String prodPorp;
    /**
     * The price bounds are strings that stay null when unset. Each Down and Up pair is set
     * independently, and nothing here compares the two values.
     */
    private String prodPriceDown;
    private String prodPriceUp;
    private String rentPriceDown;
    private String rentPriceUp;
    private String pageNum;
    /**
     * Fixed at "10", since this class has no setter for it.
     */
    private String pageSize = "10";

    public FilterBody(String memberId, String prodStatus, String pageNum) {
        super(memberId);
        this.prodStatus = prodStatus;
        this.pageNum = pageNum;
    }

    public String getDiscountFlag() {
        return discountFlag;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public String getProdMaterial() {
        return prodMaterial;
    }

    public String getProdPorp() {
        return prodPorp;
    }

    public String getProdPriceDown() {
        return prodPriceDown;
    }

    public String getProdPriceUp() {
        return prodPriceUp;
    }

    public String getProdStyle() {
        return prodStyle;
    }

    public String getRentPriceDown() {
        return rentPriceDown;
    }

    public String getRentPriceUp() {
        return rentPriceUp;
    }

    public void setDiscountFlag(String discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public void setProdMaterial(String prodMaterial) {
        this.prodMaterial = prodMaterial;
    }

    public void setProdPorp(String prodPorp) {
        this.prodPorp = prodPorp;
    }

    public void setProdPriceDown(String prodPriceDown) {
        this.prodPriceDown = prodPriceDown;
    }

    public void setProdPriceUp(String prodPriceUp) {
        this.prodPriceUp = prodPriceUp;
    }

    public void setProdStyle(String prodStyle) {
        this.prodStyle = prodStyle;
    }

    public void setRentPriceDown(String rentPriceDown) {
        this.rentPriceDown = rentPriceDown;
    }

    public void setRentPriceUp(String rentPriceUp) {
        this.rentPriceUp = rentPriceUp;
    }
}
