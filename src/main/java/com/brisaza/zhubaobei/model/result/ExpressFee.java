package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * Answer of getExpressFee; the body is the SF express fee as a bare string.
 */
public class ExpressFee extends BaseWrap {
    private String body;

    public String getBody() {
        return body;
    }
}
