/*
 * Fills MyBeautyListActivity's list field from its view tree when constructed and sets it to null
 * on unbind, so the activity's reference does not outlive the binding.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

/**
 * Binds the post list of MyBeautyListActivity; ButterKnife finds this class by name.
 */
public class MyBeautyListActivity_ViewBinding implements Unbinder {
    private MyBeautyListActivity target;

    @UiThread
    public MyBeautyListActivity_ViewBinding(MyBeautyListActivity target, View source) {
        this.target = target;

        // Required lookup: a layout that lacks recyclerView, or holds another view type under that
        // id, fails at bind time rather than later.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyBeautyListActivity target = this.target;
        // Unbind works only once, because the stored target is cleared before the field is.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
