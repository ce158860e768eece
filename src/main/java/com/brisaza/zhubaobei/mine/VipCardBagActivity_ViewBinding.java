/*
 * Finds VipCardBagActivity's list, activation panel, code field, use button and frame in a root
 * view and stores them in its fields; unbind nulls them. No click listeners are attached here,
 * because the activity sets its own in initView.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class VipCardBagActivity_ViewBinding implements Unbinder {
  private VipCardBagActivity target;

  @UiThread
  public VipCardBagActivity_ViewBinding(VipCardBagActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCardBagActivity_ViewBinding(VipCardBagActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the stated type, or fails with an exception naming
    // the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.activationCode = Utils.findRequiredViewAsType(source, R.id.activation_code, "field 'activationCode'", ConstraintLayout.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_code, "field 'inputCode'", EditText.class);
    target.useCode = Utils.findRequiredViewAsType(source, R.id.use_code, "field 'useCode'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_frame, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardBagActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, all five fields are null, so no activity code may touch these views once unbind
    // has run.
    target.mRecyclerView = null;
    target.activationCode = null;
    target.inputCode = null;
    target.useCode = null;
    target.frameLayout = null;
  }
}
