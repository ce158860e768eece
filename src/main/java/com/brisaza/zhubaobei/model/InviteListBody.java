/*
 * Paged request for a member that adds page number and size to BaseBody; both are zero until set.
 */
package com.brisaza.zhubaobei.model;

public class InviteListBody extends BaseBody {
    private int pageNum;
    private int pageSize;

    public InviteListBody(String memberId) {
        super(memberId);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
