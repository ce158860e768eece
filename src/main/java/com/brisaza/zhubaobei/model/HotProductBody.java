/*
 * Paged request for one id, with page number and size as ints and a platform string; all are
 * write-only and empty until their setters run.
 */
package com.brisaza.zhubaobei.model;

public class HotProductBody {
    private String id;
    private int pageNum;
    private int pageSize;
    private String platform;

    public void setId(String id) {
        this.id = id;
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
}
