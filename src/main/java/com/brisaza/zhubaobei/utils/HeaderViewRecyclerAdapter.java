/*
 * Wraps another RecyclerView adapter and shows header views before its items and footer views
 * after them. Positions run as headers, then wrapped items, then footers. View types are split
 * into three ranges so that onCreateViewHolder can tell which part a type came from. Change
 * notifications from the wrapped adapter arrive through dataObserver and are sent on, shifted by
 * the header count.
 */
package com.brisaza.zhubaobei.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sends each change from the wrapped adapter on with its positions moved past the headers;
     * with 2 headers, an insert at wrapped position 0 becomes an insert at position 2.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            int headerCount = getHeaderCount();
            notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
        }
    };

    /**
     * Header types count up from this base, one per header. Footer types start 10 above it, so
     * header types stay apart from footer types only while there are fewer than 10 headers.
     * Wrapped types start 20 above the base.
     */
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER_BASE = Integer.MIN_VALUE + 10;
    private static final int TYPE_WRAPPED_BASE = Integer.MIN_VALUE + 20;

    private static final int TYPE_STEP = 100;

    private static class StaticViewHolder extends RecyclerView.ViewHolder {
        StaticViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Maps each bound adapter class to its type offset. Entries are never removed, so a class that
     * is bound again reuses its first offset.
     */
    private Map<Class, Integer> itemTypeOffsets = new HashMap<>();

    private RecyclerView.Adapter wrappedAdapter;

    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        bindWrappedAdapter(adapter);
    }

    private int getWrappedItemTypeOffset() {
        return itemTypeOffsets.get(wrappedAdapter.getClass());
    }

    private int getFooterCount() {
        return footerViews.size();
    }

    private int getHeaderCount() {
        return headerViews.size();
    }

    private int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header's type is TYPE_HEADER_BASE plus its index. With 2 headers, types MIN_VALUE and
        // MIN_VALUE+1 fall below MIN_VALUE+2 and map back to header indexes 0 and 1.
        if (viewType < TYPE_HEADER_BASE + getHeaderCount()) {
            return new StaticViewHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
        }

        if (viewType < TYPE_FOOTER_BASE + getFooterCount()) {
            return new StaticViewHolder(footerViews.get(viewType - TYPE_FOOTER_BASE));
        }
        // Any other type is a wrapped type; subtracting the class offset gives back the type the
        // wrapped adapter returned.
        return wrappedAdapter.onCreateViewHolder(parent, viewType - getWrappedItemTypeOffset());
    }

    @Override
    public int getItemViewType(int position) {//计算item类型 position相当于item索引

        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return TYPE_HEADER_BASE + position;
        }

        int wrappedItemCount = wrappedAdapter.getItemCount();
        if (position < headerCount + wrappedItemCount) {
            // Adds the class offset so the wrapped type lands in that class's own block; for the
            // first bound class, wrapped type 3 becomes MIN_VALUE+23.
            return getWrappedItemTypeOffset() + wrappedAdapter.getItemViewType(position - headerCount);
        }

        // Footer index plus footer base; with 2 headers and 5 wrapped items, position 7 is footer
        // 0 and gets TYPE_FOOTER_BASE.
        return TYPE_FOOTER_BASE - headerCount - wrappedItemCount + position;
    }

    public void clearFooterViews() {
        footerViews.clear();
    }

    public void clearHeaderViews() {
        headerViews.clear();
    }

    /**
     * Reports the old adapter's items as removed and the new adapter's items as inserted at the
     * same place, just after the headers.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (wrappedAdapter != null && wrappedAdapter.getItemCount() > 0) {
            notifyItemRangeRemoved(getHeaderCount(), wrappedAdapter.getItemCount());
        }

        bindWrappedAdapter(adapter);
        notifyItemRangeInserted(getHeaderCount(), wrappedAdapter.getItemCount());
    }

    public void addFooterView(View view) {
        footerViews.add(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int headerCount = getHeaderCount();
        // Header and footer holders wrap views that are already built, so only positions inside
        // the wrapped range are bound, shifted back by the header count.
        if (position < headerCount) {
            return;
        }

        if (position < headerCount + wrappedAdapter.getItemCount()) {
            wrappedAdapter.onBindViewHolder(holder, position - headerCount);
        }
    }

    /**
     * Headers, wrapped items and footers together.
     */
    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getWrappedItemCount();
    }

    private void registerItemType(Class type) {
        // The offset comes from the number of classes registered so far, in steps of TYPE_STEP:
        // the first class gets TYPE_WRAPPED_BASE and the second TYPE_WRAPPED_BASE+100.
        itemTypeOffsets.put(type, TYPE_WRAPPED_BASE + (itemTypeOffsets.size()) * TYPE_STEP);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);

    }

    private void bindWrappedAdapter(RecyclerView.Adapter adapter) {

        // Detaches from the old adapter first so that its later changes are no longer forwarded.
        if (wrappedAdapter != null) {
            wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        wrappedAdapter = adapter;

        Class wrappedAdapterClass = wrappedAdapter.getClass();
        if (!itemTypeOffsets.containsKey(wrappedAdapterClass)) {
            registerItemType(wrappedAdapterClass);
        }

        wrappedAdapter.registerAdapterDataObserver(dataObserver);
    }
}
