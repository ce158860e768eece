/*
 * Carries a list of related-product records inside a body added to BaseWrap: RelativeProduct holds
 * BodyBean, BodyBean holds relatedProdList, and each RelatedProdListBean holds one product's
 * fields. Unlike ProductList's entry type, every getter here returns the raw field, so any value
 * can be null, including rent_sale and new_flag, which ProductList's getters default. Each entry
 * also carries a boolean select alongside the String select_flag. These are separate fields, and
 * nothing keeps them in step. Nothing is copied, parsed or validated.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Adds only body to BaseWrap. body starts null, so check getBody() before reading the list.
 */
public class RelativeProduct extends BaseWrap {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Holds one list and no paging counters, so there is no total or page number to check the
     * list's size against.
     */
    public static class BodyBean {
        /**
         * Stored and returned as the same reference given to setRelatedProdList, and null until
         * that setter is called.
         */
        private List<RelatedProdListBean> relatedProdList;

        public List<RelatedProdListBean> getRelatedProdList() {
            return relatedProdList;
        }

        public void setRelatedProdList(List<RelatedProdListBean> relatedProdList) {
            this.relatedProdList = relatedProdList;
        }

        /**
         * One related product. It shares most field names with ProductList.BodyBean.ListBean but
         * lacks vip, prod_brand, week_lease_term, height, width, collect_count and collect_flag,
         * and it adds the boolean select. Adding a field to one class does not add it to the
         * other.
         */
        public static class RelatedProdListBean {

            private String id;
            private String prod_no;
            private String prod_name;
            private String supplier_prod_id;
            private String stock_flag;
            /**
             * A String here, whereas ProductList's entry types the same name as Object. Code
             * copying between the two must handle a non-String value coming from that side.
             */
            private String delivery_day;
            private String present_price;
            private String discount;
            /**
             * Has no default here: getRent_sale returns null for an unset value where
             * ProductList's getter would return "2".
             */
            private String rent_sale;
            private String recommend_flag;
            /**
             * The day and week rent flags are declared here and month_rent_flag near the end. Each
             * flag and its matching amount are independent fields with no check between them.
             */
            private String day_rent_flag;
            private String week_rent_flag;
            /**
             * The promotion price, start, end and flag are stored separately. Nothing here
             * compares the dates with the current time or picks promote_price over price.
             */
            private String promote_price;
            private String promote_start;
            private String promote_end;
            private String promote_flag;
            private String remarks;
            private String certificate_flag;
            private String certificate_image;
            private String prod_type_ids;
            private String prod_desc;
            private String main_image;
            private String thumb_image;
            private String video_path;
            /**
             * Prices, deposit and the rent amounts are all text, and nothing here parses or orders
             * them. A caller doing arithmetic must parse them and handle null itself.
             */
            private String price;
            private String supply_price;
            private String day_rent_amount;
            private String week_rent_amount;
            private String deposit;
            private String stock;
            /**
             * The counts are text with no defaulting getter, so an unset count comes back as null,
             * not "0".
             */
            private String sales_count;
            private String read_count;
            private String sales_time;
            private String status;
            private String del_flag;
            private String off_time;
            private String create_by;
            /**
             * Dates are kept as raw strings in whatever format was stored, with no parsing or
             * time-zone handling.
             */
            private String create_date;
            private String update_by;
            private String update_date;
            /**
             * new_flag, hot_flag and online_flag are returned exactly as set, so each can be null.
             * ProductList's getNew_flag instead turns an empty value into "N".
             */
            private String new_flag;
            private String hot_flag;
            private String online_flag;
            private String seri_no;
            private String style_type;
            private String material_type;
            private String purpose_type;
            private String audit_by;
            private String audit_date;
            private String audit_content;
            private String rent_amount;
            private String month_rent_amount;
            private String month_rent_flag;
            private String weight;
            private String select_flag;
            /**
             * A primitive boolean that stays false until setSelect(true) is called. It is separate
             * from select_flag, so a non-empty select_flag can sit alongside select being false.
             */
            private boolean select;

            /**
             * Returns the raw string, possibly null, and does not consult the boolean select.
             */
            public String getSelect_flag() {
                return select_flag;
            }

