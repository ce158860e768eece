/*
 * Binds a red-packet row's view holder to the five views it uses from the inflated item layout,
 * and clears those references again on unbind. The constructor finds each view by id and casts it
 * to the declared widget type. ButterKnife's required lookup throws if a view is missing or has
 * another type. A binding can be unbound only once.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class RedPacketListAdapter$RedPacketViewHolder_ViewBinding implements Unbinder {
  private RedPacketListAdapter.RedPacketViewHolder target;

  @UiThread
  public RedPacketListAdapter$RedPacketViewHolder_ViewBinding(
      RedPacketListAdapter.RedPacketViewHolder target, View source) {
    // Kept so that unbind can later null the same holder's fields.
    this.target = target;

    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", RelativeLayout.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    target.mPacketType = Utils.findRequiredViewAsType(source, R.id.packet_type, "field 'mPacketType'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketListAdapter.RedPacketViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so this binding no longer refers to the holder once unbind
    // returns.
    this.target = null;

    target.mContentLayout = null;
    target.mPrice = null;
    target.mHint = null;
    target.mPacketType = null;
    target.mDate = null;
  }
}
