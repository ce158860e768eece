/*
 * Shows a list of products, each row with an image, name, like count, badges and a rent or sale
 * price, and opens the product's detail screen on a tap. The caller supplies the list, an optional
 * like-button listener and, for the choose screen, the filter body, and onBindViewHolder reads
 * them. A row tap first logs an analytics event whose content depends on which screen built the
 * adapter, then starts the detail activity with the product id. Like taps pass the row position,
 * current flag and id to the listener, which handles the toggle itself.
 */
package com.brisaza.zhubaobei.choose.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnActionBtnClickListener;
import com.brisaza.zhubaobei.model.ProductListBody;
import com.brisaza.zhubaobei.model.result.ProductList;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.MobclickAgentUtil;
import com.brisaza.zhubaobei.utils.RentUtils;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.StrUtils;

import java.util.List;

public class ChooseListAdapter extends RecyclerView.Adapter<ChooseListAdapter.ChooseViewHolder> {


    /**
     * The screen the adapter serves; it picks the analytics event sent on a row tap, and PRODUCT
     * sends none.
     */
    public enum FROM {
        SEARCH, PRODUCT, CHOOSE,
    }

    private FROM from;
    private Context context;
    private List<ProductList.BodyBean.ListBean> productList;
    private OnActionBtnClickListener actionListener;
    /**
     * Filter criteria, read only for CHOOSE analytics; if it is null, the exception is caught in
     * the click handler and only the event is lost.
     */
    private ProductListBody productListBody;

    public ChooseListAdapter(Context context, FROM from) {
        this.context = context;
        this.from = from;
    }

    public List<ProductList.BodyBean.ListBean> getProductList() {
        return productList;
    }

