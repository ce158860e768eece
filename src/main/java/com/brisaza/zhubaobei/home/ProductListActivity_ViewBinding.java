/*
 * Connects ProductListActivity to its views. It finds four views by id for the activity's fields
 * and attaches click listeners to the hot, sales-count and filter buttons, which call setBtnHot,
 * setBtnSalesCount and setFilter. The clickable views are kept so unbind can remove their
 * listeners and clear every reference.
 */
package com.brisaza.zhubaobei.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class ProductListActivity_ViewBinding implements Unbinder {
  private ProductListActivity target;

  private View btnHotView;

  private View btnSalesCountView;

  private View btnFilterView;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    // Each sort button serves as both a field and a click target. The view is found once, and
    // castView checks that it is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.btn_hot, "field 'mBtnHot' and method 'setBtnHot'");
    target.mBtnHot = Utils.castView(view, R.id.btn_hot, "field 'mBtnHot'", TextView.class);
    btnHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnHot();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sales_count, "field 'mBtnSalesCount' and method 'setBtnSalesCount'");
    target.mBtnSalesCount = Utils.castView(view, R.id.btn_sales_count, "field 'mBtnSalesCount'", TextView.class);
    btnSalesCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnSalesCount();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'setFilter'");
    btnFilterView = view;
    // Debouncing drops quick repeat taps, so a double tap does not run setFilter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnHot = null;
    target.mBtnSalesCount = null;
    target.mRecyclerView = null;
    target.mTitleLayout = null;

    btnHotView.setOnClickListener(null);
    btnHotView = null;
    btnSalesCountView.setOnClickListener(null);
    btnSalesCountView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
  }
}
