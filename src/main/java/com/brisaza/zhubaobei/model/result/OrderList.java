/*
 * Holds one page of orders as plain data. An object extending BaseWrap carries a BodyBean whose
 * paging counters sit beside a list of ListBean orders, and each order holds its own list of
 * ItemsBean lines. Order values are Strings with no derived logic; the one addition is a boolean
 * select kept per ListBean instance. No getter in this file replaces null, so callers check body,
 * list, items and each String themselves.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

import java.util.List;

/**
 * Same shape as the other paged results. body is null until set, and paging data and orders are
 * reached only through getBody.
 */
public class OrderList extends BaseWrap {

  private BodyBean body;

  public BodyBean getBody() {
    return body;
  }

  public void setBody(BodyBean body) {
    this.body = body;
  }

  /**
   * Paging fields are primitives that read as false or 0 when absent, and they are stored as
   * given, not computed. For example, pageNumber equal to totalPage does not set lastPage here.
   */
  public static class BodyBean {

    private boolean lastPage;
    private int totalRow;
    private int pageNumber;
    private boolean firstPage;
    private int totalPage;
    private int pageSize;


    /**
     * Null until set. getList returns this same reference and setList stores the caller's list, so
     * changes made on either side are shared.
     */
    private List<ListBean> list;

    public boolean isLastPage() {
      return lastPage;
    }

    public void setLastPage(boolean lastPage) {
      this.lastPage = lastPage;
    }

    public int getTotalRow() {
      return totalRow;
    }

    public void setTotalRow(int totalRow) {
      this.totalRow = totalRow;
    }

    public int getPageNumber() {
      return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
      this.pageNumber = pageNumber;
    }

    public boolean isFirstPage() {
      return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
      this.firstPage = firstPage;
    }

    public int getTotalPage() {
      return totalPage;
    }

    public void setTotalPage(int totalPage) {
      this.totalPage = totalPage;
    }

    public int getPageSize() {
      return pageSize;
    }

    public void setPageSize(int pageSize) {
      this.pageSize = pageSize;
    }

    public List<ListBean> getList() {
      return list;
    }

    public void setList(List<ListBean> list) {
      this.list = list;
    }

    /**
     * One order. Money fields such as amount, deposit_amount, rent_amount, ship_amount and
     * discount are Strings, so totals need parsing where they are used, and that parsing fails on
     * null or "" input.
     */
    public static class ListBean {

      private String amount;
      private String code;
      private String comment_flag;
      private String confirm_date;
      private String confirm_flag;
      private String coupon_id;
      private String create_date;
      private String del_flag;
      private String delay_flag;
      private String deposit_amount;
      private String discount;
      private String giftcard_no;
      private String id;
      private String invoice_id;
      private String member_address_id;
      private String member_id;
      private String order_type;
      private String pay_account;
      private String pay_date;
      private String payway;
      /**
       * point is a String here, while ItemsBean keeps addPoint as an int, so values moving between
       * them need conversion.
       */
      private String point;
      private String refund_flag;
      private String remarks;
      private String rent_amount;
      /**
       * return_date and return_end_date are raw Strings. No date parsing or ordering check between
       * them happens here.
       */
      private String return_date;
      private String return_end_date;
      private String return_track_num;
      private String selfship_id;
      /**
       * selfshipAddress is the one camelCase field, next to selfship_id. Any code that matches by
       * field name must use each spelling exactly as written.
       */
      private String selfshipAddress;
      private String seri_no;
      private String share_flag;
      private String ship_amount;
      private String ship_no;
      private String status;
      private String supplier_check;
      private String trade_no;
      /**
       * The ItemsBean lines for this order. ItemsBean is Parcelable, but ListBean itself does not
       * implement Parcelable.
       */
      private List<ItemsBean> items;
      /**
       * Starts false on each new instance and is the only field that is neither a String nor a
       * list. Two ListBean objects with the same id keep separate values.
       */
      private boolean select = false;

      public String getAmount() {
        return amount;
      }

      public String getCode() {
        return code;
      }

      public String getComment_flag() {
        return comment_flag;
      }

      public String getConfirm_date() {
        return confirm_date;
      }

      public String getConfirm_flag() {
        return confirm_flag;
      }

      public String getCoupon_id() {
        return coupon_id;
      }

      public String getCreate_date() {
        return create_date;
      }

      public String getDel_flag() {
        return del_flag;
      }

      public String getDelay_flag() {
        return delay_flag;
      }

      public String getDeposit_amount() {
        return deposit_amount;
      }

      public String getDiscount() {
        return discount;
      }

      public String getGiftcard_no() {
        return giftcard_no;
      }

      public String getId() {
        return id;
      }

      public String getInvoice_id() {
        return invoice_id;
      }

