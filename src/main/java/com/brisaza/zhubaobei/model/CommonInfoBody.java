/*
 * Paged request filtered by a type string, with page number and size readable back through
 * getters. Platform starts as ANDROID and has no setter, so it cannot change.
 */
package com.brisaza.zhubaobei.model;

public class CommonInfoBody {
    private int pageNum;
    private int pageSize;
    private String platform = "ANDROID";
    private String type;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getType() {
        return type;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setType(String type) {
        this.type = type;
    }
}
