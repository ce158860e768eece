/*
 * Attaches the image, title, item container and VIP flag views of a
 * HomeListAdapter.BodyViewHolder, the product cells of the home list, and nulls them again on
 * unbind. Each lookup fails with an exception when its id is missing from the item layout or holds
 * another view type, so R.id.list_item must be a LinearLayout there.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class HomeListAdapter$BodyViewHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.BodyViewHolder target;

  @UiThread
  public HomeListAdapter$BodyViewHolder_ViewBinding(HomeListAdapter.BodyViewHolder target,
      View source) {
    this.target = target;

    // The description strings passed here name the field in the exception message when a lookup
    // fails.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'mItem'", LinearLayout.class);
    target.mVipFlag = Utils.findRequiredViewAsType(source, R.id.vip_flag, "field 'mVipFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.BodyViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.mItem = null;
    target.mVipFlag = null;
  }
}
