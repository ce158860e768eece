/*
 * Extends BaseWrap with a body of bank details, date and status as strings, with money alone held
 * as Int.
 */
package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

data class SpokeWithDrawRecordDetail(
    var body: BodyBean
) : BaseWrap() {
    data class BodyBean(
        var bank_img_url: String,
        var bank_name: String,
        var bank_card_no_end: String,
        var date: String,
        var money: Int,
        var status: String
    )
}
