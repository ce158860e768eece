/*
 * Connects HomeFragment to its inflated layout. The constructor looks up three views by id, stores
 * them in the fragment's fields, and attaches click listeners that call setShoppingCar and
 * setBtnSearch. It keeps the two clickable views so unbind can detach their listeners and then
 * null every reference.
 */
package com.brisaza.zhubaobei.home;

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

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View shoppingCarView;

  private View btnSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is missing or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCarNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'mCarNum'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.shopping_car, "method 'setShoppingCar'");
    shoppingCarView = view;
    // The debouncing listener drops taps that follow each other too quickly, so a double tap does
    // not run setShoppingCar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setShoppingCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'setBtnSearch'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnSearch();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before anything else is released, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCarNum = null;
    target.mTitleLayout = null;

    shoppingCarView.setOnClickListener(null);
    shoppingCarView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
