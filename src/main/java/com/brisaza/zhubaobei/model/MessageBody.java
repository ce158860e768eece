/*
 * Takes a member id in the constructor and sets platform to "ANDROID". Unlike Group, both fields
 * have getters and setters, so platform can be overwritten later.
 */
package com.brisaza.zhubaobei.model;

public class MessageBody {
    private String memberId;
    private String platform = "ANDROID";

    public MessageBody(String memberId) {
        this.memberId = memberId;
    }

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
