package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * The body is the bare string the server returns: an Alipay order string, or an amount.
 */
public class AliOrderString extends BaseWrap {

    private String body;

    public String getBody() {
        return body;
    }
}
