/*
 * Binds the twelve views of one card-bag row to a VipCardBagViewHolder. The constructor looks each
 * view up by resource id in source and stores it in the field the holder declares, and unbind
 * drops the holder reference and then nulls every field. Ten lookups also check the view's class
 * against the field type, while fg and zx are fetched as plain View, so any view type is accepted
 * for those two. A missing id raises an exception whose message uses the given field label.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class VipCardBagAdapter$VipCardBagViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder receiving the views; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private VipCardBagAdapter.VipCardBagViewHolder target;

  @UiThread
  public VipCardBagAdapter$VipCardBagViewHolder_ViewBinding(
      VipCardBagAdapter.VipCardBagViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.termValidity = Utils.findRequiredViewAsType(source, R.id.termValidity, "field 'termValidity'", TextView.class);
    target.activation = Utils.findRequiredViewAsType(source, R.id.activation, "field 'activation'", TextView.class);
    target.gj = Utils.findRequiredViewAsType(source, R.id.gj, "field 'gj'", TextView.class);
    target.myMemberCar = Utils.findRequiredViewAsType(source, R.id.my_member_car, "field 'myMemberCar'", TextView.class);
    target.bottomDesign = Utils.findRequiredViewAsType(source, R.id.bottom_design, "field 'bottomDesign'", LinearLayout.class);
    // The id activation_code is cast to ConstraintLayout, so the item layout must use that class
    // for this view.
    target.activationCode = Utils.findRequiredViewAsType(source, R.id.activation_code, "field 'activationCode'", ConstraintLayout.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
    target.useCode = Utils.findRequiredViewAsType(source, R.id.use_code, "field 'useCode'", TextView.class);
    target.fg = Utils.findRequiredView(source, R.id.fg, "field 'fg'");
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'dateLayout'", RelativeLayout.class);
    target.zx = Utils.findRequiredView(source, R.id.zx, "field 'zx'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardBagAdapter.VipCardBagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.termValidity = null;
    target.activation = null;
    target.gj = null;
    target.myMemberCar = null;
    target.bottomDesign = null;
    target.activationCode = null;
    target.inputCode = null;
    target.useCode = null;
    target.fg = null;
    target.dateLayout = null;
    target.zx = null;
  }
}
