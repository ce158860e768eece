/*
 * Draws each tag as a text view whose selected state and colour follow its bean's select flag:
 * white when on, the default text colour when off. The selection lives in the beans, so after taps
 * a caller reads getData() to learn which tags are on. setData keeps the caller's list itself, and
 * notifyDataChanged must follow it for the rows to redraw.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.model.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * Style tags (style, use, material). A tap flips the tag's select flag, then tells the listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private OnItemClickListener listener;
    /**
     * Starts empty; getItemCount also accepts null, which then counts as zero rows.
     */
    private List<Style.BodyBean> data = new ArrayList<>();

    public List<Style.BodyBean> getData() {
        return data;
    }

    public void setData(List<Style.BodyBean> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FilterViewHolder holder, int position) {
        Style.BodyBean bean = data.get(position);
        holder.mTitle.setText(bean.getTypename());
        holder.mTitle.setSelected(bean.isSelect());
        holder.mTitle.setTextColor(holder.itemView.getResources().getColor(bean.isSelect() ? R.color.white : R.color.defaultTextColor));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so a row
                // that has moved since binding flips its current bean.
                int index = holder.getAdapterPosition();
                data.get(index).setSelect(!data.get(index).isSelect());
                // Rebinding the row reapplies the selected state and text colour for the new flag
                // before the listener hears of the tap.
                notifyItemChanged(index);
                if (listener != null) {
                    listener.onItemClick(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;

        public FilterViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.textView_filter);
        }
    }
}
