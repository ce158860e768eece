/*
 * Links UserPointFragment's total-points text and commit button to views in the given root, and
 * unbind undoes both.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class UserPointFragment_ViewBinding implements Unbinder {
  private UserPointFragment target;

  private View commitView;

  @UiThread
  public UserPointFragment_ViewBinding(final UserPointFragment target, View source) {
    this.target = target;

    // Fails with an exception that names mTotalPoint if total_point is missing or is not a
    // TextView.
    target.mTotalPoint = Utils.findRequiredViewAsType(source, R.id.total_point, "field 'mTotalPoint'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'setCommit'");
    commitView = view;
    // The debouncing listener drops a tap that arrives while an earlier click is still being
    // handled, so a fast double tap calls setCommit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPointFragment target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalPoint = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
