/*
 * Carries only a member id, passed unchanged to the BaseBody constructor.
 */
package com.brisaza.zhubaobei.model;

public class ReceiveMemberBody extends BaseBody { //接收会员信息
    public ReceiveMemberBody(String memberId) {
        super(memberId);
    }
}
