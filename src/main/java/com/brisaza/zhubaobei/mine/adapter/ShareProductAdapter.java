/*
 * Lists shared products in a RecyclerView under month headers, and opens a product's detail screen
 * when its row is tapped. Each row shows a cover, product name and share status. The month header
 * is visible on the first row and wherever the year-month differs from the previous row's.
 * Grouping compares only neighbouring rows, so same-month entries must be adjacent. The list is
 * stored by reference, and the caller refreshes the adapter after setItems.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.content.Intent;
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
import com.brisaza.zhubaobei.model.result.ShareProduct;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.GlideHelper;

import java.util.List;

public class ShareProductAdapter extends RecyclerView.Adapter<ShareProductAdapter.ShareShowViewHolder> {

    /**
     * Stays null until setItems; getItemCount then reports zero.
     */
    private List<ShareProduct.BodyBean.ListBean> items;

    public void setItems(List<ShareProduct.BodyBean.ListBean> items) {
        this.items = items;
    }

    public List<ShareProduct.BodyBean.ListBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(final ShareShowViewHolder holder, int position) {
        final ShareProduct.BodyBean.ListBean item = items.get(position);
        GlideHelper.loadImage(holder.itemView.getContext(), item.getMain_image(), holder.mCover);
        holder.mTitle.setText(item.getProd_name());
        // The yyyy-MM prefix becomes YYYY年MM月 by replacing its one dash; create_date must have at
        // least seven characters or substring throws.
        holder.mDate.setText(item.getCreate_date().substring(0, 7).replace("-", "年") + "月");
        // Compares this row's month with the previous row's; a change shows the header, and
        // position 0 is handled after the status text.
        if (position != 0 && !items.get(position - 1).getCreate_date().substring(0, 7).equals(items.get(position).getCreate_date().substring(0, 7))){
            holder.mDateLayout.setVisibility(View.VISIBLE);
        }else{
            holder.mDateLayout.setVisibility(View.GONE);
        }
        // Only "1" gives the sent text, and any other value gives success; a null share status
        // throws.
        if (item.getShare_status().equals("1")){
            holder.mStatus.setText("分享已发出");
        }else{
            holder.mStatus.setText("分享成功 ！");
        }

        // Overrides the hidden state for the first row, which has no previous row to compare with.
        if (position == 0) {
            holder.mDateLayout.setVisibility(View.VISIBLE);
        }
        // Uses the item and holder captured in this bind; rebinding replaces the listener, so a
        // tap opens the product shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
                // The product id is passed to ProductDetailActivity under the "id" extra key.
                intent.putExtra("id", item.getProd_id());
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public ShareShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_product, parent, false);
        return new ShareShowViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Treats an unset list as empty.
        return items == null ? 0 : items.size();
    }

    public class ShareShowViewHolder extends RecyclerView.ViewHolder {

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

        public ShareShowViewHolder(View itemView) {
            super(itemView);
            // The generated binding assigns the @BindView fields and throws if a required view is
            // absent.
            ButterKnife.bind(this, itemView);
        }
    }
}
