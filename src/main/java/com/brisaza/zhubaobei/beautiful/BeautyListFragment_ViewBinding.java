/*
 * Looks up the fragment's RecyclerView under a given root view into mRecyclerView, and clears that
 * field again on unbind.
 */
package com.brisaza.zhubaobei.beautiful;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class BeautyListFragment_ViewBinding implements Unbinder {
  private BeautyListFragment target;

  @UiThread
  public BeautyListFragment_ViewBinding(BeautyListFragment target, View source) {
    this.target = target;

    // The root passed in must contain R.id.recyclerView as a RecyclerView, or construction throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyListFragment target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
