/*
 * Wires the picture fragment's image view. The constructor looks up the required view, stores it
 * in the fragment's field and routes its clicks to setImageView. unbind later reverses all of
 * that, and it works only once.
 */
package com.brisaza.zhubaobei.productdetail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class PictureFragment_ViewBinding implements Unbinder {
    private PictureFragment fragment;
    private View imageView;

    @UiThread
    public PictureFragment_ViewBinding(final PictureFragment fragment, View source) {
        this.fragment = fragment;
        View view = Utils.findRequiredView(source, R.id.imageView, "field 'mImageView' and method 'setImageView'");
        fragment.mImageView = Utils.castView(view, R.id.imageView, "field 'mImageView'", ImageView.class);
        // Kept apart from the fragment field so unbind can still detach the click listener after
        // that field has been nulled.
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.setImageView();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        com.brisaza.zhubaobei.productdetail.PictureFragment sTarget = this.fragment;
        // A second unbind finds the target already null and throws, so each binding can be
        // released only once.
        if (sTarget == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        sTarget.mImageView = null;
        imageView.setOnClickListener(null);
        imageView = null;
    }
}
