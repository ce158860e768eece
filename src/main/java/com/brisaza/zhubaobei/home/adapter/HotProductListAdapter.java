/*
 * Binds flash-sale product rows for a RecyclerView. Each row gets its cover image, title, prices,
 * sold count with a percentage bar, a per-second countdown to the item's end date, and a
 * rent-only, sale-only or combined price block chosen from four boolean strings. A tap logs an
 * analytics event and opens the product detail screen with the product id and end date. Every
 * successful bind starts a CountDownTimer and stores it both on the holder and in a shared map, so
 * cancelAllTimers can stop them. setItems does not notify, so the caller must refresh the adapter
 * afterwards.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.model.result.HotProductList;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.MobclickAgentUtil;
import com.brisaza.zhubaobei.utils.RentUtils;
import com.brisaza.zhubaobei.widget.RateView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HotProductListAdapter extends RecyclerView.Adapter<HotProductListAdapter.SimpleViewHolder>{

    private List<HotProductList.BodyBean.ListBean> items;
    private Context context;
    /**
     * Keyed by the hash code of each row's time view, so when a recycled holder is bound again,
     * its new timer replaces its previous entry instead of adding one.
     */
    private SparseArray<CountDownTimer> countDownTimers = new SparseArray<>();

    public HotProductListAdapter(Context context){
        this.context = context;
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cover)
        ImageView mCover;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.rateView)
        RateView mRateView;
        @BindView(R.id.percent)
        TextView mPercent;
        @BindView(R.id.current_order)
        TextView mCurrentOrder;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.old_price)
        TextView mOldPrice;
        @BindView(R.id.btn_buy)
        TextView mBtnBuy;

        @BindView(R.id.rentLabel)
        TextView mRentLabel;

        @BindView(R.id.rent_price)
        TextView mRentPrice;

        @BindView(R.id.rent_hint)
        TextView mRentHint;

        @BindView(R.id.sale_hint)
        TextView mSaleHint;

        /**
         * Timer currently writing to mTime; kept so that a rebind can cancel it first.
         */
        public CountDownTimer countDownTimer;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Cancels every stored timer but leaves the entries in the map.
     */
    public void cancelAllTimers() {
        if (countDownTimers == null) {
            return;
        }
        int size = countDownTimers.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer cdt = countDownTimers.get(countDownTimers.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    public List<HotProductList.BodyBean.ListBean> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference and triggers no refresh; call a notify method afterwards.
     */
    public void setItems(List<HotProductList.BodyBean.ListBean> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final HotProductListAdapter.SimpleViewHolder holder, int position) {
        // items is non-null here, since getItemCount returns 0 until setItems supplies a list.
        final HotProductList.BodyBean.ListBean item = items.get(position);
        GlideHelper.loadImage(holder.itemView.getContext(), item.getImage_href(), holder.mCover);
        holder.mTitle.setText(item.getAct_title());
        holder.mPrice.setText(String.format("￥%s", item.getPresent_price()));
        // setFlags replaces all paint flags with strike-through alone, which drops anti-aliasing,
        // so anti-aliasing is switched back on right after.
        holder.mOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mOldPrice.setText(String.format("￥%s", item.getPrice()));
        holder.mOldPrice.getPaint().setAntiAlias(true);
        // A new listener is set on each bind, so the captured item matches the row's current data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logging is wrapped so that an analytics failure still lets the tap open the
                // detail screen.
                try {
                    MobclickAgentUtil.create(context,"page1-rushtobuy2")
                            .addObject("productId", item.getId())
                            .sendObjectEvent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
                // The detail screen gets prod_id, while the analytics event above uses the item's
                // id.
                intent.putExtra("id", item.getProd_id());
                intent.putExtra("endDate", item.getEnd_date());
                holder.itemView.getContext().startActivity(intent);
            }
        });
        // In every branch this replaces the price text set above. A rent_sale of "3" or "1" shows
        // rent_amount, and any other value shows present_price, each through Float.parseFloat, so
        // "199" shows as ￥199.0. A null rent_sale throws NullPointerException in the switch, and a
        // non-numeric amount throws NumberFormatException.
        switch (item.getRent_sale()){
            case "3":
                holder.mPrice.setText(String.format("￥%s",Float.parseFloat(item.getRent_amount())));
                break;
            case "1":
                holder.mPrice.setText(String.format("￥%s",Float.parseFloat(item.getRent_amount())));
                break;
            default:
                holder.mPrice.setText(String.format("￥%s", Float.parseFloat(item.getPresent_price())));
                break;
        }

        // TextUtils.isEmpty covers both null and the empty string.
        String currentOrder = TextUtils.isEmpty(item.getCurrent_order()) ? "0" : item.getCurrent_order();
        holder.mCurrentOrder.setText(String.format("已抢%s件", currentOrder));
        Float stock = Float.parseFloat(item.getStock());
        Float orderedCount = Float.parseFloat(currentOrder);
        // Example: stock "50" and current_order "12" give 12*100/50 = 24.0 for the label and 0.24
        // for the bar. A stock of 0 throws nothing: float division yields Infinity, or NaN when
        // nothing has been ordered.
        String percent = CommonUtil.formatPrice(String.valueOf(orderedCount * 100 / stock));
        holder.mPercent.setText(String.format("%s%%", percent));
        holder.mRateView.setPercent(orderedCount / stock);

        // Parses in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A recycled holder may still be running a timer from its previous item; without this
        // cancel, two timers would write to the same mTime.
        if (holder.countDownTimer!=null) {
            holder.countDownTimer.cancel();
        }
        try {
            // end_date must match the pattern; on ParseException no new timer starts and mTime
            // is cleared.
            Date endDate = dateFormat.parse(item.getEnd_date());
            Date currentDate = new Date();
            // A past end date gives a non-positive residue, so no tick runs and onFinish sets the text.
            long residue = endDate.getTime() - currentDate.getTime();
            // Ticks once per second with the remaining time in milliseconds.
            holder.countDownTimer = new CountDownTimer(residue, 1000){

                @Override
                public void onTick(long millisUntilFinished) {
                    holder.mTime.setText(CommonUtil.formatElapsed(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    holder.mTime.setText(CommonUtil.formatElapsed(0));
                }
            };
            holder.countDownTimer.start();
            // Registered so that cancelAllTimers can stop it.
            countDownTimers.put(holder.mTime.hashCode(), holder.countDownTimer);
        } catch (ParseException e) {
            holder.mTime.setText("");
            e.printStackTrace();
        }

        // Boolean.parseBoolean returns true only for "true" in any letter case; null or any other
        // text gives false.
        boolean sf_day = Boolean.parseBoolean(item.getSf_day());
        boolean sf_week = Boolean.parseBoolean(item.getSf_week());
        boolean sf_month = Boolean.parseBoolean(item.getSf_month());
        boolean sf_sell = Boolean.parseBoolean(item.getSf_sell());

        // "2": sale only, "1": rent only, "0": both
        String saleState = (sf_sell && !sf_day && !sf_week && !sf_month ? "2" : (sf_day || sf_week || sf_month) && !sf_sell ? "1" : "0");
        // Example: sf_sell "true" with the other three "false" gives "2"; sf_week "true" with
        // sf_sell "false" gives "1"; all four "false" fall through to "0" and show both blocks.
        // Each branch sets the visibility of all six views, because a recycled holder keeps
        // whatever the previous item left.
        switch (saleState){
            case "1":
                holder.mSaleHint.setVisibility(View.GONE);
                holder.mPrice.setVisibility(View.GONE);
                holder.mOldPrice.setVisibility(View.GONE);
                holder.mRentLabel.setVisibility(View.VISIBLE);
                holder.mRentPrice.setVisibility(View.VISIBLE);
                holder.mRentHint.setVisibility(View.VISIBLE);
                // Daily rent is week_rent divided by week_lease_term, for example 70 / 7 = 10.0. A
                // term of "0" gives Infinity or NaN rather than an exception, and non-numeric text
                // throws NumberFormatException.
                RentUtils.showDailyRent(Double.valueOf(item.getWeek_rent())/Double.valueOf(item.getWeek_lease_term()),holder.mRentPrice);
                holder.mRentHint.setText("/天");
                break;
            case "2":
                holder.mSaleHint.setVisibility(View.VISIBLE);
                holder.mPrice.setVisibility(View.VISIBLE);
                holder.mOldPrice.setVisibility(View.VISIBLE);
                holder.mRentLabel.setVisibility(View.GONE);
                holder.mRentPrice.setVisibility(View.GONE);
                holder.mRentHint.setVisibility(View.GONE);
                break;
            default:
                holder.mSaleHint.setVisibility(View.VISIBLE);
                holder.mPrice.setVisibility(View.VISIBLE);
                holder.mOldPrice.setVisibility(View.VISIBLE);
                holder.mRentLabel.setVisibility(View.VISIBLE);
                holder.mRentPrice.setVisibility(View.VISIBLE);
                holder.mRentHint.setVisibility(View.VISIBLE);
                RentUtils.showDailyRent(Double.valueOf(item.getWeek_rent())/Double.valueOf(item.getWeek_lease_term()),holder.mRentPrice);
                holder.mRentHint.setText("/天");
                break;
        }
    }

    @Override
    public HotProductListAdapter.SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies the layout's size attributes.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_product, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding does not run before setItems.
        return items == null ? 0 : items.size();
    }
}
