/*
 * Binds RedPacketActivity's pager and tabs from the view tree and releases both on unbind.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the tabs and the pager of RedPacketActivity; ButterKnife finds this class by name.
 */
public class RedPacketActivity_ViewBinding implements Unbinder {
    private RedPacketActivity target;

    @UiThread
    public RedPacketActivity_ViewBinding(RedPacketActivity target, View source) {
        this.target = target;

        // The pager is looked up before the tabs, so a missing view_pager throws first. Both views
        // are required.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketActivity target = this.target;
        // A repeated unbind throws, since the first one sets this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears both views so the activity no longer refers to the old layout.
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
