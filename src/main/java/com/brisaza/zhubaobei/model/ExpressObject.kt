/*
 * Pairs an integer type code with a name; both fields are mutable.
 */
package com.brisaza.zhubaobei.model

data class ExpressObject(var type: Int, var name: String)
