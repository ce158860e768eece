/*
 * Request body for an SMS check: the mobile number, the platform, an int smsType for the kind of
 * message, and the validateCode. The int stays 0 and the strings stay null until set.
 */
package com.brisaza.zhubaobei.model;

public class ValidCode {
    private String mobile;
    private String platform;
    private int smsType;
    private String validateCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
