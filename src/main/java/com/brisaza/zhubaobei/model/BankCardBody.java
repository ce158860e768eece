/*
 * Request body for a bank card: number, type, default flag, holder name and mobile, plus the
 * member id and platform from BaseBody. It has setters only, and the values are stored as given
 * without checks.
 */
package com.brisaza.zhubaobei.model;

public class BankCardBody extends BaseBody {
    private String bankNo;
    private String bankType;
    private String defaultFlag;
    private String mobile;
    private String name;

    public BankCardBody(String memberId) {
        super(memberId);
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
