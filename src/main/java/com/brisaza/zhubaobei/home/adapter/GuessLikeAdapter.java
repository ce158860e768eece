/*
 * Fills a list of recommended products from GuessLike bodies: each row shows the cover image,
 * name, collect count and a yuan-prefixed price, and a tap opens ProductDetailActivity with the
 * product's id under the "id" extra. Before setItems is called the adapter reports three rows and
 * binds nothing into them, so they keep whatever item_guess_like inflates to. setItems only stores
 * the list, without notifying the RecyclerView.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.GuessLike;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.GlideHelper;

import java.util.List;

public class GuessLikeAdapter extends RecyclerView.Adapter<GuessLikeAdapter.GuessLikeViewHolder> {
    private List<GuessLike.BodyBean> items;

    public void setItems(List<GuessLike.BodyBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(GuessLikeViewHolder holder, int position) {
        // Reached for the three rows reported while no list is set; they are left as inflated.
        if (items == null)
            return;
        final GuessLike.BodyBean bodyBean = items.get(position);
        GlideHelper.loadImage(holder.itemView.getContext(), bodyBean.getMain_image(), holder.mCover);
        holder.mTitle.setText(bodyBean.getProd_name());
        // TextUtils.isEmpty covers both null and "", and either shows as "0".
        holder.mLikeNum.setText(TextUtils.isEmpty(bodyBean.getCollect_count()) ? "0" : bodyBean.getCollect_count());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
                intent.putExtra("id", bodyBean.getId());
                holder.itemView.getContext().startActivity(intent);
            }
        });
        // Price comes from rent_amount when rent_sale is "1" or "3" and from present_price for any
        // other value; a null rent_sale makes the string switch throw a NullPointerException.
        switch (bodyBean.getRent_sale()) {
            case "1":
                // Concatenating the parsed float prints its float form, so "12" shows as "￥12.0"
                // and "99.5" as "￥99.5"; a non-numeric amount throws NumberFormatException.
                holder.mPrice.setText("￥" + Float.parseFloat(bodyBean.getRent_amount()));
                break;
            case "3":
                holder.mPrice.setText("￥" + Float.parseFloat(bodyBean.getRent_amount()));
                break;
            default:
                holder.mPrice.setText("￥" + Float.parseFloat(bodyBean.getPresent_price()));
                break;
        }
    }

    @Override
    public GuessLikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guess_like, parent, false);
        return new GuessLikeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Three rows with no list; onBindViewHolder returns early for each of them.
        return items == null ? 3 : items.size();
    }

    public class GuessLikeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cardView)
        CardView mCardView;
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.likeNum)
        TextView mLikeNum;

        public GuessLikeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
