/*
 * Connects the five view fields of a coupon row holder to the views with matching ids in the row
 * layout, and clears them on unbind. The holder's ButterKnife.bind call reaches this constructor.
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

public class ShowPacketListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShowPacketListAdapter.ViewHolder holder;

  /**
   * Each lookup throws IllegalStateException naming the field if its id is missing from source or
   * the view is of another class.
   */
  @UiThread
  public ShowPacketListAdapter$ViewHolder_ViewBinding(ShowPacketListAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    target.mShiyong = Utils.findRequiredViewAsType(source, R.id.shiyong, "field 'mShiyong'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    target.mUseHint = Utils.findRequiredViewAsType(source, R.id.use_hint, "field 'mUseHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowPacketListAdapter.ViewHolder target = this.holder;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.mShiyong = null;
    target.mTitle = null;
    target.mValue = null;
    target.mHint = null;
    target.mUseHint = null;
  }
}
