/*
 * Binds the five views of a GuessLikeAdapter.GuessLikeViewHolder (card, cover image, title, price
 * and like count) from the item view, and nulls them on unbind. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which fails with an exception if the id is absent or the view has
 * another type, so item_guess_like must contain all five with these types.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class GuessLikeAdapter$GuessLikeViewHolder_ViewBinding implements Unbinder {
  private GuessLikeAdapter.GuessLikeViewHolder target;

  @UiThread
  public GuessLikeAdapter$GuessLikeViewHolder_ViewBinding(GuessLikeAdapter.GuessLikeViewHolder target,
      View source) {
    this.target = target;

    target.mCardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'mCardView'", CardView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mLikeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'mLikeNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessLikeAdapter.GuessLikeViewHolder target = this.target;
    // unbind may run once; target is cleared so that a second call throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardView = null;
    target.mCover = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mLikeNum = null;
  }
}
