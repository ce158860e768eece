/*
 * Connects the three views of a related-product row to the fields of
 * RelateProdAdapter.RelateProdViewHolder, and later clears them. The constructor looks up each id
 * inside the row view, and unbind drops the references.
 */
package com.brisaza.zhubaobei.productdetail.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class RelateProdAdapter$RelateProdViewHolder_ViewBinding implements Unbinder {
  private RelateProdAdapter.RelateProdViewHolder target;

  @UiThread
  public RelateProdAdapter$RelateProdViewHolder_ViewBinding(RelateProdAdapter.RelateProdViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.imageView_pic = Utils.findRequiredViewAsType(source, R.id.imageView_pic, "field 'imageView_pic'", ImageView.class);
    target.textView_name = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textView_name'", TextView.class);
    target.textView_type = Utils.findRequiredViewAsType(source, R.id.textView_type, "field 'textView_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelateProdAdapter.RelateProdViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView_pic = null;
    target.textView_name = null;
    target.textView_type = null;
  }
}
