/*
 * Links a MyFollowAdapter.FollowViewHolder to its row views. The constructor looks up the avatar,
 * user name and follow status views, checks their types and stores them in the holder, and unbind
 * nulls the three fields again.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.widget.ShapeImageView;

public class MyFollowAdapter$FollowViewHolder_ViewBinding implements Unbinder {
  private MyFollowAdapter.FollowViewHolder target;

  @UiThread
  public MyFollowAdapter$FollowViewHolder_ViewBinding(MyFollowAdapter.FollowViewHolder target,
      View source) {
    this.target = target;

    // The avatar view is stored as mCover. Each lookup throws IllegalStateException when the id is
    // missing or the view type does not match.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mCover'", ShapeImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mFollowStatus = Utils.findRequiredViewAsType(source, R.id.follow_status, "field 'mFollowStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowAdapter.FollowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCover = null;
    target.mUserName = null;
    target.mFollowStatus = null;
  }
}
