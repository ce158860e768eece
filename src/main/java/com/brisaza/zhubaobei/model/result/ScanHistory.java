/*
 * Wraps one page of products the user viewed: body carries the entries and a lastPage flag for
 * paging. Each entry names a product by prodid and gives its name, image, deposit, two rent prices
 * and a creation date.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * One page of the products the user viewed.
 */
public class ScanHistory extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * Primitive, so it reads false unless set.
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
            private String prodid;
            private String prod_name;
            private String main_image;
            /**
             * deposit, rent_amount and rent_sale are money values kept as strings; callers parse
             * them before any arithmetic.
             */
            private String deposit;
            private String rent_amount;
            private String rent_sale;
            private String create_date;

            public String getProdid() {
                return prodid;
            }

            public String getProd_name() {
                return prod_name;
            }

            public String getMain_image() {
                return main_image;
            }

            public String getDeposit() {
                return deposit;
            }

            public String getRent_amount() {
                return rent_amount;
            }

            public String getRent_sale() {
                return rent_sale;
            }

            public String getCreate_date() {
                return create_date;
            }
        }
    }
}
