/*
 * Request holding a member id and a status, built by setters alone; unlike BaseBody, it has no
 * ANDROID default for platform.
 */
package com.brisaza.zhubaobei.model;

public class OrderNumBody {
    private String memberId;
    private String platform;
    private String status;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
