/*
 * Wraps one BaseHead header. TakeOutMoneyActivity.onCashCommitted receives this type.
 */
package com.brisaza.zhubaobei.model;

public class BaseWrap {
    private BaseHead header;

    public BaseHead getHeader() {
        return header;
    }

    public void setHeader(BaseHead header) {
        this.header = header;
    }
}
