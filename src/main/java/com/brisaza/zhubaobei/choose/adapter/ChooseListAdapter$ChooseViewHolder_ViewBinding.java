/*
 * Connects a list row's nine views to its view holder's fields and releases them again. The
 * constructor finds each required view by id inside the row's root and casts it to the field's
 * type, failing if any view is absent. unbind nulls the same fields and may be called only once,
 * because it clears the target and throws on a repeat call. No listeners are attached, so unbind
 * only has references to drop.
 */
package com.brisaza.zhubaobei.choose.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class ChooseListAdapter$ChooseViewHolder_ViewBinding implements Unbinder {
  private ChooseListAdapter.ChooseViewHolder target;

  @UiThread
  public ChooseListAdapter$ChooseViewHolder_ViewBinding(ChooseListAdapter.ChooseViewHolder target,
      View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mBtnLike = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'mBtnLike'", ImageView.class);
    // The field named mTitle is bound to the view whose id is name, not title.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    target.mCollectCount = Utils.findRequiredViewAsType(source, R.id.collect_count, "field 'mCollectCount'", TextView.class);
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseListAdapter.ChooseViewHolder target = this.target;
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mBtnLike = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mStatus = null;
    target.mHint = null;
    target.mCollectCount = null;
    target.mImageView1 = null;
    target.mImageView2 = null;

  }
}
