/*
 * Lists share orders in a RecyclerView under month headers. Each row shows a cover, product name,
 * share status and order code. The header is visible on the first row and wherever the year-month
 * differs from the previous row's. Rows get no click handling. Grouping compares only neighbouring
 * rows, so items from the same month must be adjacent.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.ShareOrderList;
import com.brisaza.zhubaobei.utils.GlideHelper;

import java.util.List;

public class ShareOrderAdapter extends RecyclerView.Adapter<ShareOrderAdapter.ShareOrderViewHolder> {

    /**
     * Set by the caller; while it is null the adapter reports zero rows.
     */
    private List<ShareOrderList.BodyBean.ListBean> items;

    public void setItems(List<ShareOrderList.BodyBean.ListBean> items) {
        this.items = items;
    }

    public List<ShareOrderList.BodyBean.ListBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ShareOrderViewHolder holder, int position) {
        ShareOrderList.BodyBean.ListBean bean = items.get(position);
        GlideHelper.loadImage(holder.itemView.getContext(), bean.getMain_image(), holder.mCover);
        holder.mTitle.setText(bean.getProd_name());
        // The first seven characters form a yyyy-MM prefix, and replacing its single dash turns
        // YYYY-MM into YYYY年MM月; create_date needs at least seven characters.
        holder.mDate.setText(bean.getCreate_date().substring(0, 7).replace("-", "年") + "月");
        // A month that differs from the previous row's shows the header; position 0 lands in the
        // else branch and is fixed below.
        if (position != 0 && !items.get(position - 1).getCreate_date().substring(0, 7).equals(items.get(position).getCreate_date().substring(0, 7))){
            holder.mDateLayout.setVisibility(View.VISIBLE);
        }else{
            holder.mDateLayout.setVisibility(View.GONE);
        }
        // Only "1" shows the sent text, and any other status shows success; a null status throws.
        if (bean.getShare_status().equals("1")){
            holder.mStatus.setText("分享已发出");
        }else{
            holder.mStatus.setText("分享成功 ！");
        }

        // The first row always shows its month header, overriding the hidden state set above.
        if (position == 0) {
            holder.mDateLayout.setVisibility(View.VISIBLE);
        }
        // Set on every bind, so recycled rows never show a stale code.
        holder.mOrderNumber.setText("订单编号：" + bean.getCode());
    }

    @Override
    public ShareOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_order, parent, false);
        return new ShareOrderViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Returns zero when no list has been set.
        return items == null ? 0 : items.size();
    }

    public class ShareOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.status)
        TextView mStatus;
        @BindView(R.id.dateLayout)
        RelativeLayout mDateLayout;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.order_number)
        TextView mOrderNumber;

        public ShareOrderViewHolder(View itemView) {
            super(itemView);
            // The generated binding fills the annotated fields and throws if a required view is
            // missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
