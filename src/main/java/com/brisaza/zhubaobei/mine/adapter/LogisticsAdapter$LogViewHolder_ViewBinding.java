/*
 * Connects a LogisticsAdapter.LogViewHolder to the views in its row. The constructor looks up five
 * views by id and stores them in the holder's fields, and unbind releases them again, so each
 * instance binds once and can be unbound once.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class LogisticsAdapter$LogViewHolder_ViewBinding implements Unbinder {
  private LogisticsAdapter.LogViewHolder target;

  @UiThread
  public LogisticsAdapter$LogViewHolder_ViewBinding(LogisticsAdapter.LogViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws IllegalStateException naming the field when source lacks the id; the AsType
    // variants also cast the view to TextView.
    target.mWhiteBlock = Utils.findRequiredView(source, R.id.whiteBlock, "field 'mWhiteBlock'");
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mDot = Utils.findRequiredViewAsType(source, R.id.dot, "field 'mDot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsAdapter.LogViewHolder target = this.target;
    // target is cleared first, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhiteBlock = null;
    target.mLine = null;
    target.mTitle = null;
    target.mDate = null;
    target.mDot = null;
  }
}
