/*
 * Looks up the recyclerView view in the given root, which is the activity's decor view by default,
 * and assigns it to the target's mRecyclerView, throwing if it is missing or is not a
 * RecyclerView. unbind nulls the field.
 */
package com.brisaza.zhubaobei.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class HotProductActivity_ViewBinding implements Unbinder {
  private HotProductActivity target;

  @UiThread
  public HotProductActivity_ViewBinding(HotProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotProductActivity_ViewBinding(HotProductActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind fail the check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
