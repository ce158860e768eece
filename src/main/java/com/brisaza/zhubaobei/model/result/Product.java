/*
 * Models a paged product list result: Product holds one BodyBean, BodyBean holds page counters and
 * a list of ListBean rows, and each row is a flat set of text fields plus one boolean selection
 * mark. Every accessor reads or writes its field directly, with no defaults, checks or copying, so
 * a missing value comes back as null for objects, 0 for ints and false for booleans. Values must
 * be set before they are read; nothing is derived from other fields.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

public class Product extends BaseWrap {

    /**
     * Null until setBody is called; getBody does not check for that, so callers reaching into the
     * body must handle a null result.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * A static nested class, so it can be created without an enclosing Product instance and then
     * attached with setBody.
     */
    public static class BodyBean {

        /**
         * On a freshly constructed BodyBean the four int counters are 0 and the two booleans below
         * are false. Nothing here checks them against one another, so pageNumber greater than
         * totalPage, or firstPage and lastPage both true, is stored as given.
         */
        private int totalRow;
        private int pageSize;
        private int pageNumber;
        private int totalPage;
        private boolean firstPage;
        private boolean lastPage;
        /**
         * May be null as well as empty; callers must test for both before iterating.
         */
        private List<ListBean> list;

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNumber() {
            return pageNumber;
        }

        public void setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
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

        /**
         * Returns the stored list itself, not a copy, so adding, removing or reordering rows
         * through the returned list changes this BodyBean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference; later changes the caller makes to that list show up
         * here.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Does not override equals or hashCode, so List.contains, indexOf and remove match a row
         * only by object identity. Two rows with the same id count as different.
         */
        public static class ListBean {

            /**
             * Every field except select is a String, ids, prices, stock and dates included. Any
             * comparison or arithmetic needs the caller to parse the text, and a null value has no
             * fallback.
             */
            private String audit_by;
            private String audit_content;
            private String audit_date;
            private String create_date;
            private String del_flag;
            private String id;
            /**
             * Unlike ProductDetail.BodyBean, this row has prod_id and supplier_id but no
             * supplier_prod_id. Code that copies values from a row into a detail object cannot map
             * these one to one.
             */
            private String prod_id;
            private String prod_no;
            private String prod_name;
            private String prod_desc;
            private String seri_no;
            private String supplier_id;
            private String delivery_day;
            private String main_image;
            private String video_path;
            private String thumb_image;
            private String prod_brand;
            private String sales_time;
            private String off_time;
            /**
             * Both prices are kept as text exactly as stored. For example, "" stays "", whereas a
             * parse of it would fail, so guard before converting.
             */
            private String supply_price;
            private String present_price;
            /**
             * Returned raw, unlike ProductDetail.BodyBean.getStock, which turns null or "" into
             * "0". Code that moves between the two classes must not assume the same default.
             */
            private String stock;
            private String stock_flag;
            private String remarks;
            private String prod_type_ids;
            private String status;

            private String create_by;

            private String update_by;
            private String update_date;

            private String certificate_flag;
            private String certificate_image;
            /**
             * The only non-text field in the row; it starts false on a new object, and only
             * setSelect changes it.
             */
            private boolean select;//是否选中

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

            public String getProd_id() {
                return prod_id;
            }

            public void setProd_id(String prod_id) {
                this.prod_id = prod_id;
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

            public String getSupplier_id() {
                return supplier_id;
            }

            public void setSupplier_id(String supplier_id) {
                this.supplier_id = supplier_id;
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

            public String getStock() {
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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
             * Reads the mark kept on this row object. Because getList hands out the live list, a
             * mark set through any reference to the row is visible to every holder of that list.
             */
            public boolean isSelect() {
                return select;
            }

            /**
             * Writes the mark in place without touching other rows. Clearing a previous selection
             * is left to the caller.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
