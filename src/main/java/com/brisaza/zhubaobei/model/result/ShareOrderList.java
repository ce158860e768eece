/*
 * Wraps one page of the user's shared orders: body holds the entries and lastPage. Each entry has
 * an order code, a product name and image, a creation date and a share_status, where "1" means
 * sent.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * One page of the user's shared orders; share_status "1" means sent.
 */
public class ShareOrderList extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Primitive boolean: false unless the page says it is the last.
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
            private String code;
            private String prod_name;
            private String main_image;
            private String create_date;
            /**
             * A string, so compare with "1" rather than treating it as a number or boolean.
             */
            private String share_status;

            public String getCode() {
                return code;
            }

            public String getProd_name() {
                return prod_name;
            }

            public String getMain_image() {
                return main_image;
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
