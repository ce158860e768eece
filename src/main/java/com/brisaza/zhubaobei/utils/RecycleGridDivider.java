/*
 * Item decoration that puts gaps between the cells of a grid. Each side of an inner column edge
 * gets half the divider size, and every row except the first gets a full divider size above it.
 * Outer edges get no gap, and onDraw draws nothing of its own, so the gaps show whatever lies
 * behind the items.
 */
package com.brisaza.zhubaobei.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private int dividerSize;
    private Paint paint;
    private int dividerColor;

    public RecycleGridDivider() {
        this(1);
    }


    public RecycleGridDivider(int dividerSize) {
        this(dividerSize, 0);
    }

    /**
     * 第一个参数：分割线的粗细
     * 第二个参数：分割线的颜色
     */
    public RecycleGridDivider(int dividerSize, int color) {
        super();
        this.dividerSize = dividerSize;
        this.dividerColor = color;
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dividerSize);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int halfGap;
        // The cast makes a GridLayoutManager a precondition; any other layout manager throws
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int childCount = parent.getChildCount();
        int spanCount = layoutManager.getSpanCount();
        // Integer division, so a divider size of 1 gives a half-gap of 0.
        halfGap = dividerSize / 2;
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition < spanCount) {
            int mod = itemPosition % spanCount;
            if (mod == 0) { // 第一个元素
                outRect.set(0, 0, halfGap, 0);
            } else if (mod == spanCount - 1) {
                outRect.set(halfGap, 0, 0, 0);
            } else {
                outRect.set(halfGap, 0, halfGap, 0);
            }
        } else {
            // With dividerSize 10 and 3 columns, position 4 has mod 1, a middle column, and gets 5
            // left, 10 top and 5 right.
            int mod = itemPosition % spanCount;
            if (mod == 0) { // 第一个元素
                outRect.set(0, dividerSize, halfGap, 0);
            } else if (mod == spanCount - 1) {
                outRect.set(halfGap, dividerSize, 0, 0);
            } else {
                outRect.set(halfGap, dividerSize, halfGap, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
