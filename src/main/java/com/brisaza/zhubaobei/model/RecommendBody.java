/*
 * Paged request for a member over a date range, holding start and end dates as strings, page
 * number and size, and an int type. Every field has a getter and a setter, and the ints default to
 * zero.
 */
package com.brisaza.zhubaobei.model;

public class RecommendBody extends BaseBody {
    private String endDate;
    private int pageNum;
    private int pageSize;
    private String startDate;
    /**
     * type is an int here, unlike the string type fields of the other request bodies.
     */
    private int type;

    public RecommendBody(String memberId) {
        super(memberId);
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getType() {
        return type;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setType(int type) {
        this.type = type;
    }
}
