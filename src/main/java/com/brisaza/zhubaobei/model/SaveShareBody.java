/*
 * Adds an inviteType string, null until set, alongside the member id passed to BaseBody.
 */
package com.brisaza.zhubaobei.model;

public class SaveShareBody extends BaseBody { // 保存分享记录
    private String inviteType;

    public SaveShareBody(String memberId) {
        super(memberId);
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }
}
