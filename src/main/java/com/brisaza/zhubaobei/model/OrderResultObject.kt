/*
 * Pairs an orderId with a list of SettleOrderBody entries.
 */
package com.brisaza.zhubaobei.model

data class OrderResultObject(
    var data: List<SettleOrderBody>,
    var orderId: String
)
