/*
 * Paged response: lastPage ends loading, and list holds each followed account's photo, name and
 * follow status.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * One page of the people the user follows.
 */
public class FollowList extends BaseWrap {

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
            /**
             * Photo and name come in member and supplier versions, as in Comment. The class does
             * not say which one is filled, so views should use whichever is non-null.
             */
            private String memberphoto;
            private String supplierphoto;
            private String membername;
            private String suppliername;
            /**
             * This field is spelled followstatus here but followStatus in Comment, so the getters
             * differ too: getFollowstatus here and getFollowStatus there.
             */
            private String followstatus;

            public String getMemberphoto() {
                return memberphoto;
            }

            public String getSupplierphoto() {
                return supplierphoto;
            }

            public String getMembername() {
                return membername;
            }

            public String getSuppliername() {
                return suppliername;
            }

            public String getFollowstatus() {
                return followstatus;
            }
        }
    }
}
