/*
 * Lists a user's collected products in a RecyclerView, with a cover image, title and price in each
 * row. onBindViewHolder loads the cover through GlideHelper and picks which price to show. It also
 * makes a row tap open ProductDetailActivity for that product's id. The product list is held by
 * reference through setProducts and getProducts.
 */
package com.brisaza.zhubaobei.mine.adapter;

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
import com.brisaza.zhubaobei.model.result.CollectProduct;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.GlideHelper;

import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ProductViewHolder> {

    private List<CollectProduct.BodyBean.ListBean> products;

    public void setProducts(List<CollectProduct.BodyBean.ListBean> products) {
        this.products = products;
    }

    public List<CollectProduct.BodyBean.ListBean> getProducts() {
        return products;
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, int position) {
        final CollectProduct.BodyBean.ListBean product = products.get(position);
        GlideHelper.loadImage(holder.itemView.getContext(), product.getMain_image(), holder.mCover);
        // The present price wins when it is non-empty, otherwise the list price is shown. For
        // example, present "88" with price "120" shows "￥88", and an empty present price shows
        // "￥120".
        holder.mPrice.setText("￥" +
                (TextUtils.isEmpty(product.getPresent_price()) ? product.getPrice() : product.getPresent_price()) + "");
        holder.mTitle.setText(product.getProd_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
                // Only the product id is passed to the detail screen, under the key "id".
                intent.putExtra("id", product.getProdid());
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_product, parent, false);
        return new ProductViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // There are zero rows until setProducts supplies a list.
        return products == null ? 0 : products.size();
    }

    /**
     * Binds its three views once on creation through ButterKnife, so later binds only set their
     * contents.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.price)
        TextView mPrice;

        public ProductViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
