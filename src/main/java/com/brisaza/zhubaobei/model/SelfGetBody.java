/*
 * Request body that locates a member by province and city, with the platform. It has no
 * constructor and no getters, so each field is filled through its setter and is otherwise null.
 */
package com.brisaza.zhubaobei.model;

public class SelfGetBody {
    private String city;
    private String memberId;
    private String platform;
    private String province;

    public void setCity(String city) {
        this.city = city;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
