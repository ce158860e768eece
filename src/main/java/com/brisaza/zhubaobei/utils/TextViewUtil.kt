/*
 * Loads a drawable resource, sizes it, and sets it as the only compound drawable on the side of a
 * TextView chosen by POSITION.
 */
package com.brisaza.zhubaobei.utils

import android.graphics.drawable.Drawable
import android.widget.TextView

class TextViewUtil {

    /**
     * 设置图标的边界为 left,top,right,bottom; right 或 bottom 为 0 时使用图标的固有宽高
     **/
    companion object {
        /**
         * With all-zero bounds the drawable sits at the origin at its intrinsic size.
         */
        fun setDrawable(view: TextView, rId: Int, position: POSITION) {
            setDrawableWithBounds(view, rId, 0, 0, 0, 0, position)
        }

        fun setDrawableWithBounds(
            view: TextView,
            rId: Int,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            position: POSITION
        ) {
            val drawable: Drawable = view.resources.getDrawable(rId)
            // For example, right=0 and bottom=40 give the bounds (left, top, intrinsicWidth, 40).
            drawable.setBounds(
                left,
                top,
                if (0 == right) drawable.getIntrinsicWidth() else right,
                if (0 == bottom) drawable.getIntrinsicHeight() else bottom
            )
            // setCompoundDrawables sets all four sides, so any drawable already on another side is
            // removed.
            when (position) {
                POSITION.TOP -> view.setCompoundDrawables(null, drawable, null, null)
                POSITION.RIGHT -> view.setCompoundDrawables(null, null, drawable, null)
                POSITION.BOTTON -> view.setCompoundDrawables(null, null, null, drawable)
                POSITION.LEFT -> view.setCompoundDrawables(drawable, null, null, null)
            }
        }
    }

    enum class POSITION {
        TOP, RIGHT, BOTTON, LEFT
    }
}
