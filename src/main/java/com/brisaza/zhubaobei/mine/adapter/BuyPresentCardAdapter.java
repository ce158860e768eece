/*
 * Shows present cards for sale as RecyclerView rows. onBindViewHolder fills the name, price, a
 * trimmed expiry and the balance, hides the card label and shows the buy image. A tap anywhere on
 * the row sends the position, price and id to the action listener. The list is set by reference
 * through setPresentCards, and a null list gives zero rows.
 */
package com.brisaza.zhubaobei.mine.adapter;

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
import com.brisaza.zhubaobei.model.result.PresentCard;

import java.util.List;

public class BuyPresentCardAdapter extends RecyclerView.Adapter<BuyPresentCardAdapter.SimpleViewHolder> {

    private List<PresentCard.BodyBean> presentCards;
    private OnActionBtnClickListener actionBtnClickListener;

    public List<PresentCard.BodyBean> getPresentCards() {
        return presentCards;
    }

    public void setOnActionBtnClickListener(OnActionBtnClickListener actionBtnClickListener) {
        this.actionBtnClickListener = actionBtnClickListener;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_present_card, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, int position) {
        final PresentCard.BodyBean presentCard = presentCards.get(position);
        // Both visibilities are set on every bind rather than left to the layout, so a recycled
        // row always ends up in the same state.
        holder.mCardLabel.setVisibility(View.GONE);
        holder.mTitle.setText(presentCard.getName());
        holder.mHint.setText("可赠送");
        holder.mPrice.setText("￥" + presentCard.getPrice());
        // Keeps only the first ten characters of the invalid date, so that string must be at least
        // ten characters long.
        holder.mLimitDate.setText("限期：" + presentCard.getInvalid_date().substring(0, 10));
        holder.mBtnAction.setImageResource(R.drawable.buy_now_blue);
        holder.mBtnAction.setVisibility(View.VISIBLE);
        // Parsing and then re-formatting normalises the balance, so "100" becomes "100.0" and
        // "99.50" becomes "99.5"; a non-numeric balance throws NumberFormatException.
        holder.mValue.setText(String.valueOf(Float.parseFloat(presentCard.getBalance())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole row, not only mBtnAction, triggers the purchase callback, with the
                // price string as the second argument.
                actionBtnClickListener.onActionButtonClick(holder.getAdapterPosition(), presentCard.getPrice(), presentCard.getId());
            }
        });
    }

    public void setPresentCards(List<PresentCard.BodyBean> presentCards) {
        this.presentCards = presentCards;
    }

    @Override
    public int getItemCount() {
        return presentCards == null ? 0 : presentCards.size();
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.value)
        TextView mValue;
        @BindView(R.id.card_label)
        TextView mCardLabel;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.limit_date)
        TextView mLimitDate;
        @BindView(R.id.hint)
        TextView mHint;
        @BindView(R.id.price)
        TextView mPrice;
        @BindView(R.id.btn_action)
        ImageView mBtnAction;

        public SimpleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
