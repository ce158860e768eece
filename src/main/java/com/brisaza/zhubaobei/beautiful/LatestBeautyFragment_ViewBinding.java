/*
 * Connects LatestBeautyFragment to its inflated view. The constructor finds the required
 * recyclerView and addBtn, stores the list in the fragment and sends debounced addBtn clicks to
 * setAddNew. unbind clears the field and the click listener and drops both references.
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

public class LatestBeautyFragment_ViewBinding implements Unbinder {
  private LatestBeautyFragment target;

  private View addBtnView;

  @UiThread
  public LatestBeautyFragment_ViewBinding(final LatestBeautyFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addBtn, "method 'setAddNew'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddNew();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestBeautyFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
