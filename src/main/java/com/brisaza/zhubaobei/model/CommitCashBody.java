/*
 * Withdrawal request carrying the amount as a string, the bank card number, the member id, the
 * mobile and the withdrawal password. It does not extend BaseBody, so platform has no default and
 * must be set like the other fields.
 */
package com.brisaza.zhubaobei.model;

public class CommitCashBody {
    private String amount;
    private String bankNo;
    private String memberId;
    private String mobile;
    private String password;
    private String platform;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
