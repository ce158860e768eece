/*
 * Lists deposit records, each with its order code, deposit amount, date and one status button. The
 * button's label, enabled state and opacity come from the deposit status string. Clicks go to the
 * shared OnActionBtnClickListener with the row position and the record's code.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnActionBtnClickListener;
import com.brisaza.zhubaobei.model.result.DepositList;

import java.util.ArrayList;
import java.util.List;

public class DepositListAdapter extends RecyclerView.Adapter<DepositListAdapter.DepositViewHolder> {

    /**
     * Held by reference. setDeposits calls no notify method, so the caller must refresh the
     * RecyclerView after changing it.
     */
    private List<DepositList.BodyBean.ListBean> deposits;
    private OnActionBtnClickListener actionListener;

    /* Action点击事件监听 */
    public void setActionListener(OnActionBtnClickListener actionListener) {
        this.actionListener = actionListener;
    }

    /* 获取订单 */
    public List<DepositList.BodyBean.ListBean> getDeposits() {
        // When no list is set, this returns a fresh empty list that the adapter does not keep, so
        // adding to it does not change what is shown.
        return deposits == null ? new ArrayList<>() : deposits;
    }

    /* 设置订单 */
    public void setDeposits(List<DepositList.BodyBean.ListBean> deposits) {
        this.deposits = deposits;
    }

    @Override
    public DepositViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deposit_list, parent, false);
        return new DepositViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DepositViewHolder holder, int position) {

        DepositList.BodyBean.ListBean bean = deposits.get(position);

        holder.mOrder.setText("订单号：" + bean.getCode());
        holder.mDeposit.setText("押金：" + bean.getDeposit_amount());
        // Keeps the first ten characters of the date string. A string shorter than ten characters
        // throws StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        holder.mDate.setText(bean.getDeposit_date().substring(0, 10));

        // Only status "2" leaves the button enabled at full opacity. "0", "1" and any other
        // non-null value give a disabled button at half opacity, and every branch sets all three
        // properties, so recycled rows are fully reset. A null status throws NullPointerException.
        switch (bean.getDeposit_status()) {
            case "0": // 正常
                holder.mBtnAction.setText("正常");
                holder.mBtnAction.setEnabled(false);
                holder.mBtnAction.setAlpha(0.5f);
                break;
            case "1": // 冻结
                holder.mBtnAction.setText("冻结");
                holder.mBtnAction.setEnabled(false);
                holder.mBtnAction.setAlpha(0.5f);
                break;
            case "2": // 申请退回
                holder.mBtnAction.setText("申请退回");
                holder.mBtnAction.setEnabled(true);
                holder.mBtnAction.setAlpha(1.0f);
                break;
            default: // 已退回
                holder.mBtnAction.setText("已退回");
                holder.mBtnAction.setEnabled(false);
                holder.mBtnAction.setAlpha(0.5f);
                break;

        }
        // Only the enabled "申请退回" button fires: the order number goes to the listener.
        holder.mBtnAction.setOnClickListener(v -> actionListener.onActionButtonClick(holder.getAdapterPosition(), bean.getCode(), bean.getCode()));
    }

    @Override
    public int getItemCount() {
        return deposits == null ? 0 : deposits.size();
    }

    public class DepositViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order)
        TextView mOrder;
        @BindView(R.id.deposit)
        TextView mDeposit;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.btn_action)
        TextView mBtnAction;

        public DepositViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
