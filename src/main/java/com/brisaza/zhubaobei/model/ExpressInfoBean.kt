/*
 * Pairs a status text with its time string, both required with no defaults.
 */
package com.brisaza.zhubaobei.model

data class ExpressInfoBean(
    var status: String,
    var time: String
)
