/*
 * Wires MainActivity's five tab views and its fragment container by resource id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, and unbind
 * nulls every field and may run only once.
 */
package com.brisaza.zhubaobei;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the decor view as the source, so views anywhere in the activity window are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name when the id is missing or the view has
        // another type.
        target.mTabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabHome'", TextView.class);
        target.mTabChoose = Utils.findRequiredViewAsType(source, R.id.tab_choose, "field 'mTabChoose'", TextView.class);
        target.mTabBeauty = Utils.findRequiredViewAsType(source, R.id.tab_beauty, "field 'mTabBeauty'", TextView.class);
        target.mTabInvite = Utils.findRequiredViewAsType(source, R.id.tab_invite, "field 'mTabInvite'", TextView.class);
        target.mTabMine = Utils.findRequiredViewAsType(source, R.id.tab_mine, "field 'mTabMine'", TextView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabHome = null;
        target.mTabChoose = null;
        target.mTabBeauty = null;
        target.mTabInvite = null;
        target.mTabMine = null;
        target.mContainer = null;
    }
}
