package com.brisaza.zhubaobei.utils.multiactiontextview

import android.text.SpannableStringBuilder

/**
 * Input object class for the multi action textview library
 */
class InputObject {
    /**
     * start and end give the span range within text, with end exclusive.
     */
    var start: Int = 0
    var end: Int = 0
    var text: SpannableStringBuilder? = null
    var listener: MultiActionTextviewClickListener? = null
    var tag: Any? = null
    var flags: Int = 0
}
