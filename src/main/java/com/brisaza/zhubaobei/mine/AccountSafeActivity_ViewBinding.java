/*
 * Wires the three clickable rows of an AccountSafeActivity to its click methods, and undoes that
 * wiring later. The constructor looks up each row under the given root view and keeps it in a
 * field. It then sets a debouncing listener on the row that calls the matching activity method.
 * unbind clears the target and those listeners, and it may be called only once.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View cardLayoutView;

  private View txLayoutView;

  private View loginPwdLayoutView;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the bound method, for the error raised when the id is not found
    // under source.
    view = Utils.findRequiredView(source, R.id.card_layout, "method 'setCardLayout'");
    cardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCardLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_layout, "method 'setTxLayout'");
    txLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTxLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginPwdLayout, "method 'setLoginPwdLayout'");
    loginPwdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLoginPwdLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their captured reference to the activity, so the views no
    // longer keep it reachable.
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
    txLayoutView.setOnClickListener(null);
    txLayoutView = null;
    loginPwdLayoutView.setOnClickListener(null);
    loginPwdLayoutView = null;
  }
}
