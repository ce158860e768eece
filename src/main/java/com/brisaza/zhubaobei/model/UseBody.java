/*
 * Request body that sends one code together with the member id passed to BaseBody.
 */
package com.brisaza.zhubaobei.model;

public class UseBody extends BaseBody {
    private String code;

    public UseBody(String memberId) {
        super(memberId);
    }

    public void setCode(String code) {
        this.code = code;
    }
}
