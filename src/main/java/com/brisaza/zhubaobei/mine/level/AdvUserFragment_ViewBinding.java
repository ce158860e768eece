/*
 * Connects AdvUserFragment to its inflated view. The constructor looks up btn_buy, stores it in
 * mBtnBuy and routes clicks to setBtnBuy, and unbind undoes both.
 */
package com.brisaza.zhubaobei.mine.level;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class AdvUserFragment_ViewBinding implements Unbinder {
  private AdvUserFragment target;

  private View clickView;

  @UiThread
  public AdvUserFragment_ViewBinding(final AdvUserFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_buy is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'setBtnBuy'");
    target.mBtnBuy = Utils.findRequiredViewAsType(view, R.id.btn_buy, "field 'mBtnBuy'", ImageView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvUserFragment target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBuy = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
