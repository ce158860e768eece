/*
 * Request body that adds an id to BaseBody's member id and platform.
 */
package com.brisaza.zhubaobei.model;

public class ActivationBody extends BaseBody {
    private String id;

    public ActivationBody(String memberId) {
        super(memberId);
    }

    public void setId(String id) {
        this.id = id;
    }
}
