/*
 * Binds MyOrderActivity's tab strip and pager from its view tree and sets both fields to null on
 * unbind.
 */
package com.brisaza.zhubaobei.mine.myorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the tabs and pages of MyOrderActivity; ButterKnife finds this class by name.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
        this.target = target;

        // Both lookups are required. The tabs are found first, so a missing tab_layout throws
        // before the pager is looked up.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyOrderActivity target = this.target;
        // Any call after the first unbind ends here, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both fields are set to null so the activity keeps no views from the released layout.
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
