/*
 * Wires the views of a SetMoneyPwdFragment layout into the fragment's fields and routes clicks on
 * the get-code button and the OK button to the fragment's getCode and setBtnOk methods. The
 * constructor must run once the layout exists, and unbind must run before the views go away so
 * that the fragment and the listeners drop their references.
 */
package com.brisaza.zhubaobei.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class SetMoneyPwdFragment_ViewBinding implements Unbinder {
  private SetMoneyPwdFragment target;

  private View getCodeView;

  private View btnOkView;

  @UiThread
  public SetMoneyPwdFragment_ViewBinding(final SetMoneyPwdFragment target, View source) {
    this.target = target;

    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    View view;
    // One lookup serves both as the mGetCodeBtn field and as a click source. It is also kept in
    // getCodeView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'mGetCodeBtn' and method 'getCode'");
    target.mGetCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'mGetCodeBtn'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'mRootLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'setBtnOk'");
    btnOkView = view;
    // The debouncing listener drops taps in quick succession, so fast repeated taps on OK do not
    // each start setBtnOk.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMoneyPwdFragment target = this.target;
    // The target reference doubles as the bound state. A second unbind sees null and throws
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHint = null;
    target.mGetCodeBtn = null;
    target.mCode = null;
    target.mRootLayout = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
