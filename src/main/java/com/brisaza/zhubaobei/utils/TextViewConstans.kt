/*
 * Holds the ordered view ids that the justified-text layout gives its characters, one id per
 * position.
 */
package com.brisaza.zhubaobei.utils

import com.brisaza.zhubaobei.R

object TextViewConstans {

    /**
     * Twenty entries, where index i is the id of the character at position i.
     */
    val textViewIds = listOf(
        R.id.textView_0, R.id.textView_1, R.id.textView_2, R.id.textView_3,
        R.id.textView_4, R.id.textView_5, R.id.textView_6, R.id.textView_7, R.id.textView_8,
        R.id.textView_9, R.id.textView_10, R.id.textView_11, R.id.textView_12, R.id.textView_13,
        R.id.textView_14, R.id.textView_15,
        R.id.textView_16, R.id.textView_17, R.id.textView_18, R.id.textView_19
    )
}
