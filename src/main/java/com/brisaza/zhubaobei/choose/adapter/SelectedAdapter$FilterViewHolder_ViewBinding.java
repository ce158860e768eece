/*
 * Looks up a selected-filter row's title text and close icon under the row view into the holder's
 * fields, and clears them on unbind.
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

public class SelectedAdapter$FilterViewHolder_ViewBinding implements Unbinder {
  private SelectedAdapter.FilterViewHolder target;

  @UiThread
  public SelectedAdapter$FilterViewHolder_ViewBinding(SelectedAdapter.FilterViewHolder target,
      View source) {
    this.target = target;

    // The row layout must contain R.id.title as a TextView, or construction throws.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The close icon must be an ImageView with id btn_close.
    target.mBtnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedAdapter.FilterViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBtnClose = null;
  }
}
