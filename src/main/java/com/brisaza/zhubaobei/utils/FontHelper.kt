/*
 * Walks a view tree depth-first and sets a typeface loaded from an asset path on every TextView it
 * reaches. Leaf views that are not TextViews are left unchanged.
 */
package com.brisaza.zhubaobei.utils

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class FontHelper {
    companion object {
        /**
         * 设置字体
         * @param context context
         * @param root 需要设置的控件
         * @param fontName  assets下的字体路径
         */
        fun applyFont(context: Context, root: View, fontName: String) {
            try {
                // The ViewGroup check comes first, so a view that is both a ViewGroup and a
                // TextView is recursed into and not styled.
                if (root is ViewGroup) {
                    for (i in 0 until root.childCount) {
                        val child = root.getChildAt(i)
                        applyFont(context, child, fontName)
                    }
                } else if (root is TextView) {
                    // Creates a fresh Typeface from assets for each TextView instead of reusing
                    // one.
                    root.typeface = Typeface.createFromAsset(context.assets, fontName)
                }
            } catch (e: Exception) {
                Log.e("fontTag", String.format("Error occured when trying to apply %s font for %s view", fontName, root))
                e.printStackTrace()
            }
        }
    }
}
