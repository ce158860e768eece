/*
 * Lists present cards and lets the user pick one through an action button. The host configures the
 * adapter with setCards, setCardStatus, setActionEnabled and setSelectListener. onBindViewHolder
 * then shows each card's expiry, balance and key, dims every card when cardStatus is not "Y", and
 * shows the button only where all three conditions allow it. Tapping the button reports the card's
 * id and balance to OnSelectListener.
 */
package com.brisaza.zhubaobei.mine.adapter;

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
import com.brisaza.zhubaobei.model.result.MyPresentCard;

import java.util.List;

public class PresentCardAdapter extends RecyclerView.Adapter<PresentCardAdapter.SimpleViewHolder> {

    private List<MyPresentCard.BodyBean> cards;
    /**
     * Defaults to "N", so until setCardStatus("Y") is called every card is dimmed and no button is
     * shown.
     */
    private String cardStatus = "N";
    /**
     * False by default, which also hides every button.
     */
    private boolean actionEnabled;
    private OnSelectListener selectListener;

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setActionEnabled(boolean actionEnabled) {
        this.actionEnabled = actionEnabled;
    }

    public void setCards(List<MyPresentCard.BodyBean> cards) {
        this.cards = cards;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_buy_present_card, viewGroup, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder viewHolder, int i) {
        final MyPresentCard.BodyBean card = cards.get(i);
        // Shows the first ten characters only when the date is longer than ten. Otherwise the
        // whole date is shown, or nothing when there is no date.
        if (!TextUtils.isEmpty(card.getInvalid_date()) && card.getInvalid_date().length() > 10) {
            viewHolder.mLimitDate.setText("期限：" + card.getInvalid_date().substring(0, 10));
        } else {
            viewHolder.mLimitDate.setText(TextUtils.isEmpty(card.getInvalid_date())
                    ? "" : "期限：" + card.getInvalid_date());
        }
        viewHolder.mValue.setText(card.getBalance());
        // The button shows only when the card's own status, actionEnabled and cardStatus all allow
        // it. For example, a card with status "Y" in an adapter with cardStatus "N" gets a hidden,
        // disabled button. card.getStatus() must not be null.
        if (card.getStatus().equals("Y") && actionEnabled && cardStatus.equals("Y")) {
            viewHolder.mBtnAction.setEnabled(true);
            viewHolder.mBtnAction.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mBtnAction.setEnabled(false);
            viewHolder.mBtnAction.setVisibility(View.GONE);
        }
        viewHolder.mTitle.setText(card.getSecret_key());
        // Alpha comes from the adapter-wide cardStatus, not from the card's own status.
        viewHolder.mCardView.setAlpha(cardStatus.equals("Y") ? 1f : 0.5f);
        // The listener is attached even when the button is hidden. selectListener must be set
        // before a visible button is tapped, or the click throws NullPointerException.
        viewHolder.mBtnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectListener.onSelect(card.getId(), card.getBalance());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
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
        @BindView(R.id.cardView)
        CardView mCardView;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the id and balance strings of the card whose action button was tapped.
     */
    public interface OnSelectListener {
        void onSelect(String cardId, String balance);
    }
}
