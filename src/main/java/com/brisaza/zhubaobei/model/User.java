/*
 * Profile of the signed-in user, stored locally as a LitePal DataSupport model with plain getters
 * and setters. Every value is a String, including point and card_type.
 */
package com.brisaza.zhubaobei.model;

import org.litepal.crud.DataSupport;

/**
 * The signed-in user, kept as one LitePal row. A new row counts as a non-member with 0 points.
 */
public class User extends DataSupport {
    /**
     * Nothing in this class keeps userId unique, and LitePal adds its own id column for the row.
     */
    private String userId;
    private String phone;
    private String nickName;
    private String avatar;
    private String sex;
    private String birthday;
    /**
     * Defaults to "1", so a new object has a level before the server supplies one;
     * setCard_type(null) would remove that default.
     */
    private String card_type = "1";//会员等级，同 card_level
    /**
     * Kept as a String, so any arithmetic on points needs parsing, and a non-numeric value stored
     * through setPoint would fail at that step.
     */
    private String point = "0";

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPoint() {
        return point;
    }

    public String getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
