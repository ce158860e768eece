/*
 * Finds the fragment's list and its two count text views inside the view passed in, which the
 * fragment supplies from onCreateView, and sets them back to null on unbind. Only one unbind is
 * allowed per instance; a second call throws.
 */
package com.brisaza.zhubaobei.beautiful;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class RelativeProductFragment_ViewBinding implements Unbinder {
    private RelativeProductFragment target;

    @UiThread
    public RelativeProductFragment_ViewBinding(RelativeProductFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different class.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'mLikeNum'", TextView.class);
        target.mShareNum = Utils.findRequiredViewAsType(source, R.id.shareNum, "field 'mShareNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelativeProductFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes a repeated unbind fail fast.
        this.target = null;

        target.mRecyclerView = null;
        target.mLikeNum = null;
        target.mShareNum = null;
    }
}
