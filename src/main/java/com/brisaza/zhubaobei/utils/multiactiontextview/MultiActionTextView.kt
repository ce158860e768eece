/*
 * Adds clickable ranges to a SpannableStringBuilder and shows it in a TextView. When a range from
 * an InputObject is tapped, it calls that object's listener with the caller's action index.
 */
package com.brisaza.zhubaobei.utils.multiactiontextview

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

class MultiActionTextView {
    fun setupTextView(textView: TextView, stringBuilder: SpannableStringBuilder, linkColor: Int, textColor: Int) {
        // LinkMovementMethod is what passes taps on to the ClickableSpan objects in the text.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(stringBuilder, TextView.BufferType.SPANNABLE)
        textView.setTextColor(textColor)
        textView.setLinkTextColor(linkColor)
    }

    fun addActionOnTextViewWithoutLink(inputObject: InputObject, actionIndex: Int) {
        // text and listener must be set. The span covers start up to end and does not grow when
        // text is inserted at either edge.
        inputObject.text!!.setSpan(object : MultiActionTextViewClickableSpan(false) {
            override fun onClick(widget: View) {
                inputObject.listener!!.onActionClick(inputObject, actionIndex)
            }
        }, inputObject.start, inputObject.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun addActionOnTextViewWithLink(inputObject: InputObject, actionIndex: Int) {
        inputObject.text!!.setSpan(object : MultiActionTextViewClickableSpan(true) {
            override fun onClick(widget: View) {
                inputObject.listener!!.onActionClick(inputObject, actionIndex)
            }
        }, inputObject.start, inputObject.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
