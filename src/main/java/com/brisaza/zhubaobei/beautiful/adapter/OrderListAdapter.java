/*
 * Shows one row per order, each with a checkable title, a creation date and a nested product list.
 * The checkbox writes straight back to the order bean's select flag, so callers read the user's
 * choices from getOrders rather than from the views.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.OrderList;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder> {

    /**
     * Stays null until setOrders is called; getItemCount treats null as an empty list.
     */
    private List<OrderList.BodyBean.ListBean> orders;

    /**
     * The list is stored as given and nothing is refreshed, so the caller has to notify the
     * adapter after replacing it.
     */
    public void setOrders(List<OrderList.BodyBean.ListBean> orders) {
        this.orders = orders;
    }

    public List<OrderList.BodyBean.ListBean> getOrders() {
        return orders;
    }

    @Override
    public void onBindViewHolder(OrderListViewHolder holder, int position) {

        // The bean is captured as final so the checkbox listener further down updates this order
        // and not whatever the holder shows later.
        final OrderList.BodyBean.ListBean order = orders.get(position);
        holder.mTitle.setText("订单编号：" +  order.getCode());
        // The old listener is removed before setChecked; otherwise a recycled holder would write
        // this order's state into the order it showed before.
        holder.mTitle.setOnCheckedChangeListener(null);
        holder.mTitle.setChecked(order.isSelect());
        // Only the first ten characters are shown, for example the date part of a "yyyy-MM-dd
        // HH:mm:ss" value; a shorter create_date throws.
        holder.mDate.setText(order.getCreate_date().substring(0,10));
        // A new product adapter and layout manager are built on every bind, so the nested list
        // always shows the current order's items.
        ProductListAdapter adapter = new ProductListAdapter();
        adapter.setItems(order.getItems());
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.mRecyclerView.setAdapter(adapter);

        // The listener goes on only after the checked state is set, so the setChecked call above
        // does not fire it.
        holder.mTitle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                order.setSelect(isChecked);
            }
        });
    }

    @Override
    public OrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false);
        return new OrderListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Zero rows before setOrders has been called.
        return orders == null ? 0 : orders.size();
    }

    public class OrderListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        CheckBox mTitle;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;

        public OrderListViewHolder(View itemView) {
            super(itemView);
            // Binds the row's views into the fields annotated above; the layout must contain all
            // three ids.
            ButterKnife.bind(this, itemView);
        }
    }
}
