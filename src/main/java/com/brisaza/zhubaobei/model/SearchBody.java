/*
 * Paged keyword search request, added to the member id held by BaseBody.
 */
package com.brisaza.zhubaobei.model;

public class SearchBody extends BaseBody {
    private String keyword;
    /**
     * pageNum and pageSize are ints, so if they are never set they stay 0 rather than null.
     */
    private int pageNum;
    private int pageSize;

    public SearchBody(String memberId) {
        super(memberId);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
