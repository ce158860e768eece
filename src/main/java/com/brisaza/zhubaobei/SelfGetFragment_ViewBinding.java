/*
 * Connects SelfGetFragment to its inflated layout by looking up the list, title and area views by
 * id and storing them in the fragment's fields. The area view also gets a debounced click listener
 * that calls setAddressLayout. unbind() clears those fields and the listener, and it may run only
 * once.
 */
package com.brisaza.zhubaobei;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelfGetFragment_ViewBinding implements Unbinder {
  private SelfGetFragment target;

  private View clickView;

  @UiThread
  public SelfGetFragment_ViewBinding(SelfGetFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'mTitle'", TextView.class);
    // One lookup serves both the mArea field and the click target, so clickView keeps a reference
    // for unbind to remove the listener.
    view = Utils.findRequiredView(source, R.id.area, "field 'mArea' and method 'setAddressLayout'");
    target.mArea = Utils.castView(view, R.id.area, "field 'mArea'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAddressLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfGetFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;
    target.mArea = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
