/*
 * Takes a group id in the constructor and fixes platform at "ANDROID". The class has no accessors.
 */
package com.brisaza.zhubaobei.model;

public class Group {
    private String groupid;
    private String platform = "ANDROID";

    public Group(String groupid) {
        this.groupid = groupid;
    }
}
