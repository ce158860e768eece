/*
 * Connects ShoppingCartFragment's annotated fields to views found by id in the inflated layout,
 * and sends clicks on the commit button and the join-VIP image to setCommit and joinVip. The
 * constructor does the binding and unbind reverses it, clearing the fields and both click
 * listeners; unbind can run only once.
 */
package com.brisaza.zhubaobei.invitation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * Kept so that unbind can remove the click listener installed on this view.
   */
  private View commitView;

  private View joinVipView;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPrice'", TextView.class);
    target.mBtnSelectAll = Utils.findRequiredViewAsType(source, R.id.btn_select_all, "field 'mBtnSelectAll'", CheckBox.class);
    // One lookup serves both the field and the click handler, and the description names both in
    // the error if the view is absent.
    view = Utils.findRequiredView(source, R.id.commit, "field 'mBtnCommit' and method 'setCommit'");
    target.mBtnCommit = Utils.castView(view, R.id.commit, "field 'mBtnCommit'", TextView.class);
    commitView = view;
    // Uses ButterKnife's debouncing listener, so rapid repeat taps do not each run setCommit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCommit();
      }
    });
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    target.noOrder_x = Utils.findRequiredViewAsType(source, R.id.noOrder_x, "field 'noOrder_x'", RelativeLayout.class);
    target.insert_prod_x = Utils.findRequiredViewAsType(source, R.id.insert_prod_x, "field 'insert_prod_x'", RelativeLayout.class);
    target.textView_rent_tip_vip = Utils.findRequiredViewAsType(source, R.id.textView_rent_tip_vip, "field 'textView_rent_tip_vip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageView_join_vip, "field 'imageView_join_vip' and method 'joinVip'");
    target.imageView_join_vip = Utils.castView(view, R.id.imageView_join_vip, "field 'imageView_join_vip'", ImageView.class);
    joinVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.joinVip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTotalPrice = null;
    target.mBtnSelectAll = null;
    target.mBtnCommit = null;
    target.mHint = null;
    target.noOrder_x = null;
    target.insert_prod_x = null;
    target.textView_rent_tip_vip = null;
    target.imageView_join_vip = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    commitView.setOnClickListener(null);
    commitView = null;
    joinVipView.setOnClickListener(null);
    joinVipView = null;
  }
}
