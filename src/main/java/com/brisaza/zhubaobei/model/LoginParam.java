/*
 * Holds login inputs. The constructor takes mobile, password, userTable and valiCode. carrier,
 * phoneModel and versionNumber are filled later through setters and stay null otherwise.
 */
package com.brisaza.zhubaobei.model;

public class LoginParam {

    private String carrier;
    private String mobile;
    private String password;
    private String phoneModel;
    private String userTable;
    private String valiCode;
    private String versionNumber;
    /**
     * Has neither a getter nor a setter, so code outside this class cannot read or change the
     * "ANDROID" value.
     */
    private String platform = "ANDROID";

    /**
     * All four arguments are Strings in the order mobile, password, userTable, valiCode, so
     * swapping two of them still compiles.
     */
    public LoginParam(String mobile, String password, String userTable, String valiCode) {
        this.mobile = mobile;
        this.password = password;
        this.userTable = userTable;
        this.valiCode = valiCode;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getUserTable() {
        return userTable;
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

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setUserTable(String userTable) {
        this.userTable = userTable;
    }

    public void setValiCode(String valiCode) {
        this.valiCode = valiCode;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }
}
