/*
 * Binds SuperUserFragment's btn_buy view: it is stored in mBtnBuy and given a debounced click
 * listener that calls setBtnBuy. unbind clears the field and removes the listener, and a second
 * unbind call throws.
 */
package com.brisaza.zhubaobei.mine.level;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class SuperUserFragment_ViewBinding implements Unbinder {
    private SuperUserFragment target;

    private View btnBuyView;

    @UiThread
    public SuperUserFragment_ViewBinding(SuperUserFragment target, View source) {
        this.target = target;

        // Throws if btn_buy is missing from source, and castView throws if the view is not an
        // ImageView.
        View view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'setBtnBuy'");
        target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", ImageView.class);
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnBuy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuperUserFragment target = this.target;
        // target is null after the first unbind, so repeating the call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnBuy = null;

        // Removes the listener so the button no longer holds a reference to the fragment.
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
    }
}
