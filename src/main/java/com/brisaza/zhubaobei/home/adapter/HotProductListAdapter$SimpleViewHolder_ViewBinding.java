/*
 * Wires each of the thirteen view fields of a hot-product row holder to the view with the matching
 * id in the row layout, and clears them all again on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by its name and calls this constructor with the holder and the row
 * view; unbind later releases the references.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.widget.RateView;

public class HotProductListAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null so a second unbind can be detected.
   */
  private HotProductListAdapter.SimpleViewHolder holder;

  /**
   * Each lookup throws IllegalStateException, with the quoted field description in its message, if
   * the id is absent from source or the view is not of the requested class. A layout change that
   * drops or retypes one of these views therefore fails at binding time.
   */
  @UiThread
  public HotProductListAdapter$SimpleViewHolder_ViewBinding(HotProductListAdapter.SimpleViewHolder target,
      View source) {
    this.holder = target;

    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mRateView = Utils.findRequiredViewAsType(source, R.id.rateView, "field 'mRateView'", RateView.class);
    target.mPercent = Utils.findRequiredViewAsType(source, R.id.percent, "field 'mPercent'", TextView.class);
    target.mCurrentOrder = Utils.findRequiredViewAsType(source, R.id.current_order, "field 'mCurrentOrder'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPrice'", TextView.class);
    target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
    target.mRentLabel = Utils.findRequiredViewAsType(source, R.id.rentLabel, "field 'mRentLabel'", TextView.class);
    target.mRentPrice = Utils.findRequiredViewAsType(source, R.id.rent_price, "field 'mRentPrice'", TextView.class);
    target.mRentHint = Utils.findRequiredViewAsType(source, R.id.rent_hint, "field 'mRentHint'", TextView.class);
    target.mSaleHint = Utils.findRequiredViewAsType(source, R.id.sale_hint, "field 'mSaleHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotProductListAdapter.SimpleViewHolder target = this.holder;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Clearing the fields lets the holder drop its view references once unbound.
    target.mCover = null;
    target.mTitle = null;
    target.mTime = null;
    target.mRateView = null;
    target.mPercent = null;
    target.mCurrentOrder = null;
    target.mPrice = null;
    target.mOldPrice = null;
    target.mBtnBuy = null;
    target.mRentLabel = null;
    target.mRentPrice = null;
    target.mRentHint = null;
    target.mSaleHint = null;
  }
}
