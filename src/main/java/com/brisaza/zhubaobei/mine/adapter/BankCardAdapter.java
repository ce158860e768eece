/*
 * Lists a user's bank cards in a RecyclerView, one row per BankCard.BodyBean. Each bind gets the
 * bank name from BankInfo, shows the full card number, maps the type code to a label, and wires a
 * delete button and a row tap. Delete reports the current adapter position and the card id to the
 * action listener. A row tap reports only the position to the item listener. The list comes in
 * through setCards and is kept by reference.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.OnActionBtnClickListener;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.model.result.BankCard;
import com.brisaza.zhubaobei.utils.BankInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.BankCardViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnActionBtnClickListener actionBtnClickListener;
    private List<BankCard.BodyBean> cards;

    public List<BankCard.BodyBean> getCards() {
        return cards;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnActionBtnClickListener(OnActionBtnClickListener actionBtnClickListener) {
        this.actionBtnClickListener = actionBtnClickListener;
    }

    @Override
    public BankCardViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
        return new BankCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BankCardViewHolder holder, int position) {
        final BankCard.BodyBean card = cards.get(position);
        // bank name is looked up from the first seven digits of the card number
        String bankName = BankInfo.getBankName(new char[]{card.getBank_no().charAt(0),
                card.getBank_no().charAt(1),
                card.getBank_no().charAt(2),
                card.getBank_no().charAt(3),
                card.getBank_no().charAt(4),
                card.getBank_no().charAt(5),
                card.getBank_no().charAt(6)}, 0);
        holder.mBankName.setText(bankName);
        // The number is shown exactly as stored, with no masking or grouping.
        holder.mCardNumber.setText(card.getBank_no());
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no action listener set, a delete tap does nothing; an empty string is
                // passed as the second argument.
                if (actionBtnClickListener != null) {
                    actionBtnClickListener.onActionButtonClick(holder.getAdapterPosition(), "", card.getId());
                }
            }
        });
        // Mapping a null type to "" keeps the string switch from receiving null, which Java
        // rejects with a NullPointerException. Only "1" and "2" get their own labels; anything
        // else, including empty, falls to the default label.
        String bankType = TextUtils.isEmpty(card.getBank_type()) ? "" : card.getBank_type();
        switch (bankType) {
            case "1":
                holder.mCardType.setText("储蓄卡");
                break;
            case "2":
                holder.mCardType.setText("信用卡");
                break;
            default:
                holder.mCardType.setText("其他卡");
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports getAdapterPosition, the holder's position at click time, not the
                // position it was bound at.
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter
     * afterwards.
     */
    public void setCards(List<BankCard.BodyBean> cards) {
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        return cards == null ? 0 : cards.size();
    }

    /**
     * Each holder binds its five views once on creation and keeps them across rebinds.
     */
    public class BankCardViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        CircleImageView mBankIcon;
        @BindView(R.id.bank_name)
        TextView mBankName;
        @BindView(R.id.card_type)
        TextView mCardType;
        @BindView(R.id.card_number)
        TextView mCardNumber;
        @BindView(R.id.delete)
        TextView mDelete;

        public BankCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
