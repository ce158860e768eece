/*
 * Holds four string fields: platform, register_id, targetClient and user_id. Each starts null and
 * is filled only by its setter. Unlike MessageBody and Group, platform has no "ANDROID" default
 * here.
 */
package com.brisaza.zhubaobei.model;

public class JPushBody {
    private String platform;
    private String register_id;
    private String targetClient;
    private String user_id;

    public String getPlatform() {
        return platform;
    }

    public String getRegister_id() {
        return register_id;
    }

    public String getTargetClient() {
        return targetClient;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRegister_id(String register_id) {
        this.register_id = register_id;
    }

    public void setTargetClient(String targetClient) {
        this.targetClient = targetClient;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
