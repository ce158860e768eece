/*
 * Finds the five views of one order row, including the nested product RecyclerView and the delete
 * button, and stores them in the holder. unbind() nulls them and throws if it is called twice.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class PublishShowProductAdapter$PublishViewHolder_ViewBinding implements Unbinder {
    private PublishShowProductAdapter.PublishViewHolder target;

    @UiThread
    public PublishShowProductAdapter$PublishViewHolder_ViewBinding(
            PublishShowProductAdapter.PublishViewHolder target, View source) {
        this.target = target;

        // The title view must be a CheckBox, or the lookup fails.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'",
                CheckBox.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'",
                TextView.class);
        // This nested list later receives its own adapter for each bound order.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'",
                RecyclerView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'",
                TextView.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishShowProductAdapter.PublishViewHolder target = this.target;
        if (target == null) {
            // The target is null only after an earlier unbind().
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitle = null;
        target.mDate = null;
        target.mRecyclerView = null;
        target.mName = null;
        target.mBtnDelete = null;
    }
}
