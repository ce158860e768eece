/*
 * Finds the content TextView of a reply row and stores it in ReplyViewHolder.mContent. unbind
 * nulls that field and its own holder reference, so a second unbind throws IllegalStateException.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class ReplyListAdapter$ReplyViewHolder_ViewBinding implements Unbinder {
  private ReplyListAdapter.ReplyViewHolder target;

  @UiThread
  public ReplyListAdapter$ReplyViewHolder_ViewBinding(ReplyListAdapter.ReplyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a TextView.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyListAdapter.ReplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
  }
}
