/*
 * List response in which each address has an id, the contact name and mobile, a zip code, an area,
 * the street address and the default flag, all as read-only strings.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * The user's shipping addresses; default_flag is "Y" for the default one.
 */
public class Address extends BaseWrap {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String id;
        private String name;
        private String mobile;
        private String zip_code;
        private String area;
        private String address;
        /**
         * It is a String that may be null, so compare it with "Y".equals(...), not ==; that form
         * returns false for null instead of throwing.
         */
        private String default_flag;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getZip_code() {
            return zip_code;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getDefault_flag() {
            return default_flag;
        }
    }
}
