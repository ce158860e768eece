/*
 * Attaches a VipIconAdapter DefaultViewHolder to its item views: the constructor finds the icon
 * image, arrow image and caption by resource id in source, checks each view's type and stores it.
 * unbind clears the holder reference and then the three fields, so calling it twice throws
 * IllegalStateException.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class VipIconAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  private VipIconAdapter.DefaultViewHolder target;

  @UiThread
  public VipIconAdapter$DefaultViewHolder_ViewBinding(VipIconAdapter.DefaultViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipIconAdapter.DefaultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mArrow = null;
    target.mText = null;
  }
}
