/*
 * Pairs a BaseWrap subclass with a nested body carrying stock text.
 */
package com.brisaza.zhubaobei.model

data class ShopItemUpdate(
    var body: BodyBean
) : BaseWrap() {

    data class BodyBean(
        var stock: String
    )
}
