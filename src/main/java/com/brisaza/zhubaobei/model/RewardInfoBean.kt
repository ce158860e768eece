/*
 * Pairs a name with an Int background color value held in colorBg.
 */
package com.brisaza.zhubaobei.model

data class RewardInfoBean(
    var name: String,
    var colorBg: Int
)
