/*
 * Binds a share-order row's view holder to the six views it uses from the item layout, and
 * releases them again on unbind. Each view is found by id with ButterKnife's required lookup and
 * cast to the field's type. The lookup throws if a view is missing or has another type. A binding
 * can be unbound only once.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class ShareOrderAdapter$ShareOrderViewHolder_ViewBinding implements Unbinder {
  private ShareOrderAdapter.ShareOrderViewHolder target;

  @UiThread
  public ShareOrderAdapter$ShareOrderViewHolder_ViewBinding(
      ShareOrderAdapter.ShareOrderViewHolder target, View source) {
    // Held so that unbind can clear the same holder later.
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'mDateLayout'", RelativeLayout.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareOrderAdapter.ShareOrderViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise find target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so that any later unbind call throws.
    this.target = null;

    target.mTitle = null;
    target.mCover = null;
    target.mStatus = null;
    target.mDateLayout = null;
    target.mDate = null;
    target.mOrderNumber = null;
  }
}
