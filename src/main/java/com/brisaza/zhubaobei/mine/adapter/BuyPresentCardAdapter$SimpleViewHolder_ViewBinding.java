/*
 * Connects a BuyPresentCardAdapter.SimpleViewHolder to the seven views of a present card row. Six
 * are TextViews for value, label, title, limit date, hint and price, and one is an ImageView for
 * the action button. The constructor finds each view by id under the row's root and fails at once
 * on a missing or wrongly typed view. unbind clears the holder reference first, then nulls all
 * seven fields.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class BuyPresentCardAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private BuyPresentCardAdapter.SimpleViewHolder target;

  @UiThread
  public BuyPresentCardAdapter$SimpleViewHolder_ViewBinding(
      BuyPresentCardAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    target.mCardLabel = Utils.findRequiredViewAsType(source, R.id.card_label, "field 'mCardLabel'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLimitDate = Utils.findRequiredViewAsType(source, R.id.limit_date, "field 'mLimitDate'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPresentCardAdapter.SimpleViewHolder target = this.target;
    // Because the first call sets target to null, a second call throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValue = null;
    target.mCardLabel = null;
    target.mTitle = null;
    target.mLimitDate = null;
    target.mHint = null;
    target.mPrice = null;
    target.mBtnAction = null;
  }
}
