/*
 * Mutable holder of product-list query values: a page number and size plus string filters, flags,
 * price bounds and a sort key, each read and written through a plain getter and setter. Only four
 * fields start with a value: page size 10, depositFlag and vipFlag "N", and platform "ANDROID".
 * Every other String starts null and pageNum starts at 0 until a caller sets them. No setter
 * checks its input, so the class enforces no rule linking one field to another.
 */
package com.brisaza.zhubaobei.model;

public class ProductListBody { //商品列表
    /**
     * Java's default of 0 applies until setPageNum is called; nothing here decides whether pages
     * count from 0 or 1.
     */
    private int pageNum;
    /**
     * Ten items per page unless changed; setPageSize stores any int, including zero or negative
     * values.
     */
    private int pageSize = 10;
    private String depositFlag = "N";
    private String memberId;
    private String hotFlag;
    private String newFlag;
    private String orderBy;
    private String prodMaterial;
    private String prodPorp;
    /**
     * Price bounds are strings rather than numbers, so no parsing happens here and nothing checks
     * that the down value is below the up value; both stay null unless set.
     */
    private String prodPriceDown;
    private String prodPriceUp;
    private String prodStyle;
    private String prodTypeId;
    private String promoteFlag;
    private String recommendFlag;
    private String rentFlag;
    /**
     * Rent price bounds follow the same rule: unparsed strings, null until set.
     */
    private String rentPriceDown;
    private String rentPriceUp;
    private String selectFlag;
    /**
     * vipFlag and depositFlag start as "N" rather than null, so they carry a value even when never
     * set.
     */
    private String vipFlag = "N";
    private String platform = "ANDROID";

    public String getDepositFlag() {
        return depositFlag;
    }

    public String getHotFlag() {
        return hotFlag;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNewFlag() {
        return newFlag;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPlatform() {
        return platform;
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

    public String getProdTypeId() {
        return prodTypeId;
    }

    public String getPromoteFlag() {
        return promoteFlag;
    }

    public String getRecommendFlag() {
        return recommendFlag;
    }

    public String getRentFlag() {
        return rentFlag;
    }

    public String getRentPriceDown() {
        return rentPriceDown;
    }

    public String getRentPriceUp() {
        return rentPriceUp;
    }

    public String getSelectFlag() {
        return selectFlag;
    }

    public String getVipFlag() {
        return vipFlag;
    }

    public void setDepositFlag(String depositFlag) {
        this.depositFlag = depositFlag;
    }

    public void setHotFlag(String hotFlag) {
        this.hotFlag = hotFlag;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setNewFlag(String newFlag) {
        this.newFlag = newFlag;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Replaces the "ANDROID" default; passing null leaves the field null.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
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

    public void setProdTypeId(String prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public void setPromoteFlag(String promoteFlag) {
        this.promoteFlag = promoteFlag;
    }

    public void setRecommendFlag(String recommendFlag) {
        this.recommendFlag = recommendFlag;
    }

    public void setRentFlag(String rentFlag) {
        this.rentFlag = rentFlag;
    }

    public void setRentPriceDown(String rentPriceDown) {
        this.rentPriceDown = rentPriceDown;
    }

    public void setRentPriceUp(String rentPriceUp) {
        this.rentPriceUp = rentPriceUp;
    }

    public void setSelectFlag(String selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setVipFlag(String vipFlag) {
        this.vipFlag = vipFlag;
    }
}
