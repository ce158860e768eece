/*
 * Wraps one page of invited members: body holds the entries and a lastPage flag that tells a
 * page-by-page reader whether more exist. Every field is read-only here.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * One page of the members the user invited.
 */
public class InviteList extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Primitive boolean, so it reads false unless the page marks itself as the final one.
         */
        private boolean lastPage;
        private List<ListBean> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String photo;
            private String name;
            /**
             * Kept as the raw date string; no parsing happens here.
             */
            private String create_date;
            private String inviteStatus;

            public String getPhoto() {
                return photo;
            }

            public String getName() {
                return name;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getInviteStatus() {
                return inviteStatus;
            }
        }
    }
}
