/*
 * Paged order request for a member filtered by a status string; the page fields are ints starting
 * at zero, and status is null until set.
 */
package com.brisaza.zhubaobei.model;

public class OrderListBody extends BaseBody {
    private int pageNum;
    private int pageSize;
    private String status;

    public OrderListBody(String memberId) {
        super(memberId);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
