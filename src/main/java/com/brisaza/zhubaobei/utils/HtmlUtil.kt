/*
 * Sets HTML-styled text on a TextView, taking either a string resource id or a raw string. Any
 * extra arguments are run through String.format first.
 */
package com.brisaza.zhubaobei.utils

import android.os.Build
import android.text.Html
import android.util.Log
import android.widget.TextView

object HtmlUtil {
    /**
     * 设置 html 文本
     */
    fun setHtmlText(textView: TextView, text: Any, vararg any: Any) {
        // Any type other than Int or String, such as a CharSequence, maps to an empty string.
        val builder: String = when (text) {
            is Int -> {
                textView.context.getString(text)
            }
            is String -> {
                text
            }
            else -> {
                ""
            }
        }
        // An empty result, whether from an unsupported type or empty text, returns early and
        // leaves the TextView unchanged.
        if (builder.isEmpty()) {
            Log.e("HtmlUtil", "The param 'text' type is not Int or String.")
            return
        }
        // Formatting runs only when arguments are given, so a lone % in argument-free text is not
        // parsed.
        val string = if (any.isNotEmpty()) {
            String.format(builder, *any)
        } else builder
        // From API 24 (N) the flagged overload with FROM_HTML_MODE_LEGACY is used; older versions
        // use the deprecated one-argument form.
        textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(string)
        }
    }
}
