/*
 * Request body that sets a transaction password for an id on a platform; every field stays null
 * until its setter runs.
 */
package com.brisaza.zhubaobei.model;

public class TxPasswordBody {
    private String id;
    private String password;
    private String platform;

    public void setId(String id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
