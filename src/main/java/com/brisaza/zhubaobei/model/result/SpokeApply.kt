/*
 * Result model that adds a single Boolean body to what BaseWrap supplies.
 */
package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

data class SpokeApply(
    var body: Boolean
) : BaseWrap()
