/*
 * Paged request for a member filtered by a type string; page number and size start at zero and the
 * type at null until set.
 */
package com.brisaza.zhubaobei.model;

public class MessageTypeBody extends BaseBody {
    private int pageNum;
    private int pageSize;
    private String type;

    public MessageTypeBody(String memberId) {
        super(memberId);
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
