/*
 * Wraps one page of messages: body carries the entries plus the paging state (firstPage, lastPage,
 * pageNumber), so a reader can tell where this page sits without counting. Each entry has an id, a
 * title, content and a creation date.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * One page of messages of one type.
 */
public class MsgList extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Primitive booleans, so an absent flag reads as false.
         */
        private boolean lastPage;
        private boolean firstPage;
        /**
         * An int, so a missing value reads as 0 rather than null.
         */
        private int pageNumber;
        private List<ListBean> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String title;
            private String content;
            private String create_date;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_date() {
                return create_date;
            }
        }
    }
}
