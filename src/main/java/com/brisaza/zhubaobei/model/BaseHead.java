/*
 * Holds an error code and a message as read-only strings; there are no setters.
 */
package com.brisaza.zhubaobei.model;

public class BaseHead {
    private String errcode;
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
