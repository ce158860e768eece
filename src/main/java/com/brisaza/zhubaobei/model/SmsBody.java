/*
 * Holds a phone number and an SMS type fixed at construction, with platform defaulting to
 * "ANDROID" and userTable null until set. Setters can later replace any of the four values without
 * checks.
 */
package com.brisaza.zhubaobei.model;

public class SmsBody {
    private String platform = "ANDROID";
    private String phone;
    private String smsType;
    private String userTable;

    /**
     * Both arguments are stored as given, null included.
     */
    public SmsBody(String phone, String smsType) {
        this.phone = phone;
        this.smsType = smsType;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSmsType() {
        return smsType;
    }

    public String getUserTable() {
        return userTable;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setUserTable(String userTable) {
        this.userTable = userTable;
    }
}
