/*
 * Upload response whose one string, dbpath, sits one level down as getBody().getDbpath(), so a
 * null body must be checked first.
 */
package com.brisaza.zhubaobei.model;

public class UploadFile extends BaseWrap {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String dbpath;

        public String getDbpath() {
            return dbpath;
        }
    }
}
