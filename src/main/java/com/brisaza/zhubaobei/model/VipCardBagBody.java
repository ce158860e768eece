/*
 * Carries only a member id, passed unchanged to the BaseBody constructor.
 */
package com.brisaza.zhubaobei.model;

public class VipCardBagBody extends BaseBody { //卡包列表
    public VipCardBagBody(String memberId) {
        super(memberId);
    }
}
