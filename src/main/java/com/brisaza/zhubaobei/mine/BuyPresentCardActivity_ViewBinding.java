/*
 * Binds the RecyclerView and the empty-state TextView of a BuyPresentCardActivity by id. No click
 * listeners are set, so unbind only clears the target and the two fields, and it throws if they
 * were already cleared.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class BuyPresentCardActivity_ViewBinding implements Unbinder {
  private BuyPresentCardActivity target;

  @UiThread
  public BuyPresentCardActivity_ViewBinding(BuyPresentCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyPresentCardActivity_ViewBinding(BuyPresentCardActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to be present under source and the view to be of the given class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPresentCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
