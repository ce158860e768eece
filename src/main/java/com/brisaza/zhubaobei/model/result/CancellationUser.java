package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

/**
 * Answer of cancelUser; callers read only the header.
 */
public class CancellationUser extends BaseWrap {
}
