/*
 * Looks up the payment-choice dialog's views inside a given root view, stores them on the
 * fragment's fields, and connects six clickable views to the fragment's handler methods. The
 * constructor must run on the UI thread after the layout has been inflated. Each lookup throws if
 * the id is missing or the view has the wrong type, and the quoted text names the field or method
 * in that error. unbind clears every field the constructor set and detaches every listener it
 * attached, and it works only once.
 */
package com.brisaza.zhubaobei.productdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class SelectPayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private SelectPayFragment target;

  /**
   * The click views are kept in their own fields so unbind can detach their listeners even though
   * the fragment's own fields are cleared first.
   */
  private View aLiPayClickView;

  private View wxPayClickView;

  private View hbPayClickView;

  private View hbStagingClickView;

  private View commitClickView;

  private View closeClickView;

  @UiThread
  public SelectPayFragment_ViewBinding(final SelectPayFragment target, View source) {
    this.target = target;

    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
    View view;
    // When one view is both a field and a click source, it is found once as a plain View and then
    // cast, so the error text names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.aLiPayLayout, "field 'mALiPayLayout' and method 'setAliPay'");
    target.mALiPayLayout = Utils.castView(view, R.id.aLiPayLayout, "field 'mALiPayLayout'", LinearLayout.class);
    aLiPayClickView = view;
    // The debouncing listener ignores a click that arrives before its posted re-enable has run, so
    // a fast double tap calls setAliPay only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.wxPayLayout, "field 'mWxPagLayout' and method 'setWXPay'");
    target.mWxPagLayout = Utils.castView(view, R.id.wxPayLayout, "field 'mWxPagLayout'", LinearLayout.class);
    wxPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWXPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.hbPayLayout, "field 'mHbPayLayout' and method 'setHBPay'");
    target.mHbPayLayout = Utils.castView(view, R.id.hbPayLayout, "field 'mHbPayLayout'", LinearLayout.class);
    hbPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHBPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.hbStagingPayLayout, "field 'hbStagingPayLayout' and method 'setHBSTagingPay'");
    target.hbStagingPayLayout = Utils.castView(view, R.id.hbStagingPayLayout, "field 'hbStagingPayLayout'", LinearLayout.class);
    hbStagingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHBSTagingPay();
      }
    });
    // The selection icons and hint texts below are fields only, with no click handlers, so unbind
    // has only their fields to clear.
    target.mAliSelect = Utils.findRequiredViewAsType(source, R.id.aliSelect, "field 'mAliSelect'", ImageView.class);
    target.mWxSelect = Utils.findRequiredViewAsType(source, R.id.wxSelect, "field 'mWxSelect'", ImageView.class);
    target.hbPaySelect = Utils.findRequiredViewAsType(source, R.id.hbSelect, "field 'hbPaySelect'", ImageView.class);
    target.hbStagingSelect = Utils.findRequiredViewAsType(source, R.id.hbStagingSelect, "field 'hbStagingSelect'", ImageView.class);
    target.textView_hb_hint = Utils.findRequiredViewAsType(source, R.id.textView_hb_hint, "field 'textView_hb_hint'", TextView.class);
    target.textView_ali_hint = Utils.findRequiredViewAsType(source, R.id.textView_ali_hint, "field 'textView_ali_hint'", TextView.class);
    target.textView_wx_hint = Utils.findRequiredViewAsType(source, R.id.textView_wx_hint, "field 'textView_wx_hint'", TextView.class);
    target.textView_vip_hint = Utils.findRequiredViewAsType(source, R.id.textView_vip_hint, "field 'textView_vip_hint'", TextView.class);
    target.textView_hbStaging_hint = Utils.findRequiredViewAsType(source, R.id.textView_hbStaging_hint, "field 'textView_hbStaging_hint'", TextView.class);
    // The commit view is stored in the field textView_comment, while its taps go to setCommit.
    view = Utils.findRequiredView(source, R.id.commit, "field 'textView_comment' and method 'setCommit'");
    target.textView_comment = Utils.castView(view, R.id.commit, "field 'textView_comment'", TextView.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCommit();
      }
    });
    // The close button gets a handler but no field, so unbind only detaches its listener.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'setClose'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable for clearing its fields after this.target is set
    // to null.
    SelectPayFragment target = this.target;
    // A second unbind call fails here instead of failing later on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrice = null;
    target.mALiPayLayout = null;
    target.mWxPagLayout = null;
    target.mHbPayLayout = null;
    target.hbStagingPayLayout = null;
    target.mAliSelect = null;
    target.mWxSelect = null;
    target.hbPaySelect = null;
    target.hbStagingSelect = null;
    target.textView_hb_hint = null;
    target.textView_ali_hint = null;
    target.textView_wx_hint = null;
    target.textView_vip_hint = null;
    target.textView_hbStaging_hint = null;
    target.textView_comment = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it alive.
    aLiPayClickView.setOnClickListener(null);
    aLiPayClickView = null;
    wxPayClickView.setOnClickListener(null);
    wxPayClickView = null;
    hbPayClickView.setOnClickListener(null);
    hbPayClickView = null;
    hbStagingClickView.setOnClickListener(null);
    hbStagingClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
