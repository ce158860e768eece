/*
 * Shows related products in a RecyclerView, one row each with a cover image, name, price and a
 * sale or rent badge. A tap on a row goes to an optional OnItemClickListener as the row position.
 * The list is supplied from outside through setRelatedProducts. This adapter never calls
 * notifyDataSetChanged itself, so the caller must refresh after setting the list.
 * RelativeViewHolder gets its row views through ButterKnife.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.model.result.RelativeProduct;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.RentUtils;

import java.util.List;

public class RelativeProductAdapter extends RecyclerView.Adapter<RelativeProductAdapter.RelativeViewHolder> {
    private OnItemClickListener itemClickListener;
    private List<RelativeProduct.BodyBean.RelatedProdListBean> relatedProducts;

    public List<RelativeProduct.BodyBean.RelatedProdListBean> getRelatedProducts() {
        return relatedProducts;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRelatedProducts(List<RelativeProduct.BodyBean.RelatedProdListBean> relatedProducts) {
        // Keeps the given list itself rather than a copy, so later changes to it appear at the
        // next bind.
        this.relatedProducts = relatedProducts;
    }

    @NonNull
    @Override
    public RelativeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relative_product, parent, false);
        return new RelativeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelativeViewHolder holder, final int position) {
        // The list must be non-null here; getItemCount returns 0 for a null list, so no bind
        // happens in that case.
        RelativeProduct.BodyBean.RelatedProdListBean relatedProduct = relatedProducts.get(position);
        GlideHelper.loadImage(holder.itemView.getContext(), relatedProduct.getMain_image(), holder.mCover);
        // A rent_sale of "2" marks a sale item and any other value, such as "1", a rental;
        // rent_sale must not be null because equals is called on it.
        boolean isSale = relatedProduct.getRent_sale().equals("2");
        // The unit label shows only for rentals.
        holder.mUnit.setVisibility(isSale ? View.GONE : View.VISIBLE);
        holder.mTitle.setText(relatedProduct.getProd_name());
        // Sale items show present_price, and rentals show RentUtils.formatDailyRent of the weekly
        // rent amount; both get the ￥ prefix.
        holder.mPrice.setText("￥" + (isSale ? relatedProduct.getPresent_price() : RentUtils.formatDailyRent(relatedProduct.getWeek_rent_amount())));
        // The badge reads 售 (sale) or 租 (rent), following isSale.
        holder.mStatus.setText(isSale ? "售":"租");
        // itemClickListener is read at tap time, so a listener set after binding still fires; the
        // reported position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return relatedProducts == null ? 0 : relatedProducts.size();
    }

    /**
     * The constructor fills the annotated view fields from itemView through ButterKnife.bind.
     */
    public class RelativeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.unit)
        TextView mUnit;
        @BindView(R.id.btn_buy)
        TextView mBtnBuy;
        @BindView(R.id.status)
        TextView mStatus;

        public RelativeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
