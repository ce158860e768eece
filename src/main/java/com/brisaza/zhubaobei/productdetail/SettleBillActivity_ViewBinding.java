/*
 * Binds the settlement screen's list, total price, VIP price, VIP layout, commit button and
 * payment text onto SettleBillActivity. Taps on the VIP layout go to buyVip and taps on commit go
 * to setCommit, both through debouncing listeners that ignore rapid repeat taps. The one-argument
 * constructor uses the window's decor view as root, and the two-argument one uses the given view.
 * unbind clears all six fields and both listeners and rejects a second call.
 */
package com.brisaza.zhubaobei.productdetail;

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

public class SettleBillActivity_ViewBinding implements Unbinder {
  private SettleBillActivity target;

  private View vipClickView;

  private View commitClickView;

  @UiThread
  public SettleBillActivity_ViewBinding(SettleBillActivity target) {
    // The decor view is used as root, so this only works after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    SettleBillActivity target = this.target;
    // Calling unbind twice throws here, before any field or listener is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTotalPrice = null;
    target.textView_vip_price = null;
    target.linearLayout_vip = null;
    target.mCommit = null;
    target.textView_pay = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it alive.
    vipClickView.setOnClickListener(null);
    vipClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }

  @UiThread
  public SettleBillActivity_ViewBinding(final SettleBillActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'mTotalPrice'", TextView.class);
    target.textView_vip_price = Utils.findRequiredViewAsType(source, R.id.textView_vip_price, "field 'textView_vip_price'", TextView.class);
    View view;
    // The VIP layout is both a field and the source of buyVip taps, so it is found once and then
    // cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.linearLayout_vip, "field 'linearLayout_vip' and method 'buyVip'");
    target.linearLayout_vip = Utils.castView(view, R.id.linearLayout_vip, "field 'linearLayout_vip'", LinearLayout.class);
    vipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'mCommit' and method 'setCommit'");
    target.mCommit = Utils.castView(view, R.id.commit, "field 'mCommit'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCommit();
      }
    });
    // Like every other lookup here, this throws if the layout lacks textView_pay or it is not a
    // TextView, and the error names the field.
    target.textView_pay = Utils.findRequiredViewAsType(source, R.id.textView_pay, "field 'textView_pay'", TextView.class);
  }
}
