/*
 * Response whose body is a list of lists of image entries; each entry has a title, an image link
 * and a second link, image_desc_href.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Home page images: one inner list per slot, by slot index.
 */
public class AllImageInfo extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Calling get(i) on the outer list throws IndexOutOfBoundsException when the server sends
         * fewer slots than requested, and any inner list may be empty.
         */
        private List<List<ListBean>> list;

        public List<List<ListBean>> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String image_href;
            private String image_desc_href;

            public String getTitle() {
                return title;
            }

            public String getImage_href() {
                return image_href;
            }

            public String getImage_desc_href() {
                return image_desc_href;
            }
        }
    }
}
