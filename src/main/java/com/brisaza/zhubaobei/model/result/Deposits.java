package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * The body is one amount (deposit, price or points) as a bare string.
 */
public class Deposits extends BaseWrap {

    private String body;

    public String getBody() {
        return body;
    }
}
