/*
 * Spreads a string across one line by making a TextView per character and linking them with
 * ConstraintSet inside the given ConstraintLayout. Each character takes the id at its index from
 * TextViewConstans and is placed below parentId or aligned with the first character. All
 * constraints take effect in a single applyTo at the end.
 */
package com.brisaza.zhubaobei.utils

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

object TextViewJustified {

    /**
     *@param  context  上下文对象
     *@param  text  要排列的文字 (String,int)
     *@param  parentId  父容器ID
     *@param  constraintLayout  布局定位控制器
     *@param  textSize   文字大小 (单位: sp)
     *@param  topMargin   顶部坐标 (单位: dp)
     */

    fun justifyText(
        context: Context,
        text: Any,
        parentId: Int,
        constraintLayout: ConstraintLayout,
        textSize: Float,
        topMargin: Float
    ) {

        // A resource id is resolved to its string first, and anything else becomes text through
        // toString.
        var textStr = text
        if (text is Int) {
            textStr = context.getString(text)
        }
        textStr = textStr.toString()
        val len: Int = textStr.length
        val constraintSet = ConstraintSet()
        // Cloning keeps the layout's existing constraints, so applyTo does not drop them for the
        // other children.
        constraintSet.clone(constraintLayout)
        // The text must be no longer than the twenty ids in TextViewConstans, or the lookup below
        // fails.
        for (i in 0 until len) {
            val viewId: Int = TextViewConstans.textViewIds[i]
            val textView = TextView(context)

            textView.text = "" + textStr[i]
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            textView.id = viewId
            constraintLayout.addView(textView)
            constraintSet.constrainWidth(viewId, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainHeight(viewId, ConstraintSet.WRAP_CONTENT)
            // For a single character only the first branch runs, because i == 0 is checked before
            // len - 1.
            when (i) {
                0 -> { //处理第一个word
                    constraintSet.connect(viewId, ConstraintSet.START, parentId, ConstraintSet.START)

                    constraintSet.connect(
                        viewId, ConstraintSet.TOP, parentId, ConstraintSet.BOTTOM,
                        CommonUtil.dipToPx(context, topMargin)
                    )
                }
                len - 1 -> { //处理最后一个word
                    constraintSet.connect(viewId, ConstraintSet.END, parentId, ConstraintSet.END)
                    constraintSet.connect(viewId, ConstraintSet.TOP, TextViewConstans.textViewIds[0], ConstraintSet.TOP)
                    constraintSet.connect(viewId, ConstraintSet.BOTTOM, TextViewConstans.textViewIds[0], ConstraintSet.BOTTOM)
                }
                else -> { //处理中间部分word
                    // Linking each middle character to both neighbours forms a horizontal chain.
                    // For "ABC", A is held to the parent start, C to the parent end, and B is
                    // spread between them.
                    constraintSet.connect(viewId, ConstraintSet.START, TextViewConstans.textViewIds[i - 1], ConstraintSet.END)
                    constraintSet.connect(viewId, ConstraintSet.END, TextViewConstans.textViewIds[i + 1], ConstraintSet.START)
                    constraintSet.connect(viewId, ConstraintSet.TOP, TextViewConstans.textViewIds[0], ConstraintSet.TOP)
                    constraintSet.connect(viewId, ConstraintSet.BOTTOM, TextViewConstans.textViewIds[0], ConstraintSet.BOTTOM)
                }
            }
        }
        constraintSet.applyTo(constraintLayout)
    }

}
