/*
 * Request body for signing in through a third-party account. The constructor fixes accountType,
 * uid and userTable. Every other field is optional and set afterwards, and each starts null except
 * platform, which defaults to "ANDROID".
 */
package com.brisaza.zhubaobei.model;

public class ThirdLoginBody {
    private String accountType;
    private String carrier;
    private String gender;
    private String iconurl;
    private String mobile;
    private String name;
    private String phoneModel;
    /**
     * Defaults to "ANDROID", but unlike TempBody it can be replaced through setPlatform, even with
     * null.
     */
    private String platform = "ANDROID";
    private String uid;
    /**
     * userTable has no getter and no setter, so the constructor is its only source and this class
     * can neither change it nor read it back.
     */
    private String userTable;
    /**
     * With mobile and valiCode both settable, the same body can carry a phone number together with
     * its code.
     */
    private String valiCode;
    private String versionNumber;

    /**
     * The arguments are stored as given, with no null checks; accountType and uid can be read back
     * through their getters.
     */
    public ThirdLoginBody(String accountType, String uid, String userTable) {
        this.accountType = accountType;
        this.uid = uid;
        this.userTable = userTable;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getGender() {
        return gender;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPlatform() {
        return platform;
    }

    public String getUid() {
        return uid;
    }

    public String getValiCode() {
        return valiCode;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setValiCode(String valiCode) {
        this.valiCode = valiCode;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
