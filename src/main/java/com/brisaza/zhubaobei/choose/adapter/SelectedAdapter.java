/*
 * Lists the selected filter labels as removable chips and reports clicks on a whole row to an
 * OnItemClickListener by adapter position. The list it holds is the caller's, so getItems and
 * setItems share one instance with whoever set it.
 */
package com.brisaza.zhubaobei.choose.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectedAdapter extends RecyclerView.Adapter<SelectedAdapter.FilterViewHolder> {

    private OnItemClickListener listener;
    /**
     * Starts as an empty list, so the adapter shows no rows until items are set.
     */
    private List<String> items = new ArrayList<>();

    public List<String> getItems() {
        return items;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the reference without refreshing; the caller must notify the adapter, and a null list
     * gives zero rows.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        // Only the text is bound here; the close icon gets no handler of its own, so taps on it
        // reach the row listener.
        holder.mTitle.setText(items.get(position));

        // A new click listener is set on each bind, replacing the one from the holder's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at click time, so after moves or removals the
                    // listener gets the current index; it can be RecyclerView.NO_POSITION (-1)
                    // while the row is being removed.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_selected, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.btn_close)
        ImageView mBtnClose;

        public FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
