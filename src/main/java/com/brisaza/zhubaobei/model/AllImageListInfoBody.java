/*
 * Holds a paged query: a typeList string, page size and page number, plus a platform that defaults
 * to "ANDROID" but has a setter.
 */
package com.brisaza.zhubaobei.model;

public class AllImageListInfoBody {
    private String platform = "ANDROID";
    private String typeList;
    /**
     * Both are ints and stay 0 until set.
     */
    private int pageSize;
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTypeList() {
        return typeList;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTypeList(String typeList) {
        this.typeList = typeList;
    }
}
