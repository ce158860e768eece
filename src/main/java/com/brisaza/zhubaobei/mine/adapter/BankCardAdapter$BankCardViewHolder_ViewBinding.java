/*
 * Fills a BankCardViewHolder's five fields from a bank card row: a CircleImageView icon and four
 * TextViews for name, type, number and delete. Each lookup fails at once if its id is missing or
 * the view has the wrong type. unbind drops the holder, nulls every field, and throws if it has
 * already run.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BankCardAdapter$BankCardViewHolder_ViewBinding implements Unbinder {
  private BankCardAdapter.BankCardViewHolder target;

  @UiThread
  public BankCardAdapter$BankCardViewHolder_ViewBinding(
      BankCardAdapter.BankCardViewHolder target, View source) {
    this.target = target;

    target.mBankIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mBankIcon'", CircleImageView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
    target.mCardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'mCardType'", TextView.class);
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'mCardNumber'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardAdapter.BankCardViewHolder target = this.target;
    // target doubles as the still-bound flag; it is cleared before the fields, so a repeated call
    // fails instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankIcon = null;
    target.mBankName = null;
    target.mCardType = null;
    target.mCardNumber = null;
    target.mDelete = null;
  }
}
