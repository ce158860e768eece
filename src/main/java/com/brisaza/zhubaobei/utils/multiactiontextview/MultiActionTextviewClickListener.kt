/*
 * Callback that a tapped span calls with its InputObject and action index.
 */
package com.brisaza.zhubaobei.utils.multiactiontextview

interface MultiActionTextviewClickListener {
    fun onActionClick(inputObject: InputObject, actionIndex: Int)
}
