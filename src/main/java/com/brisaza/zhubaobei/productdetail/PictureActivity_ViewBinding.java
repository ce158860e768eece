/*
 * Binds PictureActivity's pager and counter, by default from the window's decor view. Both are
 * required, so a missing or mistyped view throws an IllegalStateException. unbind clears both
 * fields and throws if it is called a second time.
 */
package com.brisaza.zhubaobei.productdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.lzy.imagepicker.view.ViewPagerFixed;

public class PictureActivity_ViewBinding implements Unbinder {
  private PictureActivity target;

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.imagecount, "field 'mImageCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mImageCount = null;
  }
}
