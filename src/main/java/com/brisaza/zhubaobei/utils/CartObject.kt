package com.brisaza.zhubaobei.utils

/**
 * 租购切换 object
 */
data class CartObject(var isRent: Boolean = true)
