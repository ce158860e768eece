/*
 * Connects a ShareShowViewHolder to the views of one inflated item row. The constructor looks up
 * each child by resource id in source, checks its type and stores it in the matching holder field,
 * and unbind releases those references again. The quoted field labels only name the field in the
 * exception raised when a view is absent or has the wrong type.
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

public class ShareShowAdapter$ShareShowViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which marks the binding as released.
   */
  private ShareShowAdapter.ShareShowViewHolder target;

  @UiThread
  public ShareShowAdapter$ShareShowViewHolder_ViewBinding(
      ShareShowAdapter.ShareShowViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'mDateLayout'", RelativeLayout.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareShowAdapter.ShareShowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCover = null;
    target.mStatus = null;
    target.mDateLayout = null;
    target.mDate = null;
  }
}
