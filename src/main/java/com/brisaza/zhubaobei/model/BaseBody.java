/*
 * Base for request bodies tied to a member: subclasses pass the member id to the constructor and
 * inherit platform, which starts as ANDROID until setPlatform changes it.
 */
package com.brisaza.zhubaobei.model;

public class BaseBody {
    private String memberId;
    private String platform = "ANDROID";

    public BaseBody(String memberId) {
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
