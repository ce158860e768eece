/*
 * Paged response: lastPage says whether to stop loading, and list holds entries with a product id,
 * name, main image, price and present price.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * One page of the user's collected products.
 */
public class CollectProduct extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * It is a primitive, so it reads false unless it is set, and with that value paging would
         * go on to request another page.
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
             * price and present_price are separate strings, so a row can show both; neither is
             * parsed here, and comparing them needs a parse first.
             */
            private String price;
            private String present_price;

            public String getProdid() {
                return prodid;
            }

            public String getProd_name() {
                return prod_name;
            }

            public String getMain_image() {
                return main_image;
            }

            public String getPrice() {
                return price;
            }

            public String getPresent_price() {
                return present_price;
            }
        }
    }
}
