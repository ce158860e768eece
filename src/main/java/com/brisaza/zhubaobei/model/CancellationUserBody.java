/*
 * Holds a member id and a platform, both filled only through setters. Unlike MessageBody, platform
 * has no "ANDROID" default and stays null unless set.
 */
package com.brisaza.zhubaobei.model;

public class CancellationUserBody {
    private String memberId;
    private String platform;

    public String getMemberId() {
        return memberId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
