/*
 * Sets ShareShowFragment's RecyclerView when constructed and sets that field to null on unbind.
 */
package com.brisaza.zhubaobei.mine.myshare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

/**
 * Binds the list of ShareShowFragment; ButterKnife finds this class by name.
 */
public class ShareShowFragment_ViewBinding implements Unbinder {
    private ShareShowFragment target;

    @UiThread
    public ShareShowFragment_ViewBinding(ShareShowFragment target, View source) {
        this.target = target;

        // Required lookup: it throws with the quoted field name if no RecyclerView is found under
        // recyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareShowFragment target = this.target;
        // Unbind can run once; the target reference is dropped before the field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
