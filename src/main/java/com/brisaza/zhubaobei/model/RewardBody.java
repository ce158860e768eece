/*
 * Request body naming a member, a share and a platform; all three fields start null and are set
 * one by one.
 */
package com.brisaza.zhubaobei.model;

public class RewardBody {
    private String memberId;
    private String platform;
    private String shareId;

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
