/*
 * Paged response of product entries. lastPage tells whether another page exists. Each ListBean
 * carries one product's activity title, image, prices, rent figures, current order, stock, end
 * date and sf_ values, all as strings with getters only.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * One page of hot (popular) products.
 */
public class HotProductList extends BaseWrap {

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
             * id and prod_id are separate fields and may differ, so pass whichever one a given
             * request asks for.
             */
            private String id;
            private String prod_id;
            private String act_title;
            private String image_href;
            /**
             * Every amount is a String, so parse it before any sum or comparison. For example, new
             * BigDecimal("199.00") can be compared with new BigDecimal("159.00"). A null or empty
             * value throws at that step.
             */
            private String price;
            private String present_price;
            private String rent_amount;
            private String rent_sale;
            private String current_order;
            /**
             * stock and current_order are strings as well. Integer.parseInt("0") gives 0, while
             * parsing null throws NumberFormatException.
             */
            private String stock;
            private String end_date;
            /**
             * sf_day, sf_week, sf_month and sf_sell form one group, read through getSf_day to
             * getSf_sell, next to week_rent and week_lease_term.
             */
            private String sf_day;
            private String sf_week;
            private String sf_month;
            private String sf_sell;
            private String week_rent;
            private String week_lease_term;

            public String getId() {
                return id;
            }

            public String getProd_id() {
                return prod_id;
            }

            public String getAct_title() {
                return act_title;
            }

            public String getImage_href() {
                return image_href;
            }

            public String getPrice() {
                return price;
            }

            public String getPresent_price() {
                return present_price;
            }

            public String getRent_amount() {
                return rent_amount;
            }

            public String getRent_sale() {
                return rent_sale;
            }

            public String getCurrent_order() {
                return current_order;
            }

            public String getStock() {
                return stock;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getSf_day() {
                return sf_day;
            }

            public String getSf_week() {
                return sf_week;
            }

            public String getSf_month() {
                return sf_month;
            }

            public String getSf_sell() {
                return sf_sell;
            }

            public String getWeek_rent() {
                return week_rent;
            }

            public String getWeek_lease_term() {
                return week_lease_term;
            }
        }
    }
}
