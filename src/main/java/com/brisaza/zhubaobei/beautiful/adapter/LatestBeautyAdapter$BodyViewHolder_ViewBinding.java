/*
 * Looks up the eight views of one body row of the latest-beauty list by resource id and stores
 * them in the matching fields of the given holder. The constructor fills every field at once, and
 * ButterKnife's required lookups fail at once if a view is missing or has a different type.
 * unbind() nulls the same fields and may run only once per binding.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LatestBeautyAdapter$BodyViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here. unbind() sets it to null, which is how a second
     * unbind() is detected.
     */
    private LatestBeautyAdapter.BodyViewHolder target;

    @UiThread
    public LatestBeautyAdapter$BodyViewHolder_ViewBinding(LatestBeautyAdapter.BodyViewHolder target, View source) {
        this.target = target;

        // The quoted field name is only used in the error message if the id cannot be found in
        // source.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'",
                CircleImageView.class);
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'",
                TextView.class);
        target.mLike = Utils.findRequiredViewAsType(source, R.id.like, "field 'mLike'",
                ImageView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'",
                TextView.class);
        target.mCover1 = Utils.findRequiredViewAsType(source, R.id.cover1, "field 'mCover1'",
                ImageView.class);
        target.mCover2 = Utils.findRequiredViewAsType(source, R.id.cover2, "field 'mCover2'",
                ImageView.class);
        target.mNiceCount = Utils.findRequiredViewAsType(source, R.id.niceCount, "field 'mNiceCount'",
                TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LatestBeautyAdapter.BodyViewHolder target = this.target;
        // A second unbind() call throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so a later call takes the throwing branch
        // above.
        this.target = null;

        target.mAvatar = null;
        target.mUserName = null;
        target.mLike = null;
        target.mContent = null;
        target.mCover1 = null;
        target.mCover2 = null;
        target.mNiceCount = null;
        target.mDate = null;
    }
}
