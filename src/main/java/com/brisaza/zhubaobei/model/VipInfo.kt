/*
 * Plain data holder of name, hint and an integer icon value.
 */
package com.brisaza.zhubaobei.model

data class VipInfo(
    var name: String,
    var hint: String,
    var icon: Int
)
