/*
 * Request body with a single id, plus the member id handed to the superclass constructor.
 */
package com.brisaza.zhubaobei.model;

public class RelateProdBody extends BaseBody {
    private String id;

    public RelateProdBody(String memberId) {
        super(memberId);
    }

    public void setId(String id) {
        this.id = id;
    }
}
