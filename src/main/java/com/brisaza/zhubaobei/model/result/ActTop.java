/*
 * Holds one record whose body has eleven text attributes, all Strings, in a BaseWrap subtype.
 * ActTop carries a single BodyBean rather than a list. The nested bean is plain storage: each
 * getter returns exactly what its setter stored, with no defaults, checks or conversions.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

public class ActTop extends BaseWrap {
    /**
     * Stays null until setBody is called, so callers must check it before reading any nested
     * attribute.
     */
    private BodyBean body;

    /**
     * Returns the held object itself, not a copy, so changes made through it are seen by every
     * holder of this ActTop.
     */
    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nested, so a BodyBean can be created and filled without an ActTop instance.
     */
    public static class BodyBean {
        private String ad_type;
        private String id;
        private String image_desc_href;
        private String image_href;
        private String image_url;
        private String platform;
        private String source_type;
        private String status;
        private String sub_title;
        /**
         * the_sort is a String, so comparing it orders by text: "10" sorts before "9". Parse it to
         * an integer before any numeric sort.
         */
        private String the_sort;
        private String title;

        public String getAd_type() {
            return ad_type;
        }

        public String getId() {
            return id;
        }

        public String getImage_desc_href() {
            return image_desc_href;
        }

        public String getImage_href() {
            return image_href;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getPlatform() {
            return platform;
        }

        public String getSource_type() {
            return source_type;
        }

        public String getStatus() {
            return status;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getThe_sort() {
            return the_sort;
        }

        public String getTitle() {
            return title;
        }

        public void setAd_type(String ad_type) {
            this.ad_type = ad_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage_desc_href(String image_desc_href) {
            this.image_desc_href = image_desc_href;
        }

        public void setImage_href(String image_href) {
            this.image_href = image_href;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }

        public void setThe_sort(String the_sort) {
            this.the_sort = the_sort;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
