/*
 * Lists browsed products in a RecyclerView and groups consecutive rows by calendar day. Each row
 * shows a cover, name, price and a rent or sale label. A day header is visible on the first row
 * and wherever the day differs from the previous row's. Tapping a row opens ProductDetailActivity
 * with that product's id. Each item view also gets a tag (TAG_FIRST, TAG_NEW_DATE or
 * TAG_SAME_DATE) and a content description holding its day. Grouping compares only neighbouring
 * rows, so items must be ordered with same-day entries next to each other.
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
import com.brisaza.zhubaobei.model.result.ScanHistory;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.GlideHelper;

import java.util.List;

public class ScanHistoryAdapter extends RecyclerView.Adapter<ScanHistoryAdapter.ScanHistoryViewHolder> {

    private List<ScanHistory.BodyBean.ListBean> items;

    /**
     * Tag values stored on each item view by onBindViewHolder to record how its day header is
     * shown.
     */
    public static final int TAG_FIRST = 1;//第一条
    public static final int TAG_NEW_DATE = 2;//新的日期
    public static final int TAG_SAME_DATE = 3;//同一天需要隐藏日期栏

    public void setItems(List<ScanHistory.BodyBean.ListBean> items) {
        this.items = items;
    }

    public List<ScanHistory.BodyBean.ListBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(final ScanHistoryViewHolder holder, int position) {
        final ScanHistory.BodyBean.ListBean item = items.get(position);
        holder.mTitle.setText(item.getProd_name());
        GlideHelper.loadImage(holder.itemView.getContext(), item.getMain_image(), holder.mCover);
        // Both values are overwritten in every switch branch, including default.
        holder.mDeposit.setText("/押" + item.getDeposit());
        holder.mRentPrice.setText(item.getRent_amount());
        // Switching on a String calls hashCode on it, so a null rent_sale throws; "2" is the only
        // value shown as a sale, and "3" or any unknown value shows as rent.
        switch (item.getRent_sale()){
            case "1": //租
                holder.mDeposit.setText("/押" + item.getDeposit());
                holder.mRentPrice.setText("￥" + item.getRent_amount());
                holder.mStatus.setText("租");
                break;
            case "2": //售
                // Cleared explicitly so that a recycled rent row does not keep its deposit text.
                holder.mDeposit.setText("");
                holder.mRentPrice.setText("￥" + item.getRent_amount());
                holder.mStatus.setText("售");
                break;
            case "3":
                holder.mDeposit.setText("/押" + item.getDeposit());
                holder.mRentPrice.setText("￥" + item.getRent_amount());
                holder.mStatus.setText("租");
                break;
            default:
                holder.mDeposit.setText("/押" + item.getDeposit());
                holder.mRentPrice.setText("￥" +item.getRent_amount());
                holder.mStatus.setText("租");
                break;
        }
        // Captures this bind's item, and each rebind replaces the listener, so a click always
        // opens the product currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
                intent.putExtra("id", item.getProdid());
                holder.itemView.getContext().startActivity(intent);
            }
        });

        //根据日期标记item属性
        holder.mDate.setText(item.getCreate_date().substring(0, 10));
        // Compares the yyyy-MM-dd prefixes of this row and the previous one. A different prefix
        // shows the header and tags TAG_NEW_DATE, and an equal prefix hides it and tags
        // TAG_SAME_DATE. Position 0 lands in the else branch and is corrected below. create_date
        // needs at least ten characters, or substring throws.
        if (position != 0 && !items.get(position - 1).getCreate_date().substring(0, 10).equals(items.get(position).getCreate_date().substring(0, 10))){
            holder.mDateLayout.setVisibility(View.VISIBLE);
            holder.itemView.setTag(TAG_NEW_DATE);
        }else{
            holder.mDateLayout.setVisibility(View.GONE);
            holder.itemView.setTag(TAG_SAME_DATE);
        }

        // The first row has no predecessor, so it overrides the result above: the header is always
        // visible and the tag becomes TAG_FIRST.
        if (position == 0) {
            holder.mDateLayout.setVisibility(View.VISIBLE);
            holder.itemView.setTag(TAG_FIRST);
        }

        // The same ten-character day is stored as the item view's content description.
        holder.itemView.setContentDescription(item.getCreate_date().substring(0, 10));

    }

    @Override
    public ScanHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_history, parent, false);
        return new ScanHistoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // An unset list gives zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    public class ScanHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.rent_price)
        TextView mRentPrice;
        @BindView(R.id.deposit)
        TextView mDeposit;
        @BindView(R.id.dateLayout)
        RelativeLayout mDateLayout;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.status)
        TextView mStatus;

        public ScanHistoryViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding, which throws if a required
            // view is missing.
            ButterKnife.bind(this, itemView);
        }
    }
}
