/*
 * Wires the twelve views of a settlement row into SettleBillAdapter.SettleBillViewHolder and
 * releases them again. The constructor resolves each resource id inside the row view and stores
 * the result in the matching holder field. unbind nulls those same fields. The holder reads
 * mPriceLabel right after this binding runs, so every field must be set before the holder's
 * constructor continues.
 */
package com.brisaza.zhubaobei.productdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class SettleBillAdapter$SettleBillViewHolder_ViewBinding implements Unbinder {
  private SettleBillAdapter.SettleBillViewHolder target;

  @UiThread
  public SettleBillAdapter$SettleBillViewHolder_ViewBinding(SettleBillAdapter.SettleBillViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the stated
    // class. The quoted field name appears in that message.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.vipFlag = Utils.findRequiredViewAsType(source, R.id.vip_flag, "field 'vipFlag'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.price_label, "field 'mPriceLabel'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mRentLabel = Utils.findRequiredViewAsType(source, R.id.rent_label, "field 'mRentLabel'", TextView.class);
    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mRentDuration = Utils.findRequiredViewAsType(source, R.id.rent_duration, "field 'mRentDuration'", TextView.class);
    target.mProductCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'mProductCount'", TextView.class);
    target.textView_vip_tips = Utils.findRequiredViewAsType(source, R.id.textView_vip_tips, "field 'textView_vip_tips'", TextView.class);
    target.price_layout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'price_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleBillAdapter.SettleBillViewHolder target = this.target;
    // Unbinding twice is an error: the first call clears target, and this check then fails on the
    // next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the holder be kept without holding on to its views.
    target.mCover = null;
    target.vipFlag = null;
    target.mTitle = null;
    target.mPriceLabel = null;
    target.mPrice = null;
    target.mRentLabel = null;
    target.mDeposit = null;
    target.mCount = null;
    target.mRentDuration = null;
    target.mProductCount = null;
    target.textView_vip_tips = null;
    target.price_layout = null;
  }
}
