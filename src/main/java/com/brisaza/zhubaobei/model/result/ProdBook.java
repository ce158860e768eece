/*
 * Adds nothing to BaseWrap: it declares no fields or methods of its own, so an instance carries
 * only what BaseWrap defines.
 */
package com.brisaza.zhubaobei.model.result;

import com.brisaza.zhubaobei.model.BaseWrap;

public class ProdBook extends BaseWrap {

}
