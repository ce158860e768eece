/*
 * Gives ShareGoodsFragment its RecyclerView on construction and sets it to null on unbind.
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
 * Binds the list of ShareGoodsFragment; ButterKnife finds this class by name.
 */
public class ShareGoodsFragment_ViewBinding implements Unbinder {
    private ShareGoodsFragment target;

    @UiThread
    public ShareGoodsFragment_ViewBinding(ShareGoodsFragment target, View source) {
        this.target = target;

        // Throws at bind time, naming mRecyclerView, if recyclerView is absent or of the wrong
        // type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareGoodsFragment target = this.target;
        // Only the first unbind passes; target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
