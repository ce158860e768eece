/*
 * Carries an orderId and a platform string; both are required and have no defaults.
 */
package com.brisaza.zhubaobei.model

data class OrderTimeBody(
    var orderId: String,
    var platform: String
)
