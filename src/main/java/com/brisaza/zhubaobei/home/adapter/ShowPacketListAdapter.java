/*
 * Lists coupons in a RecyclerView. Each row shows the balance as a whole number, the coupon name,
 * a minimum-order hint, and a validity hint built from the begin and end date strings. Tapping a
 * row's use icon passes the row's adapter position to the item-click listener. setCoupons only
 * stores the list and does not notify.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.model.result.ShowPacketList;

import java.util.List;

public class ShowPacketListAdapter extends RecyclerView.Adapter<ShowPacketListAdapter.ViewHolder> {


    /**
     * Must be set before the adapter is attached, since getItemCount calls size on it with no null
     * check.
     */
    private List<ShowPacketList.BodyBean> coupons;
    private OnItemClickListener itemClickListener;

    public List<ShowPacketList.BodyBean> getCoupons() {
        return coupons;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setCoupons(List<ShowPacketList.BodyBean> coupons) {
        this.coupons = coupons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_picket_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ShowPacketList.BodyBean couponAble = coupons.get(position);
        // The cast truncates toward zero, so a balance of "20.5" shows 20; a non-numeric balance
        // throws NumberFormatException.
        float balance=Float.parseFloat(couponAble.getBalance());
        holder.mValue.setText(String.valueOf((int) balance));
        holder.mTitle.setText(couponAble.getCoupon_name());
        // Puts order_limit into the hint as given, without parsing it.
        holder.mHint.setText("满" + couponAble.getOrder_limit() + "元可用");
        // Both dates need at least ten characters, or substring throws; equal first ten
        // characters show "today only".
        if (couponAble.getBegin_date().substring(0, 10).equals(couponAble.getEnd_date().substring(0, 10))) {
            holder.mUseHint.setText("限今日");
        } else {
            // Shows characters 5 to 9 of each date.
            holder.mUseHint.setText("限" + couponAble.getBegin_date().substring(5, 10) + " - " + couponAble.getEnd_date().substring(5, 10));
        }
        // itemClickListener must be set before any tap, or the click throws NullPointerException.
        // getAdapterPosition gives the row's current position, or RecyclerView.NO_POSITION (-1)
        // while the row is being removed or the data has changed without a new layout.
        holder.mShiyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shiyong)
        ImageView mShiyong;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.value)
        TextView mValue;
        @BindView(R.id.hint)
        TextView mHint;
        @BindView(R.id.use_hint)
        TextView mUseHint;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
