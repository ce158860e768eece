/*
 * Models a single-product detail result: ProductDetail holds one BodyBean whose many text fields
 * are read and written through plain accessors. Thirteen getters, for stock, status, the three
 * rent flags, deposit_flag, vip, collect_count, is_ring, zhimaflag, bookFlag, coupondesc and
 * rent_sale, replace null or "" with a fixed value. All other getters return the stored field
 * untouched. Setters always store the raw value, so a field and its getter can disagree, and a
 * value copied through a defaulting getter turns a missing value into the default for good.
 */
package com.brisaza.zhubaobei.model.result;

import android.text.TextUtils;

import com.brisaza.zhubaobei.model.BaseWrap;

public class ProductDetail extends BaseWrap {

    /**
     * Null until setBody is called; getBody returns it unchecked.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * Static nested class holding the product fields; no field is derived from another, and
     * nothing checks flags against the amounts or terms they sit beside.
     */
    public static class BodyBean {

        private String audit_by;
        private String audit_content;
        private String audit_date;
        private String create_date;
        private String del_flag;
        private String id;
        /**
         * Unlike Product.BodyBean.ListBean, this body has no prod_id or supplier_id field, only
         * supplier_prod_id further down.
         */
        private String prod_no;
        private String prod_name;
        private String prod_desc;
        private String seri_no;
        private String delivery_day;
        private String main_image;
        private String video_path;
        private String thumb_image;
        private String prod_brand;
        private String sales_time;
        private String off_time;
        /**
         * Prices, stock and counts are text; stock and collect_count get a "0" fallback from their
         * getters, the rest do not.
         */
        private String supply_price;
        private String present_price;
        private String stock;
        private String sales_count;
        private String stock_flag;
        private String supplier_prod_id;
        private String remarks;
        private String prod_type_ids;
        private String status;
        private String certificate_flag;
        private String certificate_image;
        /**
         * Each rental period has a flag, a rent, an amount and a lease term kept side by side.
         * Only the three flags default to "" when read; the rent, amount and term getters can
         * return null.
         */
        private String day_rent_flag;
        private String week_rent_flag;
        private String month_rent_flag;
        private String purpose_type;
        private String deposit_flag;
        private String day_rent;
        private String week_rent;
        private String month_rent;
        private String day_rent_amount;
        private String week_rent_amount;
        private String month_rent_amount;
        private String day_lease_term;
        private String week_lease_term;
        private String month_lease_term;
        private String vip;
        private String style_type;
        private String material_type;
        private String weight;
        private String deposit;
        private String discount;
        private String lease_status;
        /**
         * These four fields have plain accessors with no default; their values are returned
         * exactly as stored.
         */
        private String sf_sell;
        private String sf_day;
        private String sf_week;
        private String sf_month;
        /**
         * collect_flag is returned raw, while collect_count defaults to "0", so a missing flag
         * reads as null and a missing count reads as "0".
         */
        private String collect_flag;
        private String collect_count;

        private String create_by;
        private String update_by;
        private String update_date;


        /**
         * Of the flags in this block, only is_ring ("N"), zhimaflag, bookFlag, coupondesc and
         * rent_sale ("") get getter defaults. hot_flag, new_flag, online_flag, promote_flag,
         * recommend_flag and select_flag can come back null.
         */
        private String hot_flag;//热门标志
        private String is_ring;//物流标志
        private String zhimaflag;//是否支持芝麻认证标志
        private String bookFlag;//是否启用预订
        private String coupondesc;// 优惠券列表（多个用英文,分隔）
        private String new_flag;    //   是否新品
        private String online_flag;//是否上架
        private String begin_date;//上线时间
        private String end_date;//下线时间
        private String original_price;//原价
        private String price;//售价
        private String promote_flag;//是否推广
        private String promote_price;//促销价
        private String promote_start;//促销开始时间
        private String promote_end;//推广结束时间
        private String recommend_flag;//是否推荐
        private String rent_sale; //  售卖：是否可以租用、售卖
        private String rent_amount; //租金
        private String select_flag;    //   是否精选
        /**
         * Returned raw by getRead_count, with no "0" fallback, unlike collect_count.
         */
        private String read_count;
        private String zhimadesc;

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

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getDel_flag() {
            return del_flag;
        }

