/*
 * Follow request holding the followed id, a follow status string, a member type and a supplier id,
 * all set through setters on top of the member id and platform from BaseBody.
 */
package com.brisaza.zhubaobei.model;

public class FollowBody extends BaseBody {
    private String followId;
    private String followStatus;
    private String memberType;
    private String supplierId;

    public FollowBody(String memberId) {
        super(memberId);
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setFollowStatus(String followStatus) {
        this.followStatus = followStatus;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }
}
