/*
 * Lists SelfGet body entries as single text rows and reports taps back by position. Callers supply
 * the data with setItems and may set an OnItemClickListener. Each row shows the entry's self_lift
 * value in the view with id text, and a tap passes the bound position to the listener.
 */
package com.brisaza.zhubaobei.productdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.model.result.SelfGet;

import java.util.List;

public class SelfGetListAdapter extends RecyclerView.Adapter<SelfGetListAdapter.DefaultViewHolder> {
    /**
     * May stay null, in which case clicks are ignored.
     */
    private OnItemClickListener listener;

    public List<SelfGet.BodyBean> getItems() {
        return items;
    }

    private List<SelfGet.BodyBean> items;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<SelfGet.BodyBean> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public DefaultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_get, parent, false);
        return new DefaultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DefaultViewHolder holder, int position) {
        SelfGet.BodyBean bodyBean = items.get(position);

        holder.textView.setText(bodyBean.getSelf_lift());

        // A new click handler is set on every bind, so a recycled row reports the position it now
        // shows rather than its earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the adapter can be attached before setItems is called.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class DefaultViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public DefaultViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view is looked up once per holder and reused on every bind.
            textView = itemView.findViewById(R.id.text);
        }
    }
}
