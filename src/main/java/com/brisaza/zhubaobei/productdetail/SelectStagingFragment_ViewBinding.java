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

/**
 * Binds the staging list, the pay button (field and payNow click) and the close button (setClose
 * click only).
 */
public class SelectStagingFragment_ViewBinding implements Unbinder {
  private SelectStagingFragment target;

  private View payNowClickView;

  private View closeClickView;

  @UiThread
  public SelectStagingFragment_ViewBinding(final SelectStagingFragment target, View source) {
    this.target = target;

    target.recyclerView_hb_staging = Utils.findRequiredViewAsType(source, R.id.recyclerView_hb_staging, "field 'recyclerView_hb_staging'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.hb_staging_pay_now, "field 'hb_staging_pay_now' and method 'payNow'");
    target.hb_staging_pay_now = Utils.castView(view, R.id.hb_staging_pay_now, "field 'hb_staging_pay_now'", TextView.class);
    payNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'setClose'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClose();
      }
    });
  }

  /**
   * A second call throws. Otherwise fields are nulled and both listeners removed so the views no
   * longer reference the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectStagingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_hb_staging = null;
    target.hb_staging_pay_now = null;

    payNowClickView.setOnClickListener(null);
    payNowClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
