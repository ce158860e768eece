/*
 * Looks up the six views of a related-product row inside the row's root view and stores each one
 * in the matching field of a RelativeViewHolder; unbind sets those fields back to null. The
 * constructor must run before the holder's fields are used, and unbind may run only once, because
 * it clears its own holder reference first and a second call throws IllegalStateException.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class RelativeProductAdapter$RelativeViewHolder_ViewBinding implements Unbinder {
  private RelativeProductAdapter.RelativeViewHolder target;

  @UiThread
  public RelativeProductAdapter$RelativeViewHolder_ViewBinding(RelativeProductAdapter.RelativeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view is of
    // another type; the quoted field name appears in that error.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'", TextView.class);
    target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeProductAdapter.RelativeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes a repeated unbind reach the check
    // above.
    this.target = null;

    target.mCover = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mUnit = null;
    target.mBtnBuy = null;
    target.mStatus = null;
  }
}
