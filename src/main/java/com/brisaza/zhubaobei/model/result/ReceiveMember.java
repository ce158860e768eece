package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * Answer of receiveMember; callers read only the header (errcode "0400": already received).
 */
public class ReceiveMember extends BaseWrap {
}
