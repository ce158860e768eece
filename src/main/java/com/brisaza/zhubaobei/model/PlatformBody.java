/*
 * Request body holding only a platform string, null until set.
 */
package com.brisaza.zhubaobei.model;

public class PlatformBody {
    private String platform;

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
