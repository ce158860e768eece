/*
 * Binds ShareOrderFragment's RecyclerView from the view tree and clears it again on unbind.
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
 * Binds the list of ShareOrderFragment; ButterKnife finds this class by name.
 */
public class ShareOrderFragment_ViewBinding implements Unbinder {
    private ShareOrderFragment target;

    @UiThread
    public ShareOrderFragment_ViewBinding(ShareOrderFragment target, View source) {
        this.target = target;

        // A layout missing recyclerView, or holding another view type under that id, throws here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareOrderFragment target = this.target;
        // Guards against a repeated unbind: once target is null, a second call stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
