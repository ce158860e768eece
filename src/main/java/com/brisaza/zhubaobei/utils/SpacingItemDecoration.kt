package com.brisaza.zhubaobei.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the same offsets in px, in the order top, right, bottom, left; e.g. (30) puts
 * 30 px above each row of a vertical list and (0, 60) 60 px after each item of a horizontal one.
 */
class SpacingItemDecoration(
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val left: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
