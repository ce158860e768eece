/*
 * Connects BeautyFragment to its inflated layout. The constructor looks up each annotated view by
 * id, assigns it to the fragment's field and attaches the publish click handler; unbind undoes all
 * of this. A binding is made once per view and unbound once, and a second unbind throws.
 */
package com.brisaza.zhubaobei.beautiful;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.rd.PageIndicatorView;

public class BeautyFragment_ViewBinding implements Unbinder {
  private BeautyFragment target;

  private View viewPublish;

  @UiThread
  public BeautyFragment_ViewBinding(final BeautyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type; the string names the field in that message.
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.smartTabLayout_beauty = Utils.findRequiredViewAsType(source, R.id.smartTabLayout_beauty, "field 'smartTabLayout_beauty'", SmartTabLayout.class);
    target.viewPager_beauty_top = Utils.findRequiredViewAsType(source, R.id.viewPager_beauty_top, "field 'viewPager_beauty_top'", ViewPager.class);
    target.pageIndicatorView_beauty_top = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView_beauty_top, "field 'pageIndicatorView_beauty_top'", PageIndicatorView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imageView_publish, "field 'imageView_publish' and method 'publish'");
    target.imageView_publish = Utils.castView(view, R.id.imageView_publish, "field 'imageView_publish'", ImageView.class);
    // Kept so unbind can still remove the click listener after the fragment's field has been
    // cleared.
    viewPublish = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap calls publish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.coordinator = null;
    target.smartTabLayout_beauty = null;
    target.viewPager_beauty_top = null;
    target.pageIndicatorView_beauty_top = null;
    target.mViewPager = null;
    target.imageView_publish = null;

    viewPublish.setOnClickListener(null);
    viewPublish = null;
  }
}
