package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

/**
 * 小助手推广码: inviteUrl is a path under the base URL's h5/.
 */
data class SpokeCode(
    var body: BodyBean
) : BaseWrap() {
    data class BodyBean(
        var name: String,
        var photo: String,
        var qrCode: String,
        var inviteUrl: String
    )
}
