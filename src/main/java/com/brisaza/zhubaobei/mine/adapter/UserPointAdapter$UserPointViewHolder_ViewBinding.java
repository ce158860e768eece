/*
 * Fills the four view fields of a UserPointViewHolder from an inflated item row by resource id,
 * checking each view's type and raising an exception that names the field when a view is absent.
 * unbind clears the holder reference first and then the fields, so a second unbind fails with
 * IllegalStateException.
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

public class UserPointAdapter$UserPointViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are set here; null after unbind.
   */
  private UserPointAdapter.UserPointViewHolder target;

  @UiThread
  public UserPointAdapter$UserPointViewHolder_ViewBinding(
      UserPointAdapter.UserPointViewHolder target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.point, "field 'mPoint'", TextView.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'mDateLayout'", RelativeLayout.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPointAdapter.UserPointViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mPoint = null;
    target.mDateLayout = null;
    target.mDate = null;
  }
}
