/*
 * Binds a PresentCardAdapter.SimpleViewHolder to the views of its card row. The constructor looks
 * up eight views by id, checks their types and stores each one in the matching holder field.
 * unbind sets all eight back to null, and the holder can be bound and unbound only once per
 * instance.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class PresentCardAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private PresentCardAdapter.SimpleViewHolder target;

  @UiThread
  public PresentCardAdapter$SimpleViewHolder_ViewBinding(PresentCardAdapter.SimpleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when source lacks the id or the
    // view is not of the expected type; the action button must be an ImageView and the container a
    // CardView.
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
    target.mCardLabel = Utils.findRequiredViewAsType(source, R.id.card_label, "field 'mCardLabel'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLimitDate = Utils.findRequiredViewAsType(source, R.id.limit_date, "field 'mLimitDate'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnAction'", ImageView.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresentCardAdapter.SimpleViewHolder target = this.target;
    // A null target means unbind has already run; calling it again throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValue = null;
    target.mCardLabel = null;
    target.mTitle = null;
    target.mLimitDate = null;
    target.mHint = null;
    target.mPrice = null;
    target.mBtnAction = null;
    target.mCardView = null;
  }
}
