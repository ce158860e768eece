/*
 * Connects OrderListActivity to its view. The constructor finds the required recyclerView and
 * btn_select, stores the list in the activity and sends debounced button clicks to setBtnSelect.
 * unbind clears the field and the listener and drops both references.
 */
package com.brisaza.zhubaobei.beautiful;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  private View btnSelectView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // With no view given, the activity window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'setBtnSelect'");
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnSelect();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
  }
}
