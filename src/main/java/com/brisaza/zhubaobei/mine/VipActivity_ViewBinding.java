/*
 * Finds VipActivity's pager, tab layout and service icon in a root view and stores them in its
 * fields; unbind clears them again.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the pager, tabs and service icon, and routes the icon's clicks to callCustomerService.
 */
public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View kefuView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // The decor view covers the whole window, so this works only after the activity's layout is
    // set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    View view;
    // One lookup serves both the field and the click handler, and its description names both, so a
    // missing kefu view reports both uses.
    view = Utils.findRequiredView(source, R.id.kefu, "field 'mImageView' and method 'callCustomerService'");
    // castView checks that the view found is an ImageView and fails with the field's name if it is
    // not.
    target.mImageView = Utils.castView(view, R.id.kefu, "field 'mImageView'", ImageView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.callCustomerService();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mImageView = null;

    // Removing the listener drops the view's hold on the anonymous listener, which captured the
    // activity.
    kefuView.setOnClickListener(null);
    kefuView = null;
  }
}