      public String getMember_address_id() {
        return member_address_id;
      }

      public String getMember_id() {
        return member_id;
      }

      public String getOrder_type() {
        return order_type;
      }

      public String getPay_account() {
        return pay_account;
      }

      public String getPay_date() {
        return pay_date;
      }

      public String getPayway() {
        return payway;
      }

      public String getPoint() {
        return point;
      }

      public String getRefund_flag() {
        return refund_flag;
      }

      public String getRemarks() {
        return remarks;
      }

      public String getRent_amount() {
        return rent_amount;
      }

      public String getReturn_date() {
        return return_date;
      }

      public String getReturn_end_date() {
        return return_end_date;
      }

      public String getReturn_track_num() {
        return return_track_num;
      }

      public String getSelfshipAddress() {
        return selfshipAddress;
      }

      public String getSelfship_id() {
        return selfship_id;
      }

      public String getSeri_no() {
        return seri_no;
      }

      public String getShare_flag() {
        return share_flag;
      }



      public String getShip_amount() {
        return ship_amount;
      }

      public String getShip_no() {
        return ship_no;
      }

      public String getStatus() {
        return status;
      }

      public String getSupplier_check() {
        return supplier_check;
      }

      public String getTrade_no() {
        return trade_no;
      }

      public boolean isSelect() {
        return select;
      }

      public void setAmount(String amount) {
        this.amount = amount;
      }

      public void setCode(String code) {
        this.code = code;
      }

      public void setComment_flag(String comment_flag) {
        this.comment_flag = comment_flag;
      }

      public void setConfirm_date(String confirm_date) {
        this.confirm_date = confirm_date;
      }

      public void setConfirm_flag(String confirm_flag) {
        this.confirm_flag = confirm_flag;
      }

      public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
      }

      public void setCreate_date(String create_date) {
        this.create_date = create_date;
      }

      public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
      }

      public void setDelay_flag(String delay_flag) {
        this.delay_flag = delay_flag;
      }

      public void setDeposit_amount(String deposit_amount) {
        this.deposit_amount = deposit_amount;
      }

      public void setDiscount(String discount) {
        this.discount = discount;
      }

      public void setGiftcard_no(String giftcard_no) {
        this.giftcard_no = giftcard_no;
      }

      public void setId(String id) {
        this.id = id;
      }

      public void setInvoice_id(String invoice_id) {
        this.invoice_id = invoice_id;
      }

      public void setMember_address_id(String member_address_id) {
        this.member_address_id = member_address_id;
      }

      public void setMember_id(String member_id) {
        this.member_id = member_id;
      }

      public void setOrder_type(String order_type) {
        this.order_type = order_type;
      }

      public void setPay_account(String pay_account) {
        this.pay_account = pay_account;
      }

      public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
      }

      public void setPayway(String payway) {
        this.payway = payway;
      }

      public void setPoint(String point) {
        this.point = point;
      }

      public void setRefund_flag(String refund_flag) {
        this.refund_flag = refund_flag;
      }

      public void setRemarks(String remarks) {
        this.remarks = remarks;
      }

      public void setRent_amount(String rent_amount) {
        this.rent_amount = rent_amount;
      }

      public void setReturn_date(String return_date) {
        this.return_date = return_date;
      }

      public void setReturn_end_date(String return_end_date) {
        this.return_end_date = return_end_date;
      }

      public void setReturn_track_num(String return_track_num) {
        this.return_track_num = return_track_num;
      }

      /**
       * Changes only this order's flag; it does not touch items or any String field.
       */
      public void setSelect(boolean select) {
        this.select = select;
      }

      public void setSelfshipAddress(String selfshipAddress) {
        this.selfshipAddress = selfshipAddress;
      }

      public void setSelfship_id(String selfship_id) {
        this.selfship_id = selfship_id;
      }

      public void setSeri_no(String seri_no) {
        this.seri_no = seri_no;
      }

      public void setShare_flag(String share_flag) {
        this.share_flag = share_flag;
      }

      public void setShip_amount(String ship_amount) {
        this.ship_amount = ship_amount;
      }

      public void setShip_no(String ship_no) {
        this.ship_no = ship_no;
      }

      public void setStatus(String status) {
        this.status = status;
      }

      public void setSupplier_check(String supplier_check) {
        this.supplier_check = supplier_check;
      }

      public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
      }

      /**
       * Returns the stored items list itself, possibly null, so callers should handle both null
       * and an empty list.
       */
      public List<ItemsBean> getItems() {
        return items;
      }

      /**
       * Keeps the caller's list reference, so later changes to that list show through getItems.
       */
      public void setItems(List<ItemsBean> items) {
        this.items = items;
      }
    }
  }
}
