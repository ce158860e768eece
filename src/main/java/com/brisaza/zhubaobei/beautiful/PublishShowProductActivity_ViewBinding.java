/*
 * Looks up nine views in the activity's layout by resource id, stores them in the activity's
 * fields, and sets those fields back to null on unbind. The one-argument constructor searches from
 * the window's decor view. The two-argument constructor searches from whatever view it is given.
 * Each instance can be unbound once, because unbind clears its stored target and a second call
 * throws.
 */
package com.brisaza.zhubaobei.beautiful;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class PublishShowProductActivity_ViewBinding implements Unbinder {
    private PublishShowProductActivity target;

    @UiThread
    public PublishShowProductActivity_ViewBinding(PublishShowProductActivity target) {
        // Searching from the decor view covers the whole activity layout, so the content view must
        // already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PublishShowProductActivity_ViewBinding(PublishShowProductActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is absent, and the AsType variants also throw if
        // the view is not of the given class; the quoted string names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'mRootLayout'");
        target.mTagInputLayout = Utils.findRequiredView(source, R.id.tagInputLayout, "field 'mTagInputLayout'");
        target.mPublishLayout = Utils.findRequiredView(source, R.id.publishLayout, "field 'mPublishLayout'");
        target.mTagEditText = Utils.findRequiredViewAsType(source, R.id.tag_editText, "field 'mTagEditText'", EditText.class);
        target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", TextView.class);
        target.mBtnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'mBtnPublish'", TextView.class);
        // The field mBtnSelectProduct is bound to R.id.btn_select_order, so renaming either the
        // field or the id means editing this line.
        target.mBtnSelectProduct = Utils.findRequiredViewAsType(source, R.id.btn_select_order, "field 'mBtnSelectProduct'", TextView.class);
        target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.topBarLayout, "field 'mTopBarLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying the target to a local and nulling this.target first makes any later unbind reach
        // the throw instead of clearing fields again.
        PublishShowProductActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After these assignments the activity's fields read null, so code that runs after unbind
        // must not touch them.
        target.mRecyclerView = null;
        target.mRootLayout = null;
        target.mTagInputLayout = null;
        target.mPublishLayout = null;
        target.mTagEditText = null;
        target.mBtnSend = null;
        target.mBtnPublish = null;
        target.mBtnSelectProduct = null;
        target.mTopBarLayout = null;
    }
}
