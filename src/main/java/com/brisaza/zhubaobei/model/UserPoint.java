/*
 * One page of the user's point records. lastPage tells whether more pages follow, and each entry
 * gives a date, a mode, an amount and a type description, all as strings.
 */
package com.brisaza.zhubaobei.model;

import java.util.List;

public class UserPoint extends BaseWrap {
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
            private String create_date;
            /**
             * According to its note, mode "0" marks a deduction, so whether point is added or
             * taken off is read from mode.
             */
            private String mode;//0：扣除
            private String point;
            private String type_desc;

            public String getCreate_date() {
                return create_date;
            }

            public String getMode() {
                return mode;
            }

            public String getPoint() {
                return point;
            }

            public String getType_desc() {
                return type_desc;
            }
        }
    }
}
