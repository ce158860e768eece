package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * The body is the Zhima credit authorization URL as a bare string.
 */
public class CreditUrl extends BaseWrap {

    private String body;

    public String getBody() {
        return body;
    }
}
