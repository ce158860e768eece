/*
 * Lists the products of one order, with each row showing a cover, name, quantity and price data.
 * onBindViewHolder chooses a rental or sale display based on rent_flag. It hides the divider on
 * the last row, shows the hint only when there is a booking status, and for members decides
 * whether the unit label is shown. A tap on the cover opens ProductDetailActivity with the product
 * id. Every visibility is set on each bind because holders are recycled.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.ItemsBean;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.SpUtil;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListViewHolder> {

    /**
     * Null until setItems is called. getItemCount then reports 0, so onBindViewHolder is never
     * reached with a null list.
     */
    private List<ItemsBean> items;

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    @Override
    public ProductListAdapter.ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relative_product, parent, false);
        return new ProductListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductListAdapter.ProductListViewHolder holder, int position) {
        ItemsBean itemsBean = items.get(position);
        GlideHelper.loadImage(holder.itemView.getContext(), itemsBean.getMain_image(), holder.mCover);
        holder.mTitle.setText(itemsBean.getProd_name());
        // The quantity is prefixed with "x", so 2 shows as "x2". The buy button is hidden in every
        // row.
        holder.mProductCount.setText("x" + itemsBean.getNum());
        holder.mProductCount.setVisibility(View.VISIBLE);
        holder.mBtnBuy.setVisibility(View.GONE);

        // Only the last row hides the divider, and a single item is also the last row. With 3
        // items, rows 0 and 1 show it and row 2 hides it.
        if (position == 0 && items.size() == 1) {
            holder.mLine.setVisibility(View.GONE);
        } else if (position == items.size() - 1) {
            holder.mLine.setVisibility(View.GONE);
        } else {
            holder.mLine.setVisibility(View.VISIBLE);
        }

        holder.mCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
                intent.putExtra("id", itemsBean.getProd_id());
                holder.itemView.getContext().startActivity(intent);
            }
        });

        // A flag of exactly "Y" selects the rental display of rent, deposit and term. Any other
        // value selects the sale display.
        if (itemsBean.getRent_flag().equals("Y")) {
            holder.mStatus.setText("租");
            holder.mPrice.setText("￥" + itemsBean.getRent_amount());
            holder.mDeposit.setText("押金：" + itemsBean.getDeposit_amount());
            if (!TextUtils.isEmpty(itemsBean.getRent_unit())) {
                // "week" and "day" pick their own unit. Every other non-empty unit is shown as
                // months.
                switch (itemsBean.getRent_unit()) {
                    case "week":
                        holder.mRentDuration.setText("租期：" + itemsBean.getRent_term() + "周");
                        break;
                    case "day":
                        holder.mRentDuration.setText("租期：" + itemsBean.getRent_term() + "日");
                        break;
                    default:
                        holder.mRentDuration.setText("租期：" + itemsBean.getRent_term() + "月");
                        break;
                }
            } else {
                holder.mRentDuration.setText("租期：未知");
            }
            holder.mDeposit.setVisibility(View.VISIBLE);
            holder.mRentDuration.setVisibility(View.VISIBLE);
        } else {
            // Sale rows always hide the unit. For rental rows, the unit is set only in the member
            // block below.
            holder.mUnit.setVisibility(View.GONE);
            holder.mStatus.setText("售");
            holder.mPrice.setText("￥" + itemsBean.getPrice());
            holder.mDeposit.setVisibility(View.GONE);
            holder.mRentDuration.setVisibility(View.GONE);
        }

        // The hint is visible whenever the booking status is non-empty.
        if (TextUtils.isEmpty(itemsBean.getBook_status())) {
            holder.mHint.setVisibility(View.GONE);
        } else {
            holder.mHint.setVisibility(View.VISIBLE);
        }

        try {
            // Applies to members with rental items only. The unit is hidden when extra_rent is "1"
            // and shown otherwise, including when it is null. Any exception here is printed and
            // binding continues.
            if (SpUtil.getInstance().getBoolean("are_they_members")) {
                if (itemsBean.getRent_flag().equals("Y")) {
                    if (itemsBean.getExtra_rent() != null && itemsBean.getExtra_rent().equals("1")) {
                        holder.mUnit.setVisibility(View.GONE);
                    } else {
                        holder.mUnit.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A missing list reports an empty list rather than failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the row views, which ButterKnife fills in the constructor.
     */
    public class ProductListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.product_count)
        TextView mProductCount;
        @BindView(R.id.btn_buy)
        TextView mBtnBuy;
        @BindView(R.id.line)
        View mLine;
        @BindView(R.id.rent_duration)
        TextView mRentDuration;
        @BindView(R.id.deposit)
        TextView mDeposit;
        @BindView(R.id.status)
        TextView mStatus;
        @BindView(R.id.hint)
        TextView mHint;
        @BindView(R.id.unit)
        TextView mUnit;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
