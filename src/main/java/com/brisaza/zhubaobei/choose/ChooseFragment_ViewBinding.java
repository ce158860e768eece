/*
 * Binds a ChooseFragment's list, title layout and cart-count views to its fields and routes taps
 * on the shopping_car view to setShoppingCar. unbind undoes both, and it may run only once per
 * instance.
 */
package com.brisaza.zhubaobei.choose;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class ChooseFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind clears it, and a null here means the bindings were already
   * released.
   */
  private ChooseFragment target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View shoppingCarView;

  @UiThread
  public ChooseFragment_ViewBinding(final ChooseFragment target, View source) {
    this.target = target;

    View view;
    // These required lookups throw, quoting the field name, when the id is missing or the view has
    // the wrong type, so every bound field is non-null after construction.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", FrameLayout.class);
    target.mCarNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'mCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping_car, "method 'setShoppingCar'");
    shoppingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShoppingCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleLayout = null;
    target.mCarNum = null;

    shoppingCarView.setOnClickListener(null);
    shoppingCarView = null;
  }
}
