/*
 * Binds CreditActivity's six view fields to views under a root view and connects the zhima and
 * shopping views to their handler methods. The two clickable views are also kept here, so unbind
 * can clear the activity's fields and then detach both listeners; a second unbind throws.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class CreditActivity_ViewBinding implements Unbinder {
  private CreditActivity target;

  /**
   * Neither clickable view has a field in the activity, so these two fields are the only
   * references that unbind can use to remove their listeners.
   */
  private View zhimaView;

  private View shoppingView;

  @UiThread
  public CreditActivity_ViewBinding(CreditActivity target) {
    // Searches from the window's decor view, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditActivity_ViewBinding(final CreditActivity target, View source) {
    this.target = target;

    View view;
    target.mCreditPoint = Utils.findRequiredViewAsType(source, R.id.creditPoint, "field 'mCreditPoint'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.updateTime, "field 'mUpdateTime'", TextView.class);
    target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.pointLayout, "field 'mPointLayout'", LinearLayout.class);
    target.mAuthLayout = Utils.findRequiredViewAsType(source, R.id.authLayout, "field 'mAuthLayout'", LinearLayout.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    // Binds only a click handler; the description text names the method in the error raised if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.zhima, "method 'setZhiMa'");
    zhimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setZhiMa();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping, "method 'setShopping'");
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setShopping();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditActivity target = this.target;
    // A repeated unbind fails here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCreditPoint = null;
    target.mDesc = null;
    target.mUpdateTime = null;
    target.mPointLayout = null;
    target.mAuthLayout = null;
    target.mHint = null;

    // Detaching the listeners drops their reference to the activity, so later clicks no longer
    // reach it.
    zhimaView.setOnClickListener(null);
    zhimaView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
  }
}
