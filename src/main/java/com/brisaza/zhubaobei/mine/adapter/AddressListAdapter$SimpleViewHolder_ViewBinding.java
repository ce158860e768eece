/*
 * Wires a SimpleViewHolder's four TextView fields to the views inside an inflated address row, and
 * later clears them. The constructor looks up each view by id under the row's root and fails if a
 * view is missing or is not a TextView. unbind nulls the fields and may run only once.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class AddressListAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.SimpleViewHolder target;

  @UiThread
  public AddressListAdapter$SimpleViewHolder_ViewBinding(AddressListAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", TextView.class);
    target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", TextView.class);
    target.mBtnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'mBtnDefault'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.SimpleViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnDelete = null;
    target.mBtnEdit = null;
    target.mBtnDefault = null;
    target.mTitle = null;
  }
}
