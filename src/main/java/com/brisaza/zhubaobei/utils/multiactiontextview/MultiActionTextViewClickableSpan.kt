/*
 * Styles clickable spans: underlined spans take the link colour, while the others keep the current
 * text colour and have no underline.
 */
package com.brisaza.zhubaobei.utils.multiactiontextview

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Clickable span class for MultiActionTextView
 */
abstract class MultiActionTextViewClickableSpan(private val isUnderLineRequired: Boolean) :
    ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        if (isUnderLineRequired) {
            ds.color = ds.linkColor
        }
        ds.isUnderlineText = isUnderLineRequired
    }
}
