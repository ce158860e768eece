/*
 * Sets WaitingPayFragment's RecyclerView on construction and clears it on unbind.
 */
package com.brisaza.zhubaobei.mine.myorder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

/**
 * Binds the list of WaitingPayFragment; ButterKnife finds this class by name.
 */
public class WaitingPayFragment_ViewBinding implements Unbinder {
    private WaitingPayFragment target;

    @UiThread
    public WaitingPayFragment_ViewBinding(WaitingPayFragment target, View source) {
        this.target = target;

        // Fails with the field name in the message if the layout has no RecyclerView under
        // recyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitingPayFragment target = this.target;
        // Unbind is one-shot: the stored target is set to null below, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
