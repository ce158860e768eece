/*
 * Connects MessageActivity to its layout with ButterKnife. The constructor looks up the three
 * preview TextViews and the three clickable row layouts under the given root view. It assigns the
 * text views to the activity's fields and sends each row's clicks to the matching activity method.
 * unbind reverses all of this and may be called only once.
 */
package com.brisaza.zhubaobei.mine.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Row views are kept only so unbind can detach their click listeners.
   */
  private View systemMsgView;
  private View logisticsMsgView;
  private View discountMsgView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // TextView. The quoted string names the field in that message.
    target.mSysContent = Utils.findRequiredViewAsType(source, R.id.sysContent, "field 'mSysContent'", TextView.class);
    target.mOrderContent = Utils.findRequiredViewAsType(source, R.id.orderContent, "field 'mOrderContent'", TextView.class);
    target.mTxContent = Utils.findRequiredViewAsType(source, R.id.txContent, "field 'mTxContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.systemMsgLayout, "method 'setSystemMsgLayout'");
    systemMsgView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it is re-enabled on the main
    // thread after the previous one, which guards against rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSystemMsgLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.logisticsMsgLayout, "method 'setLogisticsMsgLayout'");
    logisticsMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLogisticsMsgLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.discountMsgLayout, "method 'setDiscountMsgLayout'");
    discountMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDiscountMsgLayout();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Nulling target first makes a second unbind hit this exception. The fields and listeners are
    // then cleared so the binding stops holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSysContent = null;
    target.mOrderContent = null;
    target.mTxContent = null;

    systemMsgView.setOnClickListener(null);
    systemMsgView = null;
    logisticsMsgView.setOnClickListener(null);
    logisticsMsgView = null;
    discountMsgView.setOnClickListener(null);
    discountMsgView = null;
  }
}
