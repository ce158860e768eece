/*
 * Holds a paged result: a wrapper that extends BaseWrap carries one BodyBean, and the BodyBean
 * holds page counters, page flags and a list of ListBean records. Each ListBean is a flat record
 * of product, price, rent, audit and promotion values. Most of these are strings with plain
 * accessors. A subset of getters replaces null or empty values with a fixed default ("", "0" or
 * "N"), so callers get a non-null string. Each record also carries four more values: a float
 * itemPrice, the select and editMode booleans, and a select_flag string. No code here derives
 * these four from the other fields. No method checks or links values, and every setter stores its
 * argument as given.
 */
package com.brisaza.zhubaobei.model.result;

import android.text.TextUtils;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Adds a single BodyBean to whatever BaseWrap holds. The body field stays null until setBody is
 * called, so callers of getBody must handle null.
 */
public class ShoppingCar extends BaseWrap {

    private BodyBean body;

    /**
     * Returns the stored reference itself, not a copy, so changes made through it are seen by
     * every other holder of this ShoppingCar.
     */
    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Page metadata plus the record list. The six paging fields are independent primitives, and
     * nothing recomputes one from another. For example, totalRow 25 with pageSize 10 leaves
     * totalPage at whatever was set, not 3. Likewise, firstPage and lastPage are not derived from
     * pageNumber.
     */
    public static class BodyBean {

        /**
         * All paging ints start at 0 and both flags start false until their setters run. A
         * BodyBean that was never filled therefore reports page 0 of 0 and neither first nor last
         * page.
         */
        private int pageNumber;
        private int pageSize;
        private int totalPage;
        private int totalRow;
        private boolean firstPage;
        private boolean lastPage;
        /**
         * Null until setList is called. getList returns this exact reference, so adding to or
         * removing from the returned list changes the list held here.
         */
        private List<ListBean> list;

        public int getPageNumber() {
            return pageNumber;
        }

        /**
         * Stores any int as given, with no range check. Zero and negative page numbers are kept
         * unchanged.
         */
        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        /**
         * Not checked against pageNumber. A pageNumber above totalPage is accepted.
         */
        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public boolean isFirstPage() {
            return firstPage;
        }

        public void setFirstPage(boolean firstPage) {
            this.firstPage = firstPage;
        }

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list object rather than a copy, so later changes to that list show
         * through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record. Nearly every field is a String, even where it holds a count, price, date or
         * flag, so callers must parse values themselves. Only rent_sale, video_path and the four
         * trailing state fields use other types.
         */
        public static class ListBean {

            private String id;
            private String book_status;
            private String sales_time;
            private String sales_count;
            private String collect_count;
            private String read_count;
            private String update_date;
            private String style_type;
            private String purpose_type;
            private String order_date;
            private String item_id;
            private String new_flag;
            private String recommend_flag;
            private String promote_flag;
            private String online_flag;
            private String prod_name;
            private String price;
            private String off_time;
            private String remarks;
            private String prod_no;
            private String create_by;
            private String supplier_prod_id;
            private String present_price;
            private String num;
            private String stock;
            private String del_flag;
            private String seri_no;
            private String rent_amount;
            private String audit_date;
            private String audit_by;
            private String vip;
            private String create_date;
            private String discount;
            /**
             * Primitive int, so it reads 0 when never set and can never be null, unlike its String
             * neighbours.
             */
            private int rent_sale;
            private String rent_unit;
            /**
             * The "0" initializer only covers the case where no setter ever runs. A later
             * setWeek_rent_amount(null) still stores null in the field, and the getter's own empty
             * check turns that back into "0".
             */
            private String week_rent_amount = "0";
            private String supply_price;
            private String rent_term;
            private String status;
            private String deposit_flag;
            private String update_by;
            private String weight;
            private String audit_content;
            private String week_rent_flag;
            /**
             * Same pattern as week_rent_amount: it starts as "0", and the getter also falls back
             * to "0" for null or "".
             */
            private String month_rent_amount = "0";
            /**
             * Starts as "0", and getDeposit maps null or "" back to "0". deposit_flag below has no
             * such fallback.
             */
            private String deposit = "0";
            private String prod_size;
            private String hot_flag;
            private String certificate_image;
            /**
             * Same initial "0" and getter fallback as the other three rent amounts. rent_amount
             * itself has neither.
             */
            private String day_rent_amount = "0";
            private String month_rent_flag;
            private String main_image;
            private String delivery_day;
            private String day_rent_flag;
            private String thumb_image;
            private String certificate_flag;
            /**
             * Typed as Object, so the getter hands back whatever was assigned, with no cast or
             * conversion. Callers must check its runtime type before using it as text.
             */
            private Object video_path;
            private String prod_brand;
            private String prod_type_ids;
            private String stock_flag;
            private String rent_flag;
            private String member_id;
            private String promote_price;
            private String material_type;
            private String prod_desc;
            private String promote_start;
            private String promote_end;
            private String card_level;

