/*
 * Request body built on EasyBody: the constructor's id goes to the superclass, and memberType is
 * set afterwards.
 */
package com.brisaza.zhubaobei.model;

public class RelativeProductBody extends EasyBody {
    private String memberType;

    public RelativeProductBody(String id) {
        super(id);
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }
}
