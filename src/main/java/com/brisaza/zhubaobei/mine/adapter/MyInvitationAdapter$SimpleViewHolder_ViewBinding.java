/*
 * Attaches a MyInvitationAdapter.SimpleViewHolder to its row. The constructor finds six views by
 * id, including the month header layout, checks each type and stores it in the holder, and unbind
 * clears the same six fields.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInvitationAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private MyInvitationAdapter.SimpleViewHolder target;

  @UiThread
  public MyInvitationAdapter$SimpleViewHolder_ViewBinding(
      MyInvitationAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    // mAvatar must be a CircleImageView and mDateLayout a RelativeLayout; a missing id or a
    // different type throws IllegalStateException naming the field.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'mDateLayout'", RelativeLayout.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvitationAdapter.SimpleViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUserName = null;
    target.mStatus = null;
    target.mDateLayout = null;
    target.mDate = null;
    target.mTime = null;
  }
}
