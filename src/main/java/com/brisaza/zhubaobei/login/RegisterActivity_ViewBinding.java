/*
 * Butter Knife binding for RegisterActivity. The constructor finds each annotated view by id under
 * the source view, assigns it to the activity's fields, and attaches debouncing click listeners
 * that call the matching activity methods. unbind reverses this by clearing the fields and
 * removing the listeners. It can run only once.
 */
package com.brisaza.zhubaobei.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, and a null value marks the bindings as already cleared.
   */
  private RegisterActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewGetCodeBtn;

  private View viewRegister;

  private View viewJumpToLogin;

  private View viewUserAgreement;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With the decor view as the root, the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The
    // description string names the field in that error.
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mCheckPassword = Utils.findRequiredViewAsType(source, R.id.checkPassword, "field 'mCheckPassword'", EditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
    // getCodeBtn is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.getCodeBtn, "field 'mGetCodeBtn' and method 'setGetCodeBtn'");
    target.mGetCodeBtn = Utils.castView(view, R.id.getCodeBtn, "field 'mGetCodeBtn'", TextView.class);
    viewGetCodeBtn = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the previous click has
    // finished, so rapid taps do not send duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setGetCodeBtn();
      }
    });
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register, "method 'setRegister'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.jumpToLogin, "method 'setToLogin'");
    viewJumpToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.userAgreement, "method 'setUserAgreement'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setUserAgreement();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccount = null;
    target.mPassword = null;
    target.mCheckPassword = null;
    target.mCode = null;
    target.mGetCodeBtn = null;
    target.mCheckbox = null;

    // Removing the listeners stops the views from keeping references to the activity.
    viewGetCodeBtn.setOnClickListener(null);
    viewGetCodeBtn = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewJumpToLogin.setOnClickListener(null);
    viewJumpToLogin = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
  }
}
