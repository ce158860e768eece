/*
 * Attaches the icon ImageView from an item view to a ClassAdapter.ClassViewHolder and clears it
 * again on unbind; ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class ClassAdapter$ClassViewHolder_ViewBinding implements Unbinder {
  private ClassAdapter.ClassViewHolder target;

  @UiThread
  public ClassAdapter$ClassViewHolder_ViewBinding(ClassAdapter.ClassViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if R.id.icon is missing or is not an
    // ImageView.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAdapter.ClassViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
  }
}
