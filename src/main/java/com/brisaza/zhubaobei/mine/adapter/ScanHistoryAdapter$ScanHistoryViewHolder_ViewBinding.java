/*
 * Binds a scan-history row's view holder to the seven views it uses from the item layout, and
 * clears them on unbind. The constructor finds each view by id with ButterKnife's required lookup,
 * which throws when a view is absent or is not of the expected type, for example if dateLayout is
 * not a RelativeLayout. unbind nulls every field and may run only once per binding.
 */
package com.brisaza.zhubaobei.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class ScanHistoryAdapter$ScanHistoryViewHolder_ViewBinding implements Unbinder {
  private ScanHistoryAdapter.ScanHistoryViewHolder target;

  @UiThread
  public ScanHistoryAdapter$ScanHistoryViewHolder_ViewBinding(
      ScanHistoryAdapter.ScanHistoryViewHolder target, View source) {
    // Stored so that unbind can null the same holder's fields later.
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
    target.mRentPrice = Utils.findRequiredViewAsType(source, R.id.rent_price, "field 'mRentPrice'", TextView.class);
    target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", TextView.class);
    target.mDateLayout = Utils.findRequiredViewAsType(source, R.id.dateLayout, "field 'mDateLayout'", RelativeLayout.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanHistoryAdapter.ScanHistoryViewHolder target = this.target;
    // Unbinding twice throws, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reset before the fields are cleared, so that any later unbind call fails fast.
    this.target = null;

    target.mTitle = null;
    target.mCover = null;
    target.mRentPrice = null;
    target.mDeposit = null;
    target.mDateLayout = null;
    target.mDate = null;
    target.mStatus = null;
  }
}
