/*
 * Binds thirteen views of the product detail activity to its fields and attaches click handlers to
 * five views, each of which calls a method on the activity. The views that carry handlers are also
 * kept in this object's own fields, so unbind can detach their listeners even when the activity
 * has no field for them. unbind nulls the activity's fields first, then removes each listener and
 * drops the held view. A second unbind throws.
 */
package com.brisaza.zhubaobei.beautiful;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShowProductDetailActivity_ViewBinding implements Unbinder {
    private ShowProductDetailActivity target;

    /**
     * These references exist only so unbind can remove the listeners; btn_send, relative_product
     * and btn_back have no matching activity field.
     */
    private View viewShareNum;
    private View viewSeeMore;
    private View viewSend;
    private View viewRelativeProduct;
    private View viewBtnBack;

    @UiThread
    public ShowProductDetailActivity_ViewBinding(ShowProductDetailActivity target) {
        // Searching from the decor view needs the activity's content view to be set already, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowProductDetailActivity_ViewBinding(final ShowProductDetailActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, or a listener alone.
        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.recyclerView_interest = Utils.findRequiredViewAsType(source, R.id.recyclerView_interest, "field 'recyclerView_interest'", RecyclerView.class);
        target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'mLikeNum'", TextView.class);
        // The view is found once and then used for both the field and the click listener; castView
        // throws if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.shareNum, "field 'mShareNum' and method 'setBtnShare'");
        target.mShareNum = Utils.castView(view, R.id.shareNum, "field 'mShareNum'", TextView.class);
        viewShareNum = view;
        // The debouncing listener ignores further debounced clicks until the main thread processes
        // its re-enable post, so a quick double tap calls setBtnShare only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBtnShare();
            }
        });
        target.mActionLayout = Utils.findRequiredViewAsType(source, R.id.actionLayout, "field 'mActionLayout'", LinearLayout.class);
        target.mReplyLayout = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'mReplyLayout'", FrameLayout.class);
        target.mRootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'mRootLayout'");
        // The field mReplyContent is bound to R.id.editText, so the layout id and the field name
        // differ.
        target.mReplyContent = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mReplyContent'", EditText.class);
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mBottomReward = Utils.findRequiredViewAsType(source, R.id.btn_reward, "field 'mBottomReward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.textView_see_more, "field 'textView_see_more' and method 'seeMore'");
        target.textView_see_more = Utils.castView(view, R.id.textView_see_more, "field 'textView_see_more'", TextView.class);
        viewSeeMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seeMore();
            }
        });
        // btn_send gets a listener but no activity field, so its only reference here is viewSend.
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'setSend'");
        viewSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setSend();
            }
        });
        view = Utils.findRequiredView(source, R.id.relative_product, "method 'setRelativeProduct'");
        viewRelativeProduct = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setRelativeProduct();
            }
        });
        // Like the share count, the back button calls setBtnShare, so both views trigger the same
        // activity method.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'setBtnShare'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setBtnShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowProductDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a repeated unbind hit the throw above.
        this.target = null;

        target.mRecyclerView = null;
        target.recyclerView_interest = null;
        target.mLikeNum = null;
        target.mShareNum = null;
        target.mActionLayout = null;
        target.mReplyLayout = null;
        target.mRootLayout = null;
        target.mReplyContent = null;
        target.mLine = null;
        target.mAvatar = null;
        target.mName = null;
        target.mBottomReward = null;
        target.textView_see_more = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping the activity reachable; each listener is removed before its view reference is
        // dropped.
        viewShareNum.setOnClickListener(null);
        viewShareNum = null;
        viewSeeMore.setOnClickListener(null);
        viewSeeMore = null;
        viewSend.setOnClickListener(null);
        viewSend = null;
        viewRelativeProduct.setOnClickListener(null);
        viewRelativeProduct = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
