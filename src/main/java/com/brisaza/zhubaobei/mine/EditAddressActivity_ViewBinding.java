/*
 * Binds EditAddressActivity's six view fields to views under a root view and connects the save
 * button and the address layout to setSave and setAddressLayout. Both clickable views are kept
 * here so unbind can detach their listeners after clearing the activity's fields.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * saveView also fills mSave, while addressLayoutView has no field in the activity; both are kept
   * so their listeners can be removed.
   */
  private View saveView;

  private View addressLayoutView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup gives the view for both the mSave field and the save click handler.
    view = Utils.findRequiredView(source, R.id.save, "field 'mSave' and method 'setSave'");
    target.mSave = Utils.castView(view, R.id.save, "field 'mSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSave();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.address, "field 'mArea'", TextView.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'mDetailAddress'", EditText.class);
    target.mPostcode = Utils.findRequiredViewAsType(source, R.id.postcode, "field 'mPostcode'", EditText.class);
    // Only a click handler is bound; no activity field refers to this view.
    view = Utils.findRequiredView(source, R.id.addressLayout, "method 'setAddressLayout'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAddressLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind throws here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSave = null;
    target.mUserName = null;
    target.mPhone = null;
    target.mArea = null;
    target.mDetailAddress = null;
    target.mPostcode = null;

    // Removing the listeners drops their reference to the activity, so clicks after unbinding do
    // nothing.
    saveView.setOnClickListener(null);
    saveView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
  }
}
