package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * Answer of selectExpressFee; callers read only the header.
 */
public class ExpressFeeFree extends BaseWrap {
}
