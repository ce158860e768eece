/*
 * Request body that adds a status filter string to the member id and platform.
 */
package com.brisaza.zhubaobei.model;

public class GiftCardBody extends BaseBody {
    private String status;

    public GiftCardBody(String memberId) {
        super(memberId);
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
