package com.brisaza.zhubaobei.model.result;

/**
 * A phone contact: display name and number.
 */
public class Contact {
    private String name;
    private String mobile;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
