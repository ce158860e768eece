/*
 * Shows red packets in a RecyclerView, one item_redpacket row per entry, and reports the id and
 * balance of a tapped packet to a listener. setItems, setSelectable and setListener only store
 * state, and onBindViewHolder reads all three when a row is bound. None of them notifies the
 * adapter, so the caller must refresh the list after changing them. A row is enabled for taps only
 * when its status is "Y" and the adapter is selectable. Other packets are drawn dimmed.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.RedPacket;

import java.util.List;

public class RedPacketListAdapter extends RecyclerView.Adapter<RedPacketListAdapter.RedPacketViewHolder> {

    private List<RedPacket.BodyBean> items;
    private OnSelectListener listener;
    /**
     * False by default, so every row stays disabled until setSelectable(true) is called and the
     * rows are rebound.
     */
    private boolean selectable = false;

    public List<RedPacket.BodyBean> getItems() {
        return items;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list reference as given; later changes to that list show up on the next
     * bind.
     */
    public void setItems(List<RedPacket.BodyBean> items) {
        this.items = items;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public interface OnSelectListener{
        void onSelect(String id, String total_money);
    }

    @Override
    public void onBindViewHolder(final RedPacketViewHolder holder, int position) {
        final RedPacket.BodyBean bean = items.get(position);
        // The balance string is parsed and the float is formatted back, so "10" shows as ￥10.0 and
        // "12.5" as ￥12.5; a null or non-numeric balance throws here.
        holder.mPrice.setText(String.format("￥%s", Float.parseFloat(bean.getBalance())));
        holder.mHint.setText(bean.getRemarks());
        holder.mPacketType.setText(bean.getCoupon_name());
        // Calls equals on getStatus(), so a null status throws; both conditions must hold for the
        // row to be enabled.
        holder.mContentLayout.setEnabled(bean.getStatus().equals("Y") && selectable);
        // Dimming depends only on status, so a "Y" packet stays fully opaque even when the adapter
        // is not selectable.
        holder.mContentLayout.setAlpha(bean.getStatus().equals("Y") ? 1f : 0.5f);
        // Shows only the first ten characters, a yyyy-MM-dd prefix of a "yyyy-MM-dd HH:mm:ss"
        // value; shorter or null dates blank the field so a recycled row does not keep an old
        // date.
        if (bean.getInvalid_date() != null && bean.getInvalid_date().length() >= 10){
            holder.mDate.setText(String.format("有效截止日期：%s", bean.getInvalid_date().substring(0, 10)));
        } else {
            holder.mDate.setText("");
        }
        // A disabled view does not fire onClick, so only enabled rows reach the listener;
        // setListener must have been called before such a row is tapped.
        holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the raw balance string, not the parsed float shown on screen.
                listener.onSelect(bean.getId(), bean.getBalance());
            }
        });
    }

    @Override
    public RedPacketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redpacket, parent, false);
        return new RedPacketViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the list can be shown before data arrives.
        return items == null ? 0 : items.size();
    }

    public class RedPacketViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.contentLayout)
        RelativeLayout mContentLayout;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.hint)
        TextView mHint;
        @BindView(R.id.packet_type)
        TextView mPacketType;
        @BindView(R.id.date)
        TextView mDate;

        public RedPacketViewHolder(View itemView) {
            super(itemView);
            // The generated binding fills the @BindView fields from itemView; it throws if any of
            // them is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
