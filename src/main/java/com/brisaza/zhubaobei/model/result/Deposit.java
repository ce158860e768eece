package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * Answer of payProdDeposit; the body is the deposit amount as a bare string.
 */
public class Deposit extends BaseWrap {
    private String body;

    public String getBody() {
        return body;
    }
}
