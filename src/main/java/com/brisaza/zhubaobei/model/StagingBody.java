/*
 * Holds a pay amount string and a platform that defaults to "ANDROID", with a toString for
 * display.
 */
package com.brisaza.zhubaobei.model;

public class StagingBody { //分期
    private String payAmount;
    private String platform = "ANDROID";

    public StagingBody(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        // Quotes each value, so an amount of 12.5 prints as StagingBody{payAmount='12.5',
        // platform='ANDROID'}, and a null prints as 'null'.
        return "StagingBody{" +
                "payAmount='" + payAmount + '\'' +
                ", platform='" + platform + '\'' +
                '}';
    }
}
