/*
 * Minimal request with one id; platform starts as ANDROID and can be replaced through setPlatform.
 */
package com.brisaza.zhubaobei.model;

public class EasyBody {
    private String id;
    private String platform = "ANDROID";

    public EasyBody(String id) {
        this.id = id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
