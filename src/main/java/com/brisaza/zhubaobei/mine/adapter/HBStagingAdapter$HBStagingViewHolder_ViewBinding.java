/*
 * Binds the four view fields of an HBStagingAdapter.HBStagingViewHolder (the row layout, the
 * selection image, and the title and hint texts) to the views with the same ids under the given
 * root, and clears them on unbind. The holder's ButterKnife.bind call runs the constructor, and a
 * missing or wrongly typed view makes it throw. unbind nulls target before the fields, so it works
 * once and a second call throws IllegalStateException.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class HBStagingAdapter$HBStagingViewHolder_ViewBinding implements Unbinder {
  private HBStagingAdapter.HBStagingViewHolder target;

  @UiThread
  public HBStagingAdapter$HBStagingViewHolder_ViewBinding(
      HBStagingAdapter.HBStagingViewHolder target, View source) {
    this.target = target;

    target.hbStagingPayLayout = Utils.findRequiredViewAsType(source, R.id.hbStagingPayLayout, "field 'hbStagingPayLayout'", LinearLayout.class);
    target.hbStagingListSelect = Utils.findRequiredViewAsType(source, R.id.hbStagingListSelect, "field 'hbStagingListSelect'", ImageView.class);
    target.textView_hb_staging_list_title = Utils.findRequiredViewAsType(source, R.id.textView_hb_staging_list_title, "field 'textView_hb_staging_list_title'", TextView.class);
    target.textView_hb_staging_list_hint = Utils.findRequiredViewAsType(source, R.id.textView_hb_staging_list_hint, "field 'textView_hb_staging_list_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HBStagingAdapter.HBStagingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hbStagingPayLayout = null;
    target.hbStagingListSelect = null;
    target.textView_hb_staging_list_title = null;
    target.textView_hb_staging_list_hint = null;
  }
}
