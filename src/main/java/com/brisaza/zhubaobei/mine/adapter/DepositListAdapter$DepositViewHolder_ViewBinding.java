/*
 * Fills the four view fields of a DepositListAdapter.DepositViewHolder from the views with ids
 * order, deposit, date and btn_action under the given root, and nulls them on unbind. The holder's
 * ButterKnife.bind call runs the constructor, which throws if a view is missing or of the wrong
 * type. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class DepositListAdapter$DepositViewHolder_ViewBinding implements Unbinder {
  private DepositListAdapter.DepositViewHolder target;

  @UiThread
  public DepositListAdapter$DepositViewHolder_ViewBinding(
      DepositListAdapter.DepositViewHolder target, View source) {
    this.target = target;

    target.mOrder = Utils.findRequiredViewAsType(source, R.id.order, "field 'mOrder'", TextView.class);
    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositListAdapter.DepositViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrder = null;
    target.mDeposit = null;
    target.mDate = null;
    target.mBtnAction = null;
  }
}
