/*
 * Connects each view of a BeautyListAdapter post row to its ShowProductViewHolder field, and later
 * releases those references. The constructor looks up nineteen views in the row's inflated layout
 * by id, checking the type where one is declared. unbind clears the same nineteen fields and drops
 * the stored holder, so the views can be released.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BeautyListAdapter$ShowProductViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private BeautyListAdapter.ShowProductViewHolder target;

  @UiThread
  public BeautyListAdapter$ShowProductViewHolder_ViewBinding(
      BeautyListAdapter.ShowProductViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the stated type, so a layout change shows up when a row is created rather
    // than when the view is first used.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", TextView.class);
    target.mScanCount = Utils.findRequiredViewAsType(source, R.id.scanCount, "field 'mScanCount'", TextView.class);
    target.mShareCount = Utils.findRequiredViewAsType(source, R.id.shareCount, "field 'mShareCount'", TextView.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'mCommentCount'", TextView.class);
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.likeCount, "field 'mLikeCount'", TextView.class);
    // The reward count field is bound to the goodCount id, so layout edits must keep that id for
    // mRewardCount.
    target.mRewardCount = Utils.findRequiredViewAsType(source, R.id.goodCount, "field 'mRewardCount'", TextView.class);
    target.mLikeRecyclerView = Utils.findRequiredViewAsType(source, R.id.likeRecyclerView, "field 'mLikeRecyclerView'", RecyclerView.class);
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecyclerView, "field 'mCommentRecyclerView'", RecyclerView.class);
    target.mTotalComment = Utils.findRequiredViewAsType(source, R.id.totalComment, "field 'mTotalComment'", TextView.class);
    target.mCommentCountLayout = Utils.findRequiredViewAsType(source, R.id.commentCountLayout, "field 'mCommentCountLayout'", LinearLayout.class);
    target.mAvatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarLayout, "field 'mAvatarLayout'", LinearLayout.class);
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tagLayout, "field 'mTagLayout'", LinearLayout.class);
    // mLine is a plain View, so only its presence is checked, not its type.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyListAdapter.ShowProductViewHolder target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding itself no longer holds the
    // holder.
    this.target = null;

    target.mAvatar = null;
    target.mUserName = null;
    target.mDate = null;
    target.mBtnDelete = null;
    target.mContent = null;
    target.mCover = null;
    target.mTag = null;
    target.mScanCount = null;
    target.mShareCount = null;
    target.mCommentCount = null;
    target.mLikeCount = null;
    target.mRewardCount = null;
    target.mLikeRecyclerView = null;
    target.mCommentRecyclerView = null;
    target.mTotalComment = null;
    target.mCommentCountLayout = null;
    target.mAvatarLayout = null;
    target.mTagLayout = null;
    target.mLine = null;
  }
}
