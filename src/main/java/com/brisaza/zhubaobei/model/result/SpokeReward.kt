package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

/**
 * 小助手总奖励: the total and its four parts, as strings of whole points.
 */
data class SpokeReward(
    var body: BodyBean
) : BaseWrap() {
    data class BodyBean(
        var nowDate: String,
        var totalPoint: String,
        var firstPoint: String,
        var secondPoint: String,
        var upPoint: String,
        var branchPoint: String
    )
}
