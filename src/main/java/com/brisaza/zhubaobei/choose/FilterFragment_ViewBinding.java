/*
 * Binds FilterFragment's ten view fields from the inflated layout and routes taps on the new,
 * discount, reset and filter views to the matching methods. The two toggle buttons are both a
 * field and a click target, so each is looked up once and then cast. unbind nulls the fields and
 * detaches every listener, and a second call throws.
 */
package com.brisaza.zhubaobei.choose;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.jaygoo.widget.RangeSeekBar;

public class FilterFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: unbind clears it and rejects a null.
   */
  private FilterFragment target;

  /**
   * The four click views are held only so that unbind can remove their listeners.
   */
  private View btnNewView;

  private View btnDiscountView;

  private View resetView;

  private View btnFilterView;

  @UiThread
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes these lookups throw with the quoted field name, so
    // the fragment never sees a null view.
    target.mStyleListView = Utils.findRequiredViewAsType(source, R.id.styleListView, "field 'mStyleListView'", RecyclerView.class);
    target.mUsesListView = Utils.findRequiredViewAsType(source, R.id.usesListView, "field 'mUsesListView'", RecyclerView.class);
    target.mMaterialListView = Utils.findRequiredViewAsType(source, R.id.prodAgeListView, "field 'mMaterialListView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mRentPrice = Utils.findRequiredViewAsType(source, R.id.rent_price, "field 'mRentPrice'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", RangeSeekBar.class);
    target.mSeekBar2 = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'mSeekBar2'", RangeSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btn_new, "field 'mBtnNew' and method 'setBtnNew'");
    // castView checks the view already found against TextView instead of looking it up a second
    // time.
    target.mBtnNew = Utils.castView(view, R.id.btn_new, "field 'mBtnNew'", TextView.class);
    btnNewView = view;
    // The debouncing listener ignores rapid repeat taps, so one tap toggles the flag once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnNew();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_discount, "field 'mBtnDiscount' and method 'setDiscount'");
    target.mBtnDiscount = Utils.castView(view, R.id.btn_discount, "field 'mBtnDiscount'", TextView.class);
    btnDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDiscount();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'setReset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter, "method 'setFilter'");
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the check above.
    this.target = null;

    target.mStyleListView = null;
    target.mUsesListView = null;
    target.mMaterialListView = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mRentPrice = null;
    target.mSeekBar = null;
    target.mSeekBar2 = null;
    target.mBtnNew = null;
    target.mBtnDiscount = null;

    // Removing the listeners stops the views from keeping a reference to the fragment.
    btnNewView.setOnClickListener(null);
    btnNewView = null;
    btnDiscountView.setOnClickListener(null);
    btnDiscountView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
  }
}
