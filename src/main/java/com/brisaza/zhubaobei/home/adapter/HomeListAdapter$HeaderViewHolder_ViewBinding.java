/*
 * Looks up the ten views of the home page header (the MZBannerView carousel with its
 * PageIndicatorView, the hot-sale image and its two texts, the activity texts and image, the VIP
 * banner, and the FrameLayout that HomeListAdapter resizes) and stores them in a
 * HomeListAdapter.HeaderViewHolder. ButterKnife.bind in the holder's constructor invokes this
 * class. unbind nulls every field so the holder no longer refers to the header views, and throws
 * if called twice.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.rd.PageIndicatorView;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private HomeListAdapter.HeaderViewHolder target;

  @UiThread
  public HomeListAdapter$HeaderViewHolder_ViewBinding(HomeListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType checks presence and type together: header_home_page must hold an
    // MZBannerView under R.id.banner and a FrameLayout under R.id.linearLayout, or binding fails
    // when the header holder is created.
    target.mMzBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMzBannerView'", MZBannerView.class);
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mPageIndicatorView'", PageIndicatorView.class);
    target.mBoom = Utils.findRequiredViewAsType(source, R.id.boom, "field 'mBoom'", ImageView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLayout'", FrameLayout.class);
    target.mHotTitle = Utils.findRequiredViewAsType(source, R.id.hot_title, "field 'mHotTitle'", TextView.class);
    target.mHotSubTitle = Utils.findRequiredViewAsType(source, R.id.hot_sub, "field 'mHotSubTitle'", TextView.class);
    target.mActInfoTitle = Utils.findRequiredViewAsType(source, R.id.act_info_title, "field 'mActInfoTitle'", TextView.class);
    target.mActInfoSubTitle = Utils.findRequiredViewAsType(source, R.id.act_info_subTitle, "field 'mActInfoSubTitle'", TextView.class);
    target.mActInfoImage = Utils.findRequiredViewAsType(source, R.id.act_info_image, "field 'mActInfoImage'", ImageView.class);
    target.mVipBanner = Utils.findRequiredViewAsType(source, R.id.vip_banner, "field 'mVipBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMzBannerView = null;
    target.mPageIndicatorView = null;
    target.mBoom = null;
    target.mLayout = null;
    target.mHotTitle = null;
    target.mHotSubTitle = null;
    target.mActInfoTitle = null;
    target.mActInfoSubTitle = null;
    target.mActInfoImage = null;
    target.mVipBanner = null;
  }
}
