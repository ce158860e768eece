package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

/**
 * 小助手申请状态: spokeStatus is a number as a string.
 */
data class SpokeStatus(
    var body: BodyBean
) : BaseWrap() {
    data class BodyBean(
        var spokeStatus: String
    )
}
