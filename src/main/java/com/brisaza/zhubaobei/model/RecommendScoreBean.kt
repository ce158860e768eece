/*
 * Groups SpokeScore items under a name and an Int color; num defaults to 0 and list to a new empty
 * list.
 */
package com.brisaza.zhubaobei.model

import com.brisaza.zhubaobei.model.result.SpokeScore

data class RecommendScoreBean(
    var name: String,
    var color: Int,
    var num: Int = 0,
    var list: List<SpokeScore.BodyBean.ListBean> =ArrayList()
)