    public void setActionListener(OnActionBtnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Stores the reference only and sends no change notification.
     */
    public void setProductList(List<ProductList.BodyBean.ListBean> productList) {
        this.productList = productList;
    }

    public void setProductListBody(ProductListBody productListBody) {
        this.productListBody = productListBody;
    }

    @Override
    public void onBindViewHolder(final ChooseViewHolder holder, int position) {
        // Every view's text and visibility is set on each bind, because holders are reused and
        // would otherwise keep the previous product's state.
        final ProductList.BodyBean.ListBean product = productList.get(position);
        holder.mCollectCount.setText(String.format("%s人喜欢", product.getCollect_count()));
        // equals is called on the vip and new flags directly, so they must be non-null here,
        // unlike the collect flag, which goes through nullToEmpty.
        holder.mImageView1.setVisibility(product.getVip().equals("Y") ? View.VISIBLE : View.GONE);
        holder.mImageView2.setVisibility(product.getNew_flag().equals("Y") ? View.VISIBLE : View.GONE);
        GlideHelper.loadImage(holder.itemView.getContext(), product.getMain_image(), holder.mImageView);
        holder.mTitle.setText(product.getProd_name());
        // A null collect flag becomes empty and shows the plain icon; only "Y" shows the red one.
        holder.mBtnLike.setImageResource(StrUtils.nullToEmpty(product.getCollect_flag()).equals("Y") ? R.drawable.great_red : R.drawable.great);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics are wrapped so that any failure is printed and the detail screen still
                // opens.
                try {
                    switch (from) {
                        case SEARCH:
                            MobclickAgentUtil.create(context, "page1-search-product")
                                    .addObject("productId", product.getId())
                                    .sendObjectEvent();
                            break;
                        case CHOOSE:
                            // The choose event carries the filter body's criteria; the deposit and
                            // VIP flags are sent as booleans that are true only for "Y".
                            MobclickAgentUtil.create(context, "page2-words1")
                                    .addObject("productId", product.getId())
                                    .addObject("prodTypeId", productListBody.getProdTypeId())
                                    .addObject("prodStyle", productListBody.getProdStyle())
                                    .addObject("prodMaterial", productListBody.getProdMaterial())
                                    .addObject("depositFlag", productListBody.getDepositFlag().equals("Y"))
                                    .addObject("vipFlag", productListBody.getVipFlag().equals("Y"))
                                    .addObject("rentPriceMin", productListBody.getRentPriceDown())
                                    .addObject("rentPriceMax", productListBody.getRentPriceUp())
                                    .addObject("priceMin", productListBody.getProdPriceDown())
                                    .addObject("priceMax", productListBody.getProdPriceUp())
                                    .sendObjectEvent();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
                intent.putExtra("id", product.getId());
                holder.itemView.getContext().startActivity(intent);
            }
        });
        holder.mBtnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // The position is read at click time rather than taken from the bind, so it
                    // reflects the row's place after any inserts or removals since binding.
                    actionListener.onActionButtonClick(holder.getAdapterPosition(), StrUtils.nullToEmpty(product.getCollect_flag()), product.getId());
                }
            }
        });
        // rent_sale values "1" and "3" show a daily rent price; any other value shows the sale
        // price.
        switch (product.getRent_sale()) {
            case "1":
                // Daily rent is the weekly amount divided by the weekly term, so "70" and "7" give
                // 10.0; a term of "0" yields infinity or NaN instead of throwing, while
                // non-numeric text throws.
                RentUtils.showDailyRent(Double.valueOf(product.getWeek_rent_amount()) / Double.valueOf(product.getWeek_lease_term()), holder.mPrice);
                holder.mStatus.setText("租");
                holder.mHint.setVisibility(View.VISIBLE);
                holder.mImageView1.setVisibility(View.VISIBLE);
                holder.mStatus.setVisibility(View.VISIBLE);
                holder.mPrice.setVisibility(View.VISIBLE);
                // Logged-in members see no rent price, label or hint, and the new badge is hidden,
                // while the VIP badge stays visible.
                if (SpUtil.getInstance().getBoolean("is_login") && SpUtil.getInstance().getBoolean("are_they_members")) {
                    holder.mImageView2.setVisibility(View.GONE);
                    holder.mStatus.setVisibility(View.GONE);
                    holder.mPrice.setVisibility(View.GONE);
                    holder.mHint.setVisibility(View.GONE);

                }

                break;
            case "3":
                RentUtils.showDailyRent(Double.valueOf(product.getWeek_rent_amount()) / Double.valueOf(product.getWeek_lease_term()), holder.mPrice);
                holder.mStatus.setText("租");
                holder.mStatus.setVisibility(View.VISIBLE);
                holder.mPrice.setVisibility(View.VISIBLE);
                holder.mHint.setVisibility(View.VISIBLE);
                holder.mImageView1.setVisibility(View.VISIBLE);
                if (SpUtil.getInstance().getBoolean("is_login") && SpUtil.getInstance().getBoolean("are_they_members")) {
                    holder.mImageView2.setVisibility(View.GONE);
                    holder.mStatus.setVisibility(View.GONE);
                    holder.mPrice.setVisibility(View.GONE);
                    holder.mHint.setVisibility(View.GONE);

                }
                break;

            default:
                // The price string is parsed to a float and formatted back, so "100" shows as
                // "￥100.0" and "12.5" as "￥12.5"; a non-numeric price throws.
                holder.mPrice.setText(String.format("￥%s", Float.parseFloat(product.getPresent_price())));
                holder.mStatus.setText("售");
                holder.mStatus.setVisibility(View.VISIBLE);
                holder.mPrice.setVisibility(View.VISIBLE);
                holder.mHint.setVisibility(View.GONE);
                // Sale items never show the hint or the VIP badge, which overrides the vip flag
                // applied earlier in the bind.
                holder.mImageView1.setVisibility(View.GONE);
                break;
        }


    }

    @Override
    public ChooseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_list, parent, false);
        return new ChooseViewHolder(root);
    }

    @Override
    public int getItemCount() {
        // With no list yet the adapter reports zero rows, so it can be attached before data
        // arrives.
        return productList == null ? 0 : productList.size();
    }

    /**
     * An inner class whose fields are filled by ButterKnife.bind through the matching binding
     * class.
     */
    public class ChooseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        ImageView mImageView;
        @BindView(R.id.btn_like)
        ImageView mBtnLike;
        @BindView(R.id.name)
        TextView mTitle;
        @BindView(R.id.price)
        TextView mPrice;

        @BindView(R.id.status)
        TextView mStatus;
        @BindView(R.id.hint)
        TextView mHint;
        @BindView(R.id.collect_count)
        TextView mCollectCount;
        @BindView(R.id.imageView1)
        ImageView mImageView1;
        @BindView(R.id.imageView2)
        ImageView mImageView2;



        public ChooseViewHolder(View itemView) {
            super(itemView);
            // Views are found once per created holder; onBindViewHolder only updates them.
            ButterKnife.bind(this, itemView);
        }
    }
}
