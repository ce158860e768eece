package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * Answer of payProdDeposit; callers read only the header.
 */
public class Deposit extends BaseWrap {
}
