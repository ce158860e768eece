/*
 * Paged list request filtered by shareType, added to the member id held by BaseBody.
 */
package com.brisaza.zhubaobei.model;

public class ShareListBody extends BaseBody {
    /**
     * Both paging ints stay 0 until they are set, while shareType stays null.
     */
    private int pageNum;
    private int pageSize;
    private String shareType;

    public ShareListBody(String memberId) {
        super(memberId);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
