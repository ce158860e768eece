/*
 * Hands the member id to EasyBody's constructor and declares a memberId field with its own getter
 * and setter.
 */
package com.brisaza.zhubaobei.model;

public class MemberIdBody extends EasyBody {

    private String memberId;

    public MemberIdBody(String memberId) {
        super(memberId);
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
