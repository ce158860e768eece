/*
 * Passes the member id to BaseBody and adds a member level, coupon id, fee flag, pay type and
 * point value. memberLevel is an int starting at 0, and the other four are strings that stay null
 * until set. point is held as text rather than as a number.
 */
package com.brisaza.zhubaobei.model;

public class LevelBody extends BaseBody {
    private int memberLevel;
    private String couponId;
    private String feeFlag;
    private String payType;
    private String point;

    public LevelBody(String memberId) {
        super(memberId);
    }


    public String getCouponId() {
        return couponId;
    }

    public String getFeeFlag() {
        return feeFlag;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getPayType() {
        return payType;
    }

    public String getPoint() {
        return point;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setFeeFlag(String feeFlag) {
        this.feeFlag = feeFlag;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPoint(String point) {
        this.point = point;
    }
}
