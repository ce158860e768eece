/*
 * Looks up the avatar, user name, date, content and nested comment list views of a comment row and
 * assigns them to the matching ProductViewHolder fields. unbind nulls those fields and its own
 * holder reference first. Because that reference is cleared, a repeated unbind throws
 * IllegalStateException.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShowProductDetailAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ShowProductDetailAdapter.ProductViewHolder target;

  @UiThread
  public ShowProductDetailAdapter$ProductViewHolder_ViewBinding(
      ShowProductDetailAdapter.ProductViewHolder target, View source) {
    this.target = target;

    // The layout must hold a CircleImageView with this id and a RecyclerView for
    // commentRecyclerView, or these lookups throw.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mCommentRecyclerView = Utils.findRequiredViewAsType(source, R.id.commentRecyclerView, "field 'mCommentRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowProductDetailAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUserName = null;
    target.mDate = null;
    target.mContent = null;
    target.mCommentRecyclerView = null;
  }
}
