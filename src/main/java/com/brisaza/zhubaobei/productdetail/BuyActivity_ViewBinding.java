/*
 * Connects a BuyActivity to the views of its window with ButterKnife. The constructor looks up
 * each required view by id, writes it into the activity's fields, and attaches debounced click
 * listeners that forward to the activity's setBtnRent, setBtnSales, setCommit and setEmpty
 * methods. The four clicked views are also kept here so that unbind can detach their listeners
 * later. unbind reverses the work once, nulling the activity's fields and then removing the
 * listeners.
 */
package com.brisaza.zhubaobei.productdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class BuyActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private BuyActivity target;

  /**
   * This field and the next three hold the clicked views so unbind can remove their listeners
   * without looking the ids up again.
   */
  private View viewBtnRent;

  private View viewBtnSales;

  private View viewCommit;

  private View viewEmptyLayout;

  /**
   * Uses the window's decor view as the root, so any id in the activity's whole layout can be
   * found. The content view must already be set, or the required lookups fail.
   */
  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mRentPrice = Utils.findRequiredViewAsType(source, R.id.rent_price, "field 'mRentPrice'", TextView.class);
    // btn_rent is both stored in a field and clickable. It is looked up once with findRequiredView
    // and then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.btn_rent, "field 'mBtnRent' and method 'setBtnRent'");
    target.mBtnRent = Utils.castView(view, R.id.btn_rent, "field 'mBtnRent'", TextView.class);
    viewBtnRent = view;
    // The debounced listener calls doClick, which forwards to the activity. It captures the final
    // target parameter, so it keeps reaching the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnRent();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sales, "field 'mBtnSales' and method 'setBtnSales'");
    target.mBtnSales = Utils.castView(view, R.id.btn_sales, "field 'mBtnSales'", TextView.class);
    viewBtnSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnSales();
      }
    });
    target.mRentDown = Utils.findRequiredViewAsType(source, R.id.rent_down, "field 'mRentDown'", ImageView.class);
    target.mRentCount = Utils.findRequiredViewAsType(source, R.id.rent_count, "field 'mRentCount'", TextView.class);
    target.mRentUp = Utils.findRequiredViewAsType(source, R.id.rent_up, "field 'mRentUp'", ImageView.class);
    target.mRentSpinner = Utils.findRequiredViewAsType(source, R.id.rent_spinner, "field 'mRentSpinner'", Spinner.class);
    target.mSizeDown = Utils.findRequiredViewAsType(source, R.id.size_down, "field 'mSizeDown'", ImageView.class);
    target.mSizeCount = Utils.findRequiredViewAsType(source, R.id.size_count, "field 'mSizeCount'", TextView.class);
    target.mSizeUp = Utils.findRequiredViewAsType(source, R.id.size_up, "field 'mSizeUp'", ImageView.class);
    target.mSizeSpinner = Utils.findRequiredViewAsType(source, R.id.size_spinner, "field 'mSizeSpinner'", Spinner.class);
    target.mCountSpinner = Utils.findRequiredViewAsType(source, R.id.count_spinner, "field 'mCountSpinner'", Spinner.class);
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDown'", ImageView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
    target.mCountUp = Utils.findRequiredViewAsType(source, R.id.count_up, "field 'mCountUp'", ImageView.class);
    target.mRentPriceLabel = Utils.findRequiredViewAsType(source, R.id.rent_price_label, "field 'mRentPriceLabel'", TextView.class);
    target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.price_label, "field 'mPriceLabel'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mRentLayout = Utils.findRequiredViewAsType(source, R.id.rent_layout, "field 'mRentLayout'", LinearLayout.class);
    target.mRingLayout = Utils.findRequiredViewAsType(source, R.id.ringLayout, "field 'mRingLayout'", LinearLayout.class);
    target.mProductTypeLayout = Utils.findRequiredViewAsType(source, R.id.productTypeLayout, "field 'mProductTypeLayout'", LinearLayout.class);
    target.mProductTypeLabel = Utils.findRequiredViewAsType(source, R.id.productTypeLabel, "field 'mProductTypeLabel'", TextView.class);
    // These three fields are plain View, so no cast or type check is needed.
    target.mRentLine = Utils.findRequiredView(source, R.id.rent_line, "field 'mRentLine'");
    target.mSizeLine = Utils.findRequiredView(source, R.id.sizeLine, "field 'mSizeLine'");
    target.mCountLine = Utils.findRequiredView(source, R.id.countLine, "field 'mCountLine'");
    // commit and emptyLayout only have click handlers, so no activity field receives them. They
    // are kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.commit, "method 'setCommit'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCommit();
      }
    });
    view = Utils.findRequiredView(source, R.id.emptyLayout, "method 'setEmpty'");
    viewEmptyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEmpty();
      }
    });
  }

  /**
   * Must be called at most once: a second call finds target null and throws. The activity's fields
   * are cleared first, and then each listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPrice = null;
    target.mRentPrice = null;
    target.mBtnRent = null;
    target.mBtnSales = null;
    target.mRentDown = null;
    target.mRentCount = null;
    target.mRentUp = null;
    target.mRentSpinner = null;
    target.mSizeDown = null;
    target.mSizeCount = null;
    target.mSizeUp = null;
    target.mSizeSpinner = null;
    target.mCountSpinner = null;
    target.mCountDown = null;
    target.mCount = null;
    target.mCountUp = null;
    target.mRentPriceLabel = null;
    target.mPriceLabel = null;
    target.mCover = null;
    target.mRentLayout = null;
    target.mRingLayout = null;
    target.mProductTypeLayout = null;
    target.mProductTypeLabel = null;
    target.mRentLine = null;
    target.mSizeLine = null;
    target.mCountLine = null;

    // Removing each listener drops the anonymous class's reference to the activity, so a later
    // click no longer calls into it.
    viewBtnRent.setOnClickListener(null);
    viewBtnRent = null;
    viewBtnSales.setOnClickListener(null);
    viewBtnSales = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewEmptyLayout.setOnClickListener(null);
    viewEmptyLayout = null;
  }
}
