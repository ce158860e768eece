/*
 * Holds a title, description, Int image and type, plus an optional list of image items that
 * defaults to null.
 */
package com.brisaza.zhubaobei.model

data class FreeDepositBean(
    var title: String,
    var desc: String,
    var img: Int,
    var type: Int,
    var list: List<ListBean>? = null
) {
    data class ListBean(
        var img:Int
    )
}
