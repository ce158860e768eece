/*
 * Wires a MsgListAdapter.MsgListViewHolder to its row. The constructor finds the date, title,
 * cover and desc views by id, checks their types and stores them in the holder, and unbind sets
 * those four fields back to null.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class MsgListAdapter$MsgListViewHolder_ViewBinding implements Unbinder {
  private MsgListAdapter.MsgListViewHolder target;

  @UiThread
  public MsgListAdapter$MsgListViewHolder_ViewBinding(MsgListAdapter.MsgListViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw IllegalStateException naming
    // the field.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListAdapter.MsgListViewHolder target = this.target;
    // The first unbind cleared target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mTitle = null;
    target.mCover = null;
    target.mDesc = null;
  }
}
