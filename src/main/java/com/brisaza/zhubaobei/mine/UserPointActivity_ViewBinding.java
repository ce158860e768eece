/*
 * Binds UserPointActivity's list, month header and date text through ButterKnife lookups, and
 * wires the debounced btn_right click to setBtnRight. The button is not stored on the activity;
 * this class keeps it so unbind can drop the listener. unbind clears every binding and fails if it
 * is called twice.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class UserPointActivity_ViewBinding implements Unbinder {
    private UserPointActivity target;

    private View viewBtnRight;

    @UiThread
    public UserPointActivity_ViewBinding(UserPointActivity target) {
        // Searches the whole window's decor view for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPointActivity_ViewBinding(final UserPointActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'mDateLayout'", RelativeLayout.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_right, "method 'setBtnRight'");
        viewBtnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnRight();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPointActivity target = this.target;
        // target also marks whether the bindings are still live, and the first unbind sets it to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mDateLayout = null;
        target.mDate = null;

        viewBtnRight.setOnClickListener(null);
        viewBtnRight = null;
    }
}