        public void setDel_flag(String del_flag) {
            this.del_flag = del_flag;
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

        public String getProd_desc() {
            return prod_desc;
        }

        public void setProd_desc(String prod_desc) {
            this.prod_desc = prod_desc;
        }

        public String getSeri_no() {
            return seri_no;
        }

        public void setSeri_no(String seri_no) {
            this.seri_no = seri_no;
        }

        public String getDelivery_day() {
            return delivery_day;
        }

        public void setDelivery_day(String delivery_day) {
            this.delivery_day = delivery_day;
        }

        public String getMain_image() {
            return main_image;
        }

        public void setMain_image(String main_image) {
            this.main_image = main_image;
        }

        public String getVideo_path() {
            return video_path;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        public String getThumb_image() {
            return thumb_image;
        }

        public void setThumb_image(String thumb_image) {
            this.thumb_image = thumb_image;
        }

        public String getProd_brand() {
            return prod_brand;
        }

        public void setProd_brand(String prod_brand) {
            this.prod_brand = prod_brand;
        }

        public String getSales_time() {
            return sales_time;
        }

        public void setSales_time(String sales_time) {
            this.sales_time = sales_time;
        }

        public String getOff_time() {
            return off_time;
        }

        public void setOff_time(String off_time) {
            this.off_time = off_time;
        }

        public String getSupply_price() {
            return supply_price;
        }

        public void setSupply_price(String supply_price) {
            this.supply_price = supply_price;
        }

        public String getPresent_price() {
            return present_price;
        }

        public void setPresent_price(String present_price) {
            this.present_price = present_price;
        }

        /**
         * Because TextUtils.isEmpty covers null and "", both read back as "0". For example,
         * setStock("") then getStock() gives "0", so the text is always non-empty for a caller
         * that parses it; other non-numeric text is still returned as is.
         */
        public String getStock() {
            return TextUtils.isEmpty(stock) ? "0" : stock;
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

        public String getStock_flag() {
            return stock_flag;
        }

        public void setStock_flag(String stock_flag) {
            this.stock_flag = stock_flag;
        }

        public String getSupplier_prod_id() {
            return supplier_prod_id;
        }

        public void setSupplier_prod_id(String supplier_prod_id) {
            this.supplier_prod_id = supplier_prod_id;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getProd_type_ids() {
            return prod_type_ids;
        }

        public void setProd_type_ids(String prod_type_ids) {
            this.prod_type_ids = prod_type_ids;
        }

        /**
         * Null and "" both come back as "", so callers can call equals on the result without a
         * null check but cannot tell an absent status from an empty one.
         */
        public String getStatus() {
            return TextUtils.isEmpty(status) ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        /**
         * Same null-to-"" rule as getStatus; the week and month flag getters below follow it too.
         */
        public String getDay_rent_flag() {
            return TextUtils.isEmpty(day_rent_flag) ? "" : day_rent_flag;
        }

        public void setDay_rent_flag(String day_rent_flag) {
            this.day_rent_flag = day_rent_flag;
        }

        public String getWeek_rent_flag() {
            return TextUtils.isEmpty(week_rent_flag) ? "" : week_rent_flag;
        }

        public void setWeek_rent_flag(String week_rent_flag) {
            this.week_rent_flag = week_rent_flag;
        }

        public String getMonth_rent_flag() {
            return TextUtils.isEmpty(month_rent_flag) ? "" : month_rent_flag;
        }

        public void setMonth_rent_flag(String month_rent_flag) {
            this.month_rent_flag = month_rent_flag;
        }

        public String getPurpose_type() {
            return purpose_type;
        }

        public void setPurpose_type(String purpose_type) {
            this.purpose_type = purpose_type;
        }

        /**
         * Null and "" read back as "", like the rent flags, while getDeposit itself has no default
         * and may return null.
         */
        public String getDeposit_flag() {
            return TextUtils.isEmpty(deposit_flag) ? "" : deposit_flag;
        }

        public void setDeposit_flag(String deposit_flag) {
            this.deposit_flag = deposit_flag;
        }

        public String getDay_rent() {
            return day_rent;
        }

        public void setDay_rent(String day_rent) {
            this.day_rent = day_rent;
        }

        public String getWeek_rent() {
            return week_rent;
        }

        public void setWeek_rent(String week_rent) {
            this.week_rent = week_rent;
        }

        public String getMonth_rent() {
            return month_rent;
        }

        public void setMonth_rent(String month_rent) {
            this.month_rent = month_rent;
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

        public String getMonth_rent_amount() {
            return month_rent_amount;
        }

        public void setMonth_rent_amount(String month_rent_amount) {
            this.month_rent_amount = month_rent_amount;
        }

        public String getDay_lease_term() {
            return day_lease_term;
        }

        public void setDay_lease_term(String day_lease_term) {
            this.day_lease_term = day_lease_term;
        }

        public String getWeek_lease_term() {
            return week_lease_term;
        }

        public void setWeek_lease_term(String week_lease_term) {
            this.week_lease_term = week_lease_term;
        }

        public String getMonth_lease_term() {
            return month_lease_term;
        }

        public void setMonth_lease_term(String month_lease_term) {
            this.month_lease_term = month_lease_term;
        }

        /**
         * Null and "" read back as "", so string comparisons on the result need no null check.
         */
        public String getVip() {
            return TextUtils.isEmpty(vip)?"":vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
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

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getLease_status() {
            return lease_status;
        }

        public void setLease_status(String lease_status) {
            this.lease_status = lease_status;
        }

        public String getSf_sell() {
            return sf_sell;
        }

        public void setSf_sell(String sf_sell) {
            this.sf_sell = sf_sell;
        }

        public String getSf_day() {
            return sf_day;
        }

        public void setSf_day(String sf_day) {
            this.sf_day = sf_day;
        }

        public String getSf_week() {
            return sf_week;
        }

        public void setSf_week(String sf_week) {
            this.sf_week = sf_week;
        }

        public String getSf_month() {
            return sf_month;
        }

        public void setSf_month(String sf_month) {
            this.sf_month = sf_month;
        }

        public String getCollect_flag() {
            return collect_flag;
        }

        public void setCollect_flag(String collect_flag) {
            this.collect_flag = collect_flag;
        }

        /**
         * Null or "" reads back as "0"; for example, a never-set count yields "0", and
         * getCollect_flag beside it stays null.
         */
        public String getCollect_count() {
            return TextUtils.isEmpty(collect_count) ? "0" : collect_count;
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


        public String getHot_flag() {
            return hot_flag;
        }

        public void setHot_flag(String hot_flag) {
            this.hot_flag = hot_flag;
        }

        /**
         * The one getter here whose fallback is "N" rather than "" or "0". Both setIs_ring(null)
         * and setIs_ring("") make it return "N", while any other text, including lowercase, is
         * returned unchanged.
         */
        public String getIs_ring() {
            return TextUtils.isEmpty(is_ring) ? "N" : is_ring;
        }

        public void setIs_ring(String is_ring) {
            this.is_ring = is_ring;
        }

        /**
         * Null and "" read back as ""; getZhimadesc, by contrast, has no default and may return
         * null.
         */
        public String getZhimaflag() {
            return TextUtils.isEmpty(zhimaflag) ? "" : zhimaflag;
        }

        public void setZhimaflag(String zhimaflag) {
            this.zhimaflag = zhimaflag;
        }

        /**
         * Null and "" read back as "".
         */
        public String getBookFlag() {
            return TextUtils.isEmpty(bookFlag)?"":bookFlag;
        }

        public void setBookFlag(String bookFlag) {
            this.bookFlag = bookFlag;
        }

        /**
         * Null and "" read back as "". Note that "".split(",") yields a one-element array holding
         * "", so a caller splitting the list must skip empty entries rather than rely on a zero
         * length.
         */
        public String getCoupondesc() {
            return TextUtils.isEmpty(coupondesc)?"":coupondesc;
        }

        public void setCoupondesc(String coupondesc) {
            this.coupondesc = coupondesc;
        }

        public String getNew_flag() {
            return new_flag;
        }

        public void setNew_flag(String new_flag) {
            this.new_flag = new_flag;
        }

        public String getOnline_flag() {
            return online_flag;
        }

        public void setOnline_flag(String online_flag) {
            this.online_flag = online_flag;
        }

        public String getBegin_date() {
            return begin_date;
        }

        public void setBegin_date(String begin_date) {
            this.begin_date = begin_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        /**
         * The plain price and promotion getters return their fields raw; for example, a never-set
         * promote_price stays null, with no "0" fallback like getStock.
         */
        public String getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public String getPromote_end() {
            return promote_end;
        }

        public void setPromote_end(String promote_end) {
            this.promote_end = promote_end;
        }

        public String getRecommend_flag() {
            return recommend_flag;
        }

        public void setRecommend_flag(String recommend_flag) {
            this.recommend_flag = recommend_flag;
        }


        /**
         * Null and "" read back as "". getRent_amount below has no default and may return null.
         */
        public String getRent_sale() {
            return TextUtils.isEmpty(rent_sale)?"":rent_sale;
        }

        public void setRent_sale(String rent_sale) {
            this.rent_sale = rent_sale;
        }

        public String getRent_amount() {
            return rent_amount;
        }

        public void setRent_amount(String rent_amount) {
            this.rent_amount = rent_amount;
        }

        public String getSelect_flag() {
            return select_flag;
        }

        public void setSelect_flag(String select_flag) {
            this.select_flag = select_flag;
        }

        /**
         * Returns the field as stored, so a missing value is null here, where getCollect_count
         * would give "0".
         */
        public String getRead_count(){
            return read_count;
        }

        public void setRead_count(String read_count) {
            this.read_count = read_count;
        }


        /**
         * Returned raw, with no default, unlike getZhimaflag above.
         */
        public String getZhimadesc() {
            return zhimadesc;
        }

        public void setZhimadesc(String zhimadesc) {
            this.zhimadesc = zhimadesc;
        }
    }
}
