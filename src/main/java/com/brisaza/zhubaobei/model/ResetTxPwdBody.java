/*
 * Request body that changes the transaction password for an id from oldPassword to newPassword. It
 * has no constructor and no getters, so each field stays null until its setter runs.
 */
package com.brisaza.zhubaobei.model;

public class ResetTxPwdBody {
    private String id;
    private String newPassword;
    private String oldPassword;
    private String platform;

    public void setId(String id) {
        this.id = id;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
