/*
 * Wraps one page of posts the user shared: body holds the entries and a lastPage flag. Each post
 * has a share_id, its text, one image path, a creation date and share_status, "1" meaning sent.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * One page of the user's shared posts; share_status "1" means sent.
 */
public class ShareShow extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private boolean lastPage;
        private List<ListBean> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String share_id;
            private String content;
            /**
             * A single path per entry; this class carries no list of images.
             */
            private String image_path;
            private String create_date;
            /**
             * String status; test it against "1", not with a boolean check.
             */
            private String share_status;

            public String getShare_id() {
                return share_id;
            }

            public String getContent() {
                return content;
            }

            public String getImage_path() {
                return image_path;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getShare_status() {
                return share_status;
            }
        }
    }
}