            public String getAudit_by() {
                return audit_by;
            }

            public void setAudit_by(String audit_by) {
                this.audit_by = audit_by;
            }

            public String getAudit_content() {
                return audit_content;
            }

            public void setAudit_content(String audit_content) {
                this.audit_content = audit_content;
            }

            public String getAudit_date() {
                return audit_date;
            }

            public void setAudit_date(String audit_date) {
                this.audit_date = audit_date;
            }

            public String getBook_status() {
                // TextUtils.isEmpty is true for null or length 0, so both become "". A value of "
                // " is not empty and is returned unchanged. Callers can call equals on the result
                // without a null check.
                return TextUtils.isEmpty(book_status) ? "" : book_status;
            }

            public void setBook_status(String book_status) {
                this.book_status = book_status;
            }

            public String getCard_level() {
                return card_level;
            }

            public void setCard_level(String card_level) {
                this.card_level = card_level;
            }

            public String getCertificate_flag() {
                return certificate_flag;
            }

            public void setCertificate_flag(String certificate_flag) {
                this.certificate_flag = certificate_flag;
            }

            public String getCertificate_image() {
                return certificate_image;
            }

            public void setCertificate_image(String certificate_image) {
                this.certificate_image = certificate_image;
            }

            public String getCollect_count() {
                return collect_count;
            }

            public void setCollect_count(String collect_count) {
                this.collect_count = collect_count;
            }

            public String getCreate_by() {
                return create_by;
            }

            public void setCreate_by(String create_by) {
                this.create_by = create_by;
            }

            public String getCreate_date() {
                return create_date;
            }

            public void setCreate_date(String create_date) {
                this.create_date = create_date;
            }

            public String getDay_rent_amount() {
                // Returns "0" for null or "", so the result is always a non-null string. A
                // non-numeric value such as "abc" still passes through unchanged and would fail a
                // numeric parse.
                return TextUtils.isEmpty(day_rent_amount) ? "0" : day_rent_amount;
            }

            public void setDay_rent_amount(String day_rent_amount) {
                this.day_rent_amount = day_rent_amount;
            }

            public String getDay_rent_flag() {
                // Empty or null becomes "", so comparing the result with a literal flag value
                // never throws NullPointerException.
                return TextUtils.isEmpty(day_rent_flag) ? "" : day_rent_flag;
            }

            public void setDay_rent_flag(String day_rent_flag) {
                this.day_rent_flag = day_rent_flag;
            }

