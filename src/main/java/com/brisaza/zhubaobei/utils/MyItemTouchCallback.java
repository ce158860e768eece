/*
 * Drives drag-to-reorder for a RecyclerView through ItemTouchHelper. Long-press drag and swipe are
 * both turned off, so a drag has to be started from outside, and each step of a move is passed to
 * ItemTouchAdapter.onMove. When an item is picked up, onSelectedChanged saves its background.
 * clearView restores that background, resets the alpha and then tells the OnDragListener that the
 * drag is over.
 */
package com.brisaza.zhubaobei.utils;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MyItemTouchCallback extends ItemTouchHelper.Callback {

    public interface OnDragListener {
        void onDragEnd();
    }

    private OnDragListener dragListener;
    private ItemTouchAdapter touchAdapter;
    private Drawable dragBackground = null;
    /**
     * -1 means no color is saved. Only 0 is ever stored, for items that had no background.
     */
    private int defaultBackgroundColor = -1;

    public MyItemTouchCallback(ItemTouchAdapter touchAdapter) {
        this.touchAdapter = touchAdapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 网格布局可上下左右拖拽，其他布局只能上下拖拽
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags = 0;
        // Swipe flags are 0 in both cases; only the drag directions differ.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT |
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        } else {
            dragFlags = ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
        return dragFlags;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        if (dragBackground != null) {
            viewHolder.itemView.setBackgroundDrawable(dragBackground);
        }
        if (defaultBackgroundColor != -1) {
            viewHolder.itemView.setBackgroundColor(defaultBackgroundColor);
        }
        // Resetting both fields to their empty values lets the next selection capture the
        // background again.
        dragBackground = null;
        defaultBackgroundColor = -1;
        if (dragListener != null) {
            dragListener.onDragEnd();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // 左右滑动时改变Item的透明度
            float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            // Fades the item as it moves sideways: at dX 150 on an item 600 pixels wide, the alpha
            // is 1 - 150/600 = 0.75.
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder sourceViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // 得到拖动ViewHolder的position
        int fromPosition = sourceViewHolder.getAdapterPosition();
        // 得到目标ViewHolder的position
        int toPosition = targetViewHolder.getAdapterPosition();
        // This callback does not notify the RecyclerView itself; moving the data and notifying the
        // adapter are left to touchAdapter. Returning true tells ItemTouchHelper the move
        // happened.
        touchAdapter.onMove(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        // 得到当拖拽的viewHolder的Position
        int position = viewHolder.getAdapterPosition();
        touchAdapter.onItemDismiss(position);
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 不在闲置状态
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE &&
                dragBackground == null && defaultBackgroundColor == -1) {

            // The background is captured only once per drag, while both fields are empty, so later
            // state changes before clearView keep the first value. A missing background is
            // recorded as color 0, which clearView sets back.
            Drawable background = viewHolder.itemView.getBackground();

            if (background == null) {
                defaultBackgroundColor = 0;
            } else {
                dragBackground = background;
            }
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * 返回自身，便于链式调用
     */
    public MyItemTouchCallback setOnDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;

        return this;
    }

    public interface ItemTouchAdapter {
        void onItemDismiss(int position);

        void onMove(int fromPosition, int toPosition);
    }

}
