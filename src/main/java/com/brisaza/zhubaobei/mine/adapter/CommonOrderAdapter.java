/*
 * Shows a list of orders, one card per order, with its code, a nested product list, an item count,
 * a total and up to three action buttons whose labels and visibility follow the order's status
 * string. Callers set the orders, the tab type and the click listener before binding. Each button
 * click reports the row position, the button's current label and an id or tracking number to one
 * shared OnActionBtnClickListener, so the listener tells actions apart by label text. On tab "4",
 * the status-driven setup is overridden by a fixed button set and the status label is hidden.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.adapter.ProductListAdapter;
import com.brisaza.zhubaobei.common.OnActionBtnClickListener;
import com.brisaza.zhubaobei.model.result.OrderList;

import java.util.List;

public class CommonOrderAdapter extends RecyclerView.Adapter<CommonOrderAdapter.CommonViewHolder> {

    /**
     * Held by reference, not copied, and getOrders returns this same list. setOrders calls no
     * notify method, so whoever changes it must refresh the RecyclerView.
     */
    private List<OrderList.BodyBean.ListBean> orders;
    /**
     * Every click handler calls this without a null check, so it must be set before any button is
     * tapped.
     */
    private OnActionBtnClickListener actionListener;
    /**
     * Starts empty rather than null. Only the value "4" changes binding, and onBindViewHolder also
     * tolerates null.
     */
    private String tabType = "";

    /* 获取订单 */
    public List<OrderList.BodyBean.ListBean> getOrders() {
        return orders;
    }

    /* 设置不同的tab类型 */
    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    /* 按钮点击事件监听 */
    public void setActionListener(OnActionBtnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the card the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_order, parent, false);
        return new CommonViewHolder(view);
    }

    /* 设置订单 */
    public void setOrders(List<OrderList.BodyBean.ListBean> orders) {
        this.orders = orders;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {

        // orders is non-null here, because getItemCount reports 0 rows for a null list and no bind
        // happens then.
        OrderList.BodyBean.ListBean order = orders.get(position);

        holder.mTitle.setText("订单编号：" + order.getCode());

        // A new ProductListAdapter and LinearLayoutManager are created on every bind, so a
        // recycled holder's inner list is replaced wholesale rather than updated.
        ProductListAdapter adapter = new ProductListAdapter();
        adapter.setItems(order.getItems());
        holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.mRecyclerView.setAdapter(adapter);

        holder.mPrice.setText("合计：￥" + order.getAmount());

        // Sums each item's num string; for example, nums "2" and "3" give "共5件商品". A null or
        // non-numeric num throws NumberFormatException out of the bind.
        int count = 0;
        for (int j = 0; j < order.getItems().size(); j++) {
            count += Integer.parseInt(order.getItems().get(j).getNum());
        }
        holder.mProductCount.setText("共" + count + "件商品");

        // A null status throws NullPointerException. A status outside "1" to "10" matches no case
        // and leaves the buttons and status text as the recycled holder last had them.
        switch (order.getStatus()) {
            // Each case sets the visibility of all three buttons and the text of every button it
            // shows, so a hidden button may keep an older label.
            case "1":  // 待付款
                holder.mBtnNegative.setText("取消");
                holder.mBtnPositive.setText("立即支付");
                holder.mStatus.setText("待付款");
                // Only the pay state uses the filled shape with white text. Every other case that
                // shows mBtnPositive resets it to the outlined style, so a recycled pay row does
                // not leak its look.
                holder.mBtnPositive.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_btn_upshelf));
                holder.mBtnPositive.setTextColor(holder.itemView.getResources().getColor(R.color.white));
                holder.mBtnPositive.setVisibility(View.VISIBLE);
                holder.mBtnNegative.setVisibility(View.VISIBLE);
                holder.mBtnAction.setVisibility(View.GONE);
                break;
            case "2":  // 待发货
                holder.mBtnAction.setText("退款");
                holder.mStatus.setText("待发货");
                holder.mBtnPositive.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_btn_profile));
                holder.mBtnPositive.setTextColor(holder.itemView.getResources().getColor(R.color.colorAccent));
                holder.mBtnNegative.setVisibility(View.GONE);
                holder.mBtnPositive.setVisibility(View.GONE);
                holder.mBtnAction.setVisibility(View.VISIBLE);
                break;
            case "3":  // 待收货
                holder.mBtnAction.setText("查看物流");
                holder.mBtnPositive.setText("确认收货");
                holder.mBtnNegative.setText("分享");
                holder.mStatus.setText("待收货");
                holder.mBtnPositive.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_btn_profile));
                holder.mBtnPositive.setTextColor(holder.itemView.getResources().getColor(R.color.colorAccent));
                holder.mBtnNegative.setVisibility(View.VISIBLE);
                holder.mBtnPositive.setVisibility(View.VISIBLE);
                holder.mBtnAction.setVisibility(View.VISIBLE);
                break;
            case "4":  // 待评价
                holder.mBtnPositive.setText("评价");
                holder.mBtnAction.setText("分享");
                holder.mBtnNegative.setText("退款");
                holder.mStatus.setText("待评价");
                holder.mBtnPositive.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_btn_profile));
                holder.mBtnPositive.setTextColor(holder.itemView.getResources().getColor(R.color.colorAccent));
                holder.mBtnNegative.setVisibility(View.VISIBLE);
                holder.mBtnPositive.setVisibility(View.VISIBLE);
                holder.mBtnAction.setVisibility(View.VISIBLE);
                break;
            case "5":  // 交易完成
                holder.mBtnNegative.setText("删除");
                holder.mBtnPositive.setText("");
                holder.mBtnAction.setText("分享");
                holder.mStatus.setText("交易完成");
                holder.mBtnNegative.setVisibility(View.VISIBLE);
                holder.mBtnPositive.setVisibility(View.GONE);
                holder.mBtnAction.setVisibility(View.VISIBLE);
                break;
            case "6":  // 违约
                holder.mBtnNegative.setText("违约");
                holder.mStatus.setText("违约");
                holder.mBtnNegative.setVisibility(View.VISIBLE);
                holder.mBtnPositive.setVisibility(View.GONE);
                holder.mBtnAction.setVisibility(View.GONE);
                break;
            case "7":  // 退款/售后
                holder.mBtnNegative.setText("查看详情");
                holder.mStatus.setText("退款/售后");
                holder.mBtnNegative.setVisibility(View.VISIBLE);
                holder.mBtnPositive.setVisibility(View.GONE);
                holder.mBtnAction.setVisibility(View.GONE);
                break;
            case "8":  // 待归还
                // The label chosen here also decides what code the positive click reports: "查看物流"
                // sends the return tracking number instead of the order id.
                if (TextUtils.isEmpty(order.getReturn_date()))
                    holder.mBtnPositive.setText("归还商品");
                else
                    holder.mBtnPositive.setText("查看物流");
                holder.mBtnAction.setText("分享");
                holder.mStatus.setText("待归还");
                holder.mBtnPositive.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_btn_profile));
                holder.mBtnPositive.setTextColor(holder.itemView.getResources().getColor(R.color.colorAccent));
                holder.mBtnNegative.setVisibility(View.GONE);
                holder.mBtnPositive.setVisibility(View.VISIBLE);
                holder.mBtnAction.setVisibility(View.VISIBLE);
                break;
            case "9":  // 交易关闭
                holder.mBtnNegative.setText("删除");
                holder.mStatus.setText("交易关闭");
                holder.mBtnNegative.setVisibility(View.VISIBLE);
                holder.mBtnPositive.setVisibility(View.GONE);
                holder.mBtnAction.setVisibility(View.GONE);
                break;
            // Shows the same status text as "5" but offers only an "已归还" button.
            case "10": // 已归还
                holder.mBtnNegative.setText("已归还");
                holder.mStatus.setText("交易完成");
                holder.mBtnNegative.setVisibility(View.VISIBLE);
                holder.mBtnPositive.setVisibility(View.GONE);
                holder.mBtnAction.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch so it wins: on tab "4", every row gets the review, share and
        // refund buttons with the outlined style whatever its status. On any other tab the status
        // label is shown again, since a recycled holder may have had it hidden.
        if (tabType != null && tabType.equals("4")) {
            holder.mBtnPositive.setText("评价");
            holder.mBtnAction.setText("分享");
            holder.mBtnNegative.setText("退款");
            holder.mStatus.setVisibility(View.GONE);
            holder.mBtnPositive.setBackground(holder.itemView.getResources().getDrawable(R.drawable.shape_btn_profile));
            holder.mBtnPositive.setTextColor(holder.itemView.getResources().getColor(R.color.colorAccent));
            holder.mBtnNegative.setVisibility(View.VISIBLE);
            holder.mBtnPositive.setVisibility(View.VISIBLE);
            holder.mBtnAction.setVisibility(View.VISIBLE);
        } else
            holder.mStatus.setVisibility(View.VISIBLE);

        // Listeners are reattached on each bind so they capture this row's order.
        // getAdapterPosition is read at click time, so it reflects moves since binding and can be
        // RecyclerView.NO_POSITION while the row is being removed.
        holder.mBtnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onActionButtonClick(holder.getAdapterPosition(), holder.mBtnNegative.getText().toString(), order.getId());
            }
        });

        holder.mBtnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported code defaults to the order id. Only the label "查看物流", as in status
                // "8" with a return date, switches it to the return tracking number.
                String code = order.getId();
                if (holder.mBtnPositive.getText().toString().equals("归还商品") || holder.mBtnPositive.getText().toString().equals("确认收货"))
                    code = order.getId();
                else if (holder.mBtnPositive.getText().toString().equals("查看物流"))
                    code = order.getReturn_track_num();
                actionListener.onActionButtonClick(holder.getAdapterPosition(), holder.mBtnPositive.getText().toString(), code);
            }
        });

        holder.mBtnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The middle button reports the shipping number when labelled "查看物流" (status "3")
                // and the order id for any other label.
                actionListener.onActionButtonClick(holder.getAdapterPosition(), holder.mBtnAction.getText().toString(), holder.mBtnAction.getText().toString().equals("查看物流") ? order.getShip_no() : order.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    /**
     * Holds one order card's views. ButterKnife fills the fields in the constructor, so they are
     * set once the holder exists.
     */
    public class CommonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.product_count)
        TextView mProductCount;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.btn_cancel)
        TextView mBtnNegative;
        @BindView(R.id.btn_action2)
        TextView mBtnAction;
        @BindView(R.id.status)
        TextView mStatus;
        @BindView(R.id.btn_action)
        TextView mBtnPositive;

        public CommonViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
