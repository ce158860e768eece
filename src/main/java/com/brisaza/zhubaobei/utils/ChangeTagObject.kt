/*
 * Holds a single mutable index that defaults to zero.
 */
package com.brisaza.zhubaobei.utils

data class ChangeTagObject(var index: Int = 0)
