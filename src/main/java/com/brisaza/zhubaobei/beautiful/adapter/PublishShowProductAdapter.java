/*
 * Shows one row per order, with the order code, the first ten characters of the creation date and
 * a nested list of the order's products. Each bind creates a fresh ProductListAdapter and
 * LinearLayoutManager for the nested list. The delete button removes the order from items and
 * rebinds the whole list.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.OrderList;

import java.util.ArrayList;
import java.util.List;

public class PublishShowProductAdapter extends RecyclerView.Adapter<PublishShowProductAdapter.PublishViewHolder> {

    /**
     * setItems keeps the caller's list, so deletions made here also change that list.
     */
    private List<OrderList.BodyBean.ListBean> items = new ArrayList<>();

    public List<OrderList.BodyBean.ListBean> getItems() {
        return items;
    }

    public void setItems(List<OrderList.BodyBean.ListBean> items) {
        this.items = items;
    }

    @Override
    public PublishShowProductAdapter.PublishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_swipe, parent, false);
        return new PublishViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PublishShowProductAdapter.PublishViewHolder holder, int position) {
        OrderList.BodyBean.ListBean listBean = items.get(position);
        holder.mTitle.setText("订单编号：" + listBean.getCode());
        // create_date must have at least ten characters, or substring throws.
        holder.mDate.setText(listBean.getCreate_date().substring(0, 10));

        // A new nested adapter is built on every bind, so a recycled holder never shows another
        // order's products.
        ProductListAdapter productListAdapter = new ProductListAdapter();
        productListAdapter.setItems(listBean.getItems());

        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.mRecyclerView.setAdapter(productListAdapter);

        holder.mName.setVisibility(View.VISIBLE);
        holder.mName.setText("订单编号：" + listBean.getCode());
        // The checkbox title is hidden, and the order code appears through mName instead.
        holder.mTitle.setVisibility(View.GONE);

        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the holder is no longer tied to a row, so there is nothing to
                // remove.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The position is read at tap time, so the removal still targets the right order
                // after earlier deletions. notifyDataSetChanged then rebinds every row.
                items.remove(holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class PublishViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        CheckBox mTitle;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.btnDelete)
        TextView mBtnDelete;

        public PublishViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
