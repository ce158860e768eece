/*
 * Request body for one label name. platform is fixed to "ANDROID" and has no setter.
 */
package com.brisaza.zhubaobei.model;

public class TempBody {
    private String labelName;
    private String platform = "ANDROID";

    public TempBody(String labelName) {
        this.labelName = labelName;
    }
}
