package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * Answer of getExpressFee; callers read only the header.
 */
public class ExpressFee extends BaseWrap {
}
