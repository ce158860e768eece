/*
 * Binds a CollectionAdapter.ProductViewHolder's price and title TextViews and its cover ImageView
 * from a collected product row. It fails at once on a missing or wrongly typed view. unbind clears
 * the holder reference and all three fields, and may run only once.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class CollectionAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private CollectionAdapter.ProductViewHolder target;

  @UiThread
  public CollectionAdapter$ProductViewHolder_ViewBinding(CollectionAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionAdapter.ProductViewHolder target = this.target;
    // A null target means unbind already ran, and throwing here makes the double call visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrice = null;
    target.mTitle = null;
    target.mCover = null;
  }
}
