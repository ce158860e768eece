/*
 * Wires each view field of a CommonOrderAdapter.CommonViewHolder to the child view with the
 * matching id under the given root, and clears those fields again on unbind. The holder's
 * ButterKnife.bind call reaches this constructor, and findRequiredViewAsType throws if a view is
 * missing or of the wrong type. After the first unbind, target is null, so a second call throws
 * IllegalStateException.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class CommonOrderAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private CommonOrderAdapter.CommonViewHolder target;

  @UiThread
  public CommonOrderAdapter$CommonViewHolder_ViewBinding(CommonOrderAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProductCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'mProductCount'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    // The field names do not follow the ids: btn_cancel feeds mBtnNegative, btn_action2 feeds
    // mBtnAction and btn_action feeds mBtnPositive, so check this mapping when editing the layout.
    target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnNegative'", TextView.class);
    target.mBtnAction = Utils.findRequiredViewAsType(source, R.id.btn_action2, "field 'mBtnAction'", TextView.class);
    target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'mBtnPositive'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonOrderAdapter.CommonViewHolder target = this.target;
    // Clearing target before the fields means the holder's views are released only once; any later
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mProductCount = null;
    target.mPrice = null;
    target.mBtnNegative = null;
    target.mBtnAction = null;
    target.mBtnPositive = null;
    target.mStatus = null;
  }
}
