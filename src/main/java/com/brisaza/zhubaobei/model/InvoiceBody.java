/*
 * Invoice details for a member: title, title type, invoice type and item, tax number, mobile and
 * email, plus an id. Callers set the fields one by one and read most of them back through getters.
 */
package com.brisaza.zhubaobei.model;

public class InvoiceBody extends BaseBody {
    /**
     * email has a setter only, so it cannot be read back from this object.
     */
    private String email;
    private String id;
    private String invoiceItem;
    private String invoiceTitle;
    private String invoiceType;
    private String mobile;
    private String taxNumber;
    private String titleType;

    /**
     * Only the member id is taken at construction.
     */
    public InvoiceBody(String memberId) {
        super(memberId);
    }

    public String getId() {
        return id;
    }

    public String getInvoiceItem() {
        return invoiceItem;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceItem(String invoiceItem) {
        this.invoiceItem = invoiceItem;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }
}
