/*
 * Binds the seven views VipFragment uses, looking each up by id in source and storing it in the
 * matching field with a type check. None of them gets a listener, so unbind only nulls the fields
 * after clearing target, and a second unbind throws. Each lookup fails at once if an id is missing
 * or the view has the wrong type.
 */
package com.brisaza.zhubaobei.mine.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class VipFragment_ViewBinding implements Unbinder {
    private VipFragment target;

    @UiThread
    public VipFragment_ViewBinding(VipFragment target, View source) {
        this.target = target;

        // The layout ids recyclerView and recyclerView2 map to mRecyclerView and
        // mSubIconRecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSubIconRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mSubIconRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
        target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
        target.mSubHint = Utils.findRequiredViewAsType(source, R.id.sub_hint, "field 'mSubHint'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipFragment target = this.target;
        // Having target null shows unbind already ran, and a repeated call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nothing else refers to the views, so clearing these fields is all unbinding needs.
        target.mRecyclerView = null;
        target.mSubIconRecyclerView = null;
        target.mTitle = null;
        target.mSubTitle = null;
        target.mHint = null;
        target.mSubHint = null;
        target.mImageView = null;
    }
}
