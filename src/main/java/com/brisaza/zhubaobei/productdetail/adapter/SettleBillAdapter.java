/*
 * Shows the lines of an order being settled, each as either a rental or a sale with its own price
 * layout. onCreateViewHolder inflates item_settle_bill, and onBindViewHolder picks the rent or
 * sale branch from the entry's rentFlag. Because rows are recycled, each branch sets the text and
 * visibility of the views it uses.
 */
package com.brisaza.zhubaobei.productdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.SpUtil;

import java.util.List;

public class SettleBillAdapter extends RecyclerView.Adapter<SettleBillAdapter.SettleBillViewHolder> {
    private List<SettleOrderBody> items;

    public void setItems(List<SettleOrderBody> items) {
        this.items = items;
    }

    public List<SettleOrderBody> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull SettleBillViewHolder holder, int position) {
        SettleOrderBody item = items.get(position);

        GlideHelper.loadImage(holder.itemView.getContext(), item.getCover(), holder.mCover);
        holder.mTitle.setText(item.getTitle());

        // The quantity shows with an x prefix, so a num of 2 reads x2.
        holder.mCount.setText("x" + item.getNum());
        // The badge depends only on the stored are_they_members flag, not on the entry, so every
        // row shows the same badge.
        holder.vipFlag.setImageResource(SpUtil.getInstance().getBoolean("are_they_members")?R.drawable.vip_bill:R.drawable.normal);
        // Only the exact string Y selects the rental branch; any other value is treated as a sale.
        boolean isRent = item.getRentFlag().equals("Y");
        if (isRent) {
            //检查会员等级
            boolean vip_bill = false;
            // These views may have been hidden when this holder last showed a sale row or a VIP
            // row, so they are made visible again before the VIP check.
            holder.price_layout.setVisibility(View.VISIBLE);
            holder.mRentDuration.setVisibility(View.VISIBLE);
            holder.textView_vip_tips.setVisibility(View.GONE);
            holder.mRentLabel.setVisibility(View.VISIBLE);
            holder.mDeposit.setVisibility(View.VISIBLE);
            // Restores the label text captured from the layout, since sale rows overwrite it.
            holder.mPriceLabel.setText(holder.mPriceLabelText);
            // Card levels other than 1 get VIP treatment only in the first three positions. With
            // card_level 2, position 1 hides the price row and shows the tips, while position 3
            // shows the normal rent price.
            if (item.getCard_level()!=null && !item.getCard_level().equals("1")) {
                if (position < 3) {
                    //前3个显示会员内容
                    vip_bill = true;
                    holder.price_layout.setVisibility(View.INVISIBLE);
                    holder.mRentDuration.setVisibility(View.GONE);
                    holder.textView_vip_tips.setVisibility(View.VISIBLE);
                }
            }

            holder.mRentLabel.setText("押金：");
            // VIP rows show ￥0 whatever the rent price; other rows show the entry's rentPrice.
            holder.mPrice.setText("￥"+(vip_bill?0:String.valueOf(item.getRentPrice()))+"");
            holder.mDeposit.setText("￥" + String.valueOf(item.getDeposit()));

            // week maps to 周 and day to 天; any other unit is shown in months.
            switch (item.getRentUnit()) {
                case "week":
                    holder.mRentDuration.setText("租期：" + item.getRentTerm() + "周");
                    break;
                case "day":
                    holder.mRentDuration.setText("租期：" + item.getRentTerm() + "天");
                    break;
                default:
                    holder.mRentDuration.setText("租期：" + item.getRentTerm() + "月");
                    break;
            }
        } else {
            holder.mPriceLabel.setText("售价：");
            holder.mPrice.setText("￥" + item.getSalesPrice());
            holder.mRentLabel.setVisibility(View.GONE);
            holder.mDeposit.setVisibility(View.GONE);
            holder.mRentDuration.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public SettleBillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settle_bill, parent, false);
        return new SettleBillViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public class SettleBillViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.vip_flag)
        ImageView vipFlag;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.count)
        TextView mCount;
        @BindView(R.id.price_label)
        TextView mPriceLabel;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.rent_label)
        TextView mRentLabel;
        @BindView(R.id.deposit)
        TextView mDeposit;
        @BindView(R.id.rent_duration)
        TextView mRentDuration;
        @BindView(R.id.product_count)
        TextView mProductCount;
        @BindView(R.id.textView_vip_tips)
        TextView textView_vip_tips;
        @BindView(R.id.price_layout)
        LinearLayout price_layout;
        /**
         * Keeps the price label text from the inflated layout so that rental rows can restore it
         * after the holder has shown a sale row.
         */
        final CharSequence mPriceLabelText;

        public SettleBillViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mPriceLabelText = mPriceLabel.getText();
        }
    }
}
