/*
 * Like request that pairs a product id with a status string, on top of the member id and platform.
 */
package com.brisaza.zhubaobei.model;

public class LikeBody extends BaseBody {
    private String prodId;
    private String status;

    public LikeBody(String memberId) {
        super(memberId);
    }

    public void setProdId(String prodId) {
        this.prodId = prodId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
