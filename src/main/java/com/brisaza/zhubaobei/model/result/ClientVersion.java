/*
 * Response read through getBody(), whose fields are all read-only strings.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * The latest app version: name, inner version code and download URL.
 */
public class ClientVersion extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String version_name;
        /**
         * inner_code is a String, so comparing it with the installed version code needs
         * Integer.parseInt, which throws NumberFormatException on a null or non-numeric value.
         */
        private String inner_code;
        private String version_url;

        public String getVersion_name() {
            return version_name;
        }

        public String getInner_code() {
            return inner_code;
        }

        public String getVersion_url() {
            return version_url;
        }
    }
}