            public void setSelect_flag(String select_flag) {
                this.select_flag = select_flag;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProd_no() {
                return prod_no;
            }

            public void setProd_no(String prod_no) {
                this.prod_no = prod_no;
            }

            public String getProd_name() {
                return prod_name;
            }

            public void setProd_name(String prod_name) {
                this.prod_name = prod_name;
            }

            public String getSupplier_prod_id() {
                return supplier_prod_id;
            }

            public void setSupplier_prod_id(String supplier_prod_id) {
                this.supplier_prod_id = supplier_prod_id;
            }

            public String getStock_flag() {
                return stock_flag;
            }

            public void setStock_flag(String stock_flag) {
                this.stock_flag = stock_flag;
            }

            /**
             * Returns the String as stored, null when unset. There is no Object handling as in
             * ProductList's entry.
             */
            public String getDelivery_day() {
                return delivery_day;
            }

            public void setDelivery_day(String delivery_day) {
                this.delivery_day = delivery_day;
            }

            public String getPresent_price() {
                return present_price;
            }

            public void setPresent_price(String present_price) {
                this.present_price = present_price;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            /**
             * Returns null or "" unchanged, so check for null, or put the constant on the left of
             * equals, before comparing.
             */
            public String getRent_sale() {
                return rent_sale;
            }

            public void setRent_sale(String rent_sale) {
                this.rent_sale = rent_sale;
            }

            public String getRecommend_flag() {
                return recommend_flag;
            }

            public void setRecommend_flag(String recommend_flag) {
                this.recommend_flag = recommend_flag;
            }

            public String getDay_rent_flag() {
                return day_rent_flag;
            }

            public void setDay_rent_flag(String day_rent_flag) {
                this.day_rent_flag = day_rent_flag;
            }

            public String getWeek_rent_flag() {
                return week_rent_flag;
            }

            public void setWeek_rent_flag(String week_rent_flag) {
                this.week_rent_flag = week_rent_flag;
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

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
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

            public String getProd_type_ids() {
                return prod_type_ids;
            }

            public void setProd_type_ids(String prod_type_ids) {
                this.prod_type_ids = prod_type_ids;
            }

            public String getProd_desc() {
                return prod_desc;
            }

            public void setProd_desc(String prod_desc) {
                this.prod_desc = prod_desc;
            }

            public String getMain_image() {
                return main_image;
            }

            public void setMain_image(String main_image) {
                this.main_image = main_image;
            }

            public String getThumb_image() {
                return thumb_image;
            }

            public void setThumb_image(String thumb_image) {
                this.thumb_image = thumb_image;
            }

            public String getVideo_path() {
                return video_path;
            }

            public void setVideo_path(String video_path) {
                this.video_path = video_path;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSupply_price() {
                return supply_price;
            }

            public void setSupply_price(String supply_price) {
                this.supply_price = supply_price;
            }

            public String getDay_rent_amount() {
                return day_rent_amount;
            }

            public void setDay_rent_amount(String day_rent_amount) {
                this.day_rent_amount = day_rent_amount;
            }

            public String getWeek_rent_amount() {
                return week_rent_amount;
            }

            public void setWeek_rent_amount(String week_rent_amount) {
                this.week_rent_amount = week_rent_amount;
            }

            public String getDeposit() {
                return deposit;
            }

            public void setDeposit(String deposit) {
                this.deposit = deposit;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getSales_count() {
                return sales_count;
            }

            public void setSales_count(String sales_count) {
                this.sales_count = sales_count;
            }

            public String getRead_count() {
                return read_count;
            }

            public void setRead_count(String read_count) {
                this.read_count = read_count;
            }

            public String getSales_time() {
                return sales_time;
            }

            public void setSales_time(String sales_time) {
                this.sales_time = sales_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDel_flag() {
                return del_flag;
            }

            public void setDel_flag(String del_flag) {
                this.del_flag = del_flag;
            }

            public String getOff_time() {
                return off_time;
            }

            public void setOff_time(String off_time) {
                this.off_time = off_time;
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

            /**
             * Returns the raw value; an unset flag gives null here rather than "N".
             */
            public String getNew_flag() {
                return new_flag;
            }

            public void setNew_flag(String new_flag) {
                this.new_flag = new_flag;
            }

            public String getHot_flag() {
                return hot_flag;
            }

            public void setHot_flag(String hot_flag) {
                this.hot_flag = hot_flag;
            }

            public String getOnline_flag() {
                return online_flag;
            }

            public void setOnline_flag(String online_flag) {
                this.online_flag = online_flag;
            }

            public String getSeri_no() {
                return seri_no;
            }

            public void setSeri_no(String seri_no) {
                this.seri_no = seri_no;
            }

            public String getStyle_type() {
                return style_type;
            }

            public void setStyle_type(String style_type) {
                this.style_type = style_type;
            }

            public String getMaterial_type() {
                return material_type;
            }

            public void setMaterial_type(String material_type) {
                this.material_type = material_type;
            }

            public String getPurpose_type() {
                return purpose_type;
            }

            public void setPurpose_type(String purpose_type) {
                this.purpose_type = purpose_type;
            }

            public String getAudit_by() {
                return audit_by;
            }

            public void setAudit_by(String audit_by) {
                this.audit_by = audit_by;
            }

            public String getAudit_date() {
                return audit_date;
            }

            public void setAudit_date(String audit_date) {
                this.audit_date = audit_date;
            }

            public String getAudit_content() {
                return audit_content;
            }

            public void setAudit_content(String audit_content) {
                this.audit_content = audit_content;
            }

            public String getRent_amount() {
                return rent_amount;
            }

            public void setRent_amount(String rent_amount) {
                this.rent_amount = rent_amount;
            }

            /**
             * The month amount and flag sit apart from the day and week pairs in declaration
             * order. They behave like those pairs and are equally unchecked against each other.
             */
            public String getMonth_rent_amount() {
                return month_rent_amount;
            }

            public void setMonth_rent_amount(String month_rent_amount) {
                this.month_rent_amount = month_rent_amount;
            }

            public String getMonth_rent_flag() {
                return month_rent_flag;
            }

            public void setMonth_rent_flag(String month_rent_flag) {
                this.month_rent_flag = month_rent_flag;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            /**
             * Reads only the boolean field. Toggling it with setSelect leaves select_flag and
             * every other field untouched, so a selection change made here is not reflected in the
             * string flag.
             */
            public boolean isSelect() {
                return select;
            }

            /**
             * Stores the new state with no side effects. The entry is otherwise unchanged, and any
             * list holding it sees the change because it holds the same object.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
