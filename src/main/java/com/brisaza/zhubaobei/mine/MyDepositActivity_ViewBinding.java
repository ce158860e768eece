/*
 * Looks up the deposit text, list and empty-state views by id and stores them in a
 * MyDepositActivity's fields, then clears those fields on unbind. The one-argument constructor
 * searches from the activity's window decor view. A second unbind call throws, because target is
 * already null by then.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class MyDepositActivity_ViewBinding implements Unbinder {
  private MyDepositActivity target;

  @UiThread
  public MyDepositActivity_ViewBinding(MyDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDepositActivity_ViewBinding(MyDepositActivity target, View source) {
    this.target = target;

    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDepositActivity target = this.target;
    // Clearing target first makes unbind a one-time operation, so a repeat call fails here instead
    // of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeposit = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
