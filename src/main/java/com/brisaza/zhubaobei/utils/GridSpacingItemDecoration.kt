/*
 * Gives grid cells left and right offsets so that every gap between columns equals spacing. The
 * top and bottom edges of each row are handled according to includeEdge.
 */
package com.brisaza.zhubaobei.utils

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration
/**
 * @param spanCount   列数
 * @param spacing     间隔大小
 * @param includeEdge 是否包含边缘
 */
(private val spanCount: Int,// 列数
 private val includeEdge: Boolean, private val spacing: Int // 间隔大小
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // With spanCount 3 and spacing 30, columns get left/right offsets of 30/10, 20/20 and
        // 10/30. Every inner gap is therefore 30, and so is each outer edge.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first row gets a top offset, while every row gets a bottom one, so the
            // spacing between rows stays single.
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // Without edges, the same example gives 0/20, 10/10 and 20/0, so inner gaps stay 30
            // and the outer edges are flush.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }

}
