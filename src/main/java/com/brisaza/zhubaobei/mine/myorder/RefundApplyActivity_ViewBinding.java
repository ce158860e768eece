/*
 * Connects RefundApplyActivity to its layout: the constructor fills mRecyclerView and routes
 * debounced taps on the commit view to setCommit, and unbind undoes both.
 */
package com.brisaza.zhubaobei.mine.myorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class RefundApplyActivity_ViewBinding implements Unbinder {
  private RefundApplyActivity target;

  private View commitView;

  @UiThread
  public RefundApplyActivity_ViewBinding(RefundApplyActivity target) {
    // Uses the window's decor view as the root, so both ids must exist in the activity's layout;
    // findRequiredView throws otherwise.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundApplyActivity_ViewBinding(final RefundApplyActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'setCommit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplyActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // The listener is removed so the view no longer holds the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
