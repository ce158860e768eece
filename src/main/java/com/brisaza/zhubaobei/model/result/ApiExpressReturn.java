/*
 * Adds nothing to BaseWrap; it exists only as a separate result type.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

public class ApiExpressReturn extends BaseWrap {

}
