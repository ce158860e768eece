/*
 * Response with a list of deposit records; each entry has a code, an amount, a date and a status
 * as strings. Unlike the paged lists here, BodyBean has no lastPage flag, so nothing in the
 * response says whether more entries follow.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * The user's deposits by order.
 */
public class DepositList extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String code;
            private String deposit_amount;
            private String deposit_date;
            /**
             * The status is a String whose values are not spelled out here. Compare it with
             * equals, because == on strings tests identity.
             */
            private String deposit_status;

            public String getCode() {
                return code;
            }

            public String getDeposit_amount() {
                return deposit_amount;
            }

            public String getDeposit_date() {
                return deposit_date;
            }

            public String getDeposit_status() {
                return deposit_status;
            }
        }
    }
}