            public String getDel_flag() {
                // Same null-to-"" fallback as the rent flags. A missing del_flag reads the same as
                // one explicitly set to "".
                return TextUtils.isEmpty(del_flag) ? "" : del_flag;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public String getDelivery_day() {
                return delivery_day;
            }

            public void setDelivery_day(String delivery_day) {
                this.delivery_day = delivery_day;
            }

            public String getDeposit() {
                // For example, after setDeposit("") this returns "0", while the stored field keeps
                // "".
                return TextUtils.isEmpty(deposit) ? "0" : deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getDeposit_flag() {
                // Returns the raw field, which may be null. Unlike the day, week and month rent
                // flag getters, it has no "" fallback.
                return deposit_flag;
            }

            public void setDeposit_flag(String deposit_flag) {
                this.deposit_flag = deposit_flag;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getHot_flag() {
                return hot_flag;
            }

            public void setHot_flag(String hot_flag) {
                this.hot_flag = hot_flag;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getMain_image() {
                return main_image;
            }

            public void setMain_image(String main_image) {
                this.main_image = main_image;
            }

            public String getMaterial_type() {
                return material_type;
            }

            public void setMaterial_type(String material_type) {
                this.material_type = material_type;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getMonth_rent_amount() {
                // Same "0" fallback as the day and week amounts. Callers summing the three rent
                // amounts get "0" for missing parts rather than null.
                return TextUtils.isEmpty(month_rent_amount) ? "0" : month_rent_amount;
            }

            public void setMonth_rent_amount(String month_rent_amount) {
                this.month_rent_amount = month_rent_amount;
            }

            public String getMonth_rent_flag() {
                // Null or "" becomes "", matching the day and week rent flag getters.
                return TextUtils.isEmpty(month_rent_flag) ? "" : month_rent_flag;
            }

            public void setMonth_rent_flag(String month_rent_flag) {
                this.month_rent_flag = month_rent_flag;
            }

            public String getNew_flag() {
                return new_flag;
            }

            public void setNew_flag(String new_flag) {
                this.new_flag = new_flag;
            }

            public String getNum() {
                // Returned raw as a String, which may be null. Nothing here converts it to a
                // number or keeps it in step with stock.
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getOff_time() {
                return off_time;
            }

            public void setOff_time(String off_time) {
                this.off_time = off_time;
            }

            public String getOnline_flag() {
                return online_flag;
            }

            public void setOnline_flag(String online_flag) {
                this.online_flag = online_flag;
            }

            public String getOrder_date() {
                return order_date;
            }

            public void setOrder_date(String order_date) {
                this.order_date = order_date;
            }

            public String getPresent_price() {
                return present_price;
            }

            public void setPresent_price(String present_price) {
                this.present_price = present_price;
            }

            public String getPrice() {
                // Returns the stored string as is, possibly null. Unlike the day, week and month
                // rent amounts, no "0" default applies.
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProd_brand() {
                return prod_brand;
            }

            public void setProd_brand(String prod_brand) {
                this.prod_brand = prod_brand;
            }

            public String getProd_desc() {
                return prod_desc;
            }

            public void setProd_desc(String prod_desc) {
                this.prod_desc = prod_desc;
            }

            public String getProd_name() {
                return prod_name;
            }

            public void setProd_name(String prod_name) {
                this.prod_name = prod_name;
            }

            public String getProd_no() {
                return prod_no;
            }

            public void setProd_no(String prod_no) {
                this.prod_no = prod_no;
            }

            public String getProd_size() {
                return prod_size;
            }

            public void setProd_size(String prod_size) {
                this.prod_size = prod_size;
            }

            public String getProd_type_ids() {
                return prod_type_ids;
            }

            public void setProd_type_ids(String prod_type_ids) {
                this.prod_type_ids = prod_type_ids;
            }

            public String getPromote_end() {
                return promote_end;
            }

            public void setPromote_end(String promote_end) {
                this.promote_end = promote_end;
            }

            public String getPromote_flag() {
                return promote_flag;
            }

            public void setPromote_flag(String promote_flag) {
                this.promote_flag = promote_flag;
            }

            public String getPromote_price() {
                return promote_price;
            }

            public void setPromote_price(String promote_price) {
                this.promote_price = promote_price;
            }

            public String getPromote_start() {
                return promote_start;
            }

            public void setPromote_start(String promote_start) {
                this.promote_start = promote_start;
            }

            public String getPurpose_type() {
                return purpose_type;
            }

            public void setPurpose_type(String purpose_type) {
                this.purpose_type = purpose_type;
            }

            public String getRead_count() {
                return read_count;
            }

            public void setRead_count(String read_count) {
                this.read_count = read_count;
            }

            public String getRecommend_flag() {
                return recommend_flag;
            }

            public void setRecommend_flag(String recommend_flag) {
                this.recommend_flag = recommend_flag;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getRent_amount() {
                // No fallback, so this can return null, even though the per-period rent amounts
                // default to "0".
                return rent_amount;
            }

            public void setRent_amount(String rent_amount) {
                this.rent_amount = rent_amount;
            }

            public String getRent_flag() {
                // Null or "" becomes "", so the result can be compared with equals without a null
                // check.
                return TextUtils.isEmpty(rent_flag)?"":rent_flag;
            }

            public void setRent_flag(String rent_flag) {
                this.rent_flag = rent_flag;
            }

            public int getRent_sale() {
                // Returns 0 for a record whose rent_sale was never set.
                return rent_sale;
            }

            public void setRent_sale(int rent_sale) {
                this.rent_sale = rent_sale;
            }

            public String getRent_term() {
                return rent_term;
            }

            public void setRent_term(String rent_term) {
                this.rent_term = rent_term;
            }

            public String getRent_unit() {
                return rent_unit;
            }

            public void setRent_unit(String rent_unit) {
                this.rent_unit = rent_unit;
            }

            public String getSales_count() {
                return sales_count;
            }

            public void setSales_count(String sales_count) {
                this.sales_count = sales_count;
            }

            public String getSales_time() {
                return sales_time;
            }

            public void setSales_time(String sales_time) {
                this.sales_time = sales_time;
            }

            public String getSeri_no() {
                return seri_no;
            }

            public void setSeri_no(String seri_no) {
                this.seri_no = seri_no;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStock() {
                // Raw string, possibly null, with no check against num or stock_flag.
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getStock_flag() {
                return stock_flag;
            }

            public void setStock_flag(String stock_flag) {
                this.stock_flag = stock_flag;
            }

            public String getStyle_type() {
                return style_type;
            }

            public void setStyle_type(String style_type) {
                this.style_type = style_type;
            }

            public String getSupplier_prod_id() {
                return supplier_prod_id;
            }

            public void setSupplier_prod_id(String supplier_prod_id) {
                this.supplier_prod_id = supplier_prod_id;
            }

            public String getSupply_price() {
                return supply_price;
            }

            public void setSupply_price(String supply_price) {
                this.supply_price = supply_price;
            }

            public String getThumb_image() {
                return thumb_image;
            }

            public void setThumb_image(String thumb_image) {
                this.thumb_image = thumb_image;
            }

            public String getUpdate_by() {
                return update_by;
            }

            public void setUpdate_by(String update_by) {
                this.update_by = update_by;
            }

            public String getUpdate_date() {
                return update_date;
            }

            public void setUpdate_date(String update_date) {
                this.update_date = update_date;
            }

            public Object getVideo_path() {
                // Returns the same object that was stored, whatever its type.
                return video_path;
            }

            public void setVideo_path(Object video_path) {
                this.video_path = video_path;
            }

            public String getVip() {
                // Unlike the other defaulting getters, an empty value maps to "N" instead of "". A
                // record with no vip value therefore reads the same as one explicitly set to "N".
                return TextUtils.isEmpty(vip) ? "N" : vip;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }

            public String getWeek_rent_amount() {
                // After setWeek_rent_amount(null) the field holds null, yet this still returns
                // "0".
                return TextUtils.isEmpty(week_rent_amount) ? "0" : week_rent_amount;
            }

            public void setWeek_rent_amount(String week_rent_amount) {
                this.week_rent_amount = week_rent_amount;
            }

            public String getWeek_rent_flag() {
                // Null or "" becomes "", the same rule as the day and month rent flags.
                return TextUtils.isEmpty(week_rent_flag) ? "" : week_rent_flag;
            }

            public void setWeek_rent_flag(String week_rent_flag) {
                this.week_rent_flag = week_rent_flag;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }


            /**
             * A float that starts at 0.0f. It is not computed from price, present_price,
             * promote_price or any rent amount, so it holds only what setItemPrice last stored.
             */
            private float itemPrice;
            /**
             * Starts false. It is kept apart from select_flag, and changing either one leaves the
             * other untouched.
             */
            private boolean select;
            /**
             * Starts false. No method here reads it or changes anything else based on it.
             */
            private boolean editMode;
            /**
             * A String that stays null until set. It has no default in its getter, unlike the flag
             * getters above.
             */
            private String select_flag;

            public float getItemPrice() {
                return itemPrice;
            }

            public void setItemPrice(float itemPrice) {
                this.itemPrice = itemPrice;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                // Changes only the boolean. select_flag keeps its previous string, so the two can
                // disagree until both are set.
                this.select = select;
            }

            public boolean isEditMode() {
                return editMode;
            }

            public void setEditMode(boolean editMode) {
                // Only stores the value; no other field of the record changes with it.
                this.editMode = editMode;
            }

            public String getSelect_flag() {
                // May return null, since this getter has no empty-value fallback.
                return select_flag;
            }

            public void setSelect_flag(String select_flag) {
                // Does not update select. A value such as "Y" here still leaves isSelect()
                // returning its earlier boolean.
                this.select_flag = select_flag;
            }
        }
    }
}
