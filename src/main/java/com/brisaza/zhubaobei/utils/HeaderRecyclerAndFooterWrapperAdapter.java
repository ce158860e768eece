/*
 * Forwards the wrapped adapter's change events with positions shifted past the headers, so its
 * notifications reach the list without the caller translating positions. Header layouts and their
 * data sit in two parallel lists indexed by header position. A view type found among the header
 * layout ids sends creation and binding down the header path. Every other position goes to the
 * wrapped adapter with the header count subtracted.
 */
package com.brisaza.zhubaobei.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts header rows, each inflated from a layout and bound with its data by onBindHeader, before
 * the items of the wrapped adapter. A header's view type is its layout id; in a staggered grid it
 * spans all columns. Positions of the wrapped adapter are shifted by the header count.
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter innerAdapter;
    /**
     * Kept the same length as headerData; index i in both lists describes header row i.
     */
    private final List<Integer> headerLayouts = new ArrayList<>();
    private final List<Object> headerData = new ArrayList<>();

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
        // Registered once for the wrapper's life. With two headers, for example, an insert at
        // inner position 0 is passed on as an insert at position 2.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + getHeadersCount(), toPosition + getHeadersCount());
            }
        });
    }

    protected abstract void onBindHeader(ViewHolder holder, int position, int viewType, Object data);

    public void addHeaderView(int layoutId, Object data) {
        headerLayouts.add(layoutId);
        headerData.add(data);
        // Headers are only ever appended, so the new one sits at the last header position, just
        // before the first inner item.
        notifyItemInserted(headerLayouts.size() - 1);
    }

    /**
     * Replaces the data handed to onBindHeader for the header at this position.
     */
    public void setHeaderData(int position, Object data) {
        // No change is notified here; the row shows the new data the next time it is bound.
        headerData.set(position, data);
    }

    public int getHeadersCount() {
        return headerLayouts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeadersCount()) {
            return headerLayouts.get(position);
        }
        return innerAdapter.getItemViewType(position - getHeadersCount());
    }

    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type equal to a header layout id is built as a header, so the wrapped adapter's
        // view types must differ from those ids.
        if (headerLayouts.contains(viewType)) {
            ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            // Only staggered grids get a full span here; other layout managers lay out the header
            // as they would any other row.
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
            return holder;
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeadersCount()) {
            onBindHeader((ViewHolder) holder, position, headerLayouts.get(position), headerData.get(position));
        } else {
            // Inner positions start at 0, so with 3 headers, wrapper position 5 binds inner item
            // 2.
            innerAdapter.onBindViewHolder(holder, position - getHeadersCount());
        }
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + innerAdapter.getItemCount();
    }
}
