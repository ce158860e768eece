/*
 * Binds SelfGetActivity's list, title and area views onto its fields, and sends taps on the area
 * view to setAddressLayout through a debouncing listener. unbind clears the three fields and that
 * listener, and a second call throws.
 */
package com.brisaza.zhubaobei.productdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class SelfGetActivity_ViewBinding implements Unbinder {
  private SelfGetActivity target;

  private View areaClickView;

  @UiThread
  public SelfGetActivity_ViewBinding(SelfGetActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfGetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;
    target.mArea = null;

    // Detaching the listener drops the anonymous class that holds the activity.
    areaClickView.setOnClickListener(null);
    areaClickView = null;
  }

  @UiThread
  public SelfGetActivity_ViewBinding(final SelfGetActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'mTitle'", TextView.class);
    View view;
    // The area view is both the mArea field and the click source, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.area, "field 'mArea' and method 'setAddressLayout'");
    target.mArea = Utils.castView(view, R.id.area, "field 'mArea'", TextView.class);
    areaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddressLayout();
      }
    });
  }
}
