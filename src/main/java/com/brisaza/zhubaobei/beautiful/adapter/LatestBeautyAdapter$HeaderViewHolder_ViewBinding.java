/*
 * Finds the video player of the list's header row by id and stores it in the header holder.
 * unbind() nulls that field again, and a second unbind() call throws.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.brisaza.zhubaobei.R;

public class LatestBeautyAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private LatestBeautyAdapter.HeaderViewHolder target;

    @UiThread
    public LatestBeautyAdapter$HeaderViewHolder_ViewBinding(LatestBeautyAdapter.HeaderViewHolder target,
            View source) {
        this.target = target;

        // The lookup fails if source has no jzVideo view or if that view is not a
        // JZVideoPlayerStandard.
        target.mJzVideoPlayerStandard = Utils.findRequiredViewAsType(source, R.id.jzVideo, "field 'mJzVideoPlayerStandard'",
                JZVideoPlayerStandard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LatestBeautyAdapter.HeaderViewHolder target = this.target;
        // The null target marks bindings that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mJzVideoPlayerStandard = null;
    }
}
