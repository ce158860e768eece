/*
 * Request carrying a tracking number and a platform; it does not extend BaseBody, so it holds no
 * member id.
 */
package com.brisaza.zhubaobei.model;

public class LogBody {
    private String platform;
    private String trackingNumber;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }
}
