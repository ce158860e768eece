/*
 * Connects ConfirmFragment to its inflated layout. The constructor looks up each annotated view by
 * id, stores it in the fragment's field, and attaches click and long-click listeners that call the
 * fragment's handler methods. Views that carry listeners are also kept here so unbind can detach
 * them. unbind clears every field and listener and can run only once. ConfirmFragment keeps the
 * Unbinder from ButterKnife.bind and calls unbind in onDestroy.
 */
package com.brisaza.zhubaobei.mine.myorder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class ConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ConfirmFragment target;

  /**
   * Views that hold listeners, kept only so unbind can remove those listeners.
   */
  private View addressLayoutView;

  private View kefuView;

  private View bntSfView;

  private View bntQtView;

  private View bntOkView;

  private View closeView;

  private View copyView;

  @UiThread
  public ConfirmFragment_ViewBinding(final ConfirmFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has the wrong type.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    View view;
    // Looked up as a plain View first, because the same reference gets both the field cast and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.addressLayout, "field 'mAddressLayout' and method 'setAddressLayout'");
    target.mAddressLayout = Utils.castView(view, R.id.addressLayout, "field 'mAddressLayout'", LinearLayout.class);
    addressLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread after a click, so a quick double tap runs setAddressLayout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddressLayout();
      }
    });
    target.mReturnHint = Utils.findRequiredViewAsType(source, R.id.return_hint, "field 'mReturnHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'callCustomerService'");
    target.kefu = Utils.castView(view, R.id.kefu, "field 'kefu'", TextView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callCustomerService();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_sf, "field 'mBtnSf' and method 'selectSfCourier'");
    target.mBtnSf = Utils.castView(view, R.id.bnt_sf, "field 'mBtnSf'", TextView.class);
    bntSfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSfCourier();
      }
    });
    view = Utils.findRequiredView(source, R.id.bnt_qt, "field 'mBtnOther' and method 'selectOtherCourier'");
    target.mBtnOther = Utils.castView(view, R.id.bnt_qt, "field 'mBtnOther'", TextView.class);
    bntQtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectOtherCourier();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'setBtnOK'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", TextView.class);
    bntOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnOK();
      }
    });
    target.courierNumber = Utils.findRequiredViewAsType(source, R.id.courier_number, "field 'courierNumber'", EditText.class);
    // Bound without a cast, matching the plain View field type.
    target.appointmentReturn = Utils.findRequiredView(source, R.id.appointment_return, "field 'appointmentReturn'");
    target.userNameRec = Utils.findRequiredViewAsType(source, R.id.userNameRec, "field 'userNameRec'", TextView.class);
    target.phoneRec = Utils.findRequiredViewAsType(source, R.id.phoneRec, "field 'phoneRec'", TextView.class);
    target.addressRec = Utils.findRequiredViewAsType(source, R.id.addressRec, "field 'addressRec'", TextView.class);
    // Bound only for its click; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.imageView_close_return, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // Click and long click on this view both call copy.
    view = Utils.findRequiredView(source, R.id.addressRecLayout, "method 'copy' and method 'copy'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copy();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.copy();
        // Returning true consumes the long press, so no click also fires after it.
        return true;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmFragment target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mHint = null;
    target.mAddressLayout = null;
    target.mReturnHint = null;
    target.kefu = null;
    target.mBtnSf = null;
    target.mBtnOther = null;
    target.mBtnOk = null;
    target.courierNumber = null;
    target.appointmentReturn = null;
    target.userNameRec = null;
    target.phoneRec = null;
    target.addressRec = null;

    // The listeners capture the fragment, so removing them lets the views drop that reference.
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    bntSfView.setOnClickListener(null);
    bntSfView = null;
    bntQtView.setOnClickListener(null);
    bntQtView = null;
    bntOkView.setOnClickListener(null);
    bntOkView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    copyView.setOnClickListener(null);
    copyView.setOnLongClickListener(null);
    copyView = null;
  }
}
