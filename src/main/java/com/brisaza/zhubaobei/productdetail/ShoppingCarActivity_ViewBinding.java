/*
 * Connects ShoppingCarActivity's annotated view fields and its commit handler to views in the
 * activity's layout, and undoes that on unbind. The one-argument constructor searches from the
 * window's decor view. The two-argument one looks up each required id under the given root, and
 * ButterKnife's Utils throws if a view is missing or has the wrong type. unbind works once; a
 * second call throws because target has already been cleared.
 */
package com.brisaza.zhubaobei.productdetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

/**
 * 购物车
 */

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  private ShoppingCarActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View commitView;


  @UiThread
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }


  @UiThread
  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPrice'", TextView.class);
    target.mBtnSelectAll = Utils.findRequiredViewAsType(source, R.id.btn_select_all, "field 'mBtnSelectAll'", CheckBox.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    View setCommit = Utils.findRequiredView(source, R.id.commit, "method 'setCommit'");
    commitView = setCommit;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so a quick double tap runs
    // setCommit once.
    setCommit.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.setCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so that a later unbind call is caught by the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTotalPrice = null;
    target.mBtnSelectAll = null;
    target.mProgressBar = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
