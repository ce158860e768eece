/*
 * Binds ScanHistoryActivity's list, clear button, sticky date header and date text through
 * ButterKnife lookups. It wires the clear button's debounced click to setBtnClear. unbind sets
 * those fields to null and removes the listener, and it may run only once.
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

public class ScanHistoryActivity_ViewBinding implements Unbinder {
    private ScanHistoryActivity target;

    /**
     * Kept only so unbind can detach the clear button's click listener.
     */
    private View viewClearBtn;

    @UiThread
    public ScanHistoryActivity_ViewBinding(ScanHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanHistoryActivity_ViewBinding(final ScanHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // btn_right is both the mClearBtn field and the setBtnClear target, so it is found once
        // and cast, and the same view carries the listener.
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mClearBtn' and method 'setBtnClear'");
        target.mClearBtn = Utils.castView(view, R.id.btn_right, "field 'mClearBtn'", TextView.class);
        viewClearBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnClear();
            }
        });
        target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'mDateLayout'", RelativeLayout.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanHistoryActivity target = this.target;
        // A second unbind throws here, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mClearBtn = null;
        target.mDateLayout = null;
        target.mDate = null;

        viewClearBtn.setOnClickListener(null);
        viewClearBtn = null;
    }
}
