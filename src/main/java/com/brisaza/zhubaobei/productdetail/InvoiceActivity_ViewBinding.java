/*
 * Binds InvoiceActivity's fields to views found by id with ButterKnife. It routes clicks on the
 * three invoice-type views and the commit button to the activity's handlers through debounced
 * listeners. Those four clicked views are kept here so that unbind can remove their listeners.
 * unbind also nulls every bound field and may run only once.
 */
package com.brisaza.zhubaobei.productdetail;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call uses that to throw.
   */
  private InvoiceActivity target;

  /**
   * This field and the next three exist only so unbind can detach the click listeners.
   */
  private View viewPaperInvoice;

  private View viewEInvoice;

  private View viewAdvInvoice;

  private View viewCommit;

  /**
   * Binds against the decor view, so the activity's content must be set before this runs, or the
   * required lookups throw.
   */
  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id or a wrong view type throws an IllegalStateException
   * naming the quoted field or method, so the layout ids and the activity's fields must be kept in
   * step.
   */
  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.fapiao_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompany'", RadioButton.class);
    target.mPersonal = Utils.findRequiredViewAsType(source, R.id.personal, "field 'mPersonal'", RadioButton.class);
    target.mContentRadioGroup = Utils.findRequiredViewAsType(source, R.id.fapiao_content_radio_group, "field 'mContentRadioGroup'", RadioGroup.class);
    target.mZhuBao = Utils.findRequiredViewAsType(source, R.id.jewellery, "field 'mZhuBao'", RadioButton.class);
    target.mMingXi = Utils.findRequiredViewAsType(source, R.id.detail, "field 'mMingXi'", RadioButton.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    // The paper view is both a field and a click target. It is found once and cast, and the same
    // pattern applies to eInvoice and advInvoice below.
    view = Utils.findRequiredView(source, R.id.paperInvoice, "field 'mPaperInvoice' and method 'setPaperInvoice'");
    target.mPaperInvoice = Utils.castView(view, R.id.paperInvoice, "field 'mPaperInvoice'", TextView.class);
    viewPaperInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPaperInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.eInvoice, "field 'eInvoice' and method 'setEInvoice'");
    target.eInvoice = Utils.castView(view, R.id.eInvoice, "field 'eInvoice'", TextView.class);
    viewEInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEInvoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.advInvoice, "field 'mAdvInvoice' and method 'setAdvInvoice'");
    target.mAdvInvoice = Utils.castView(view, R.id.advInvoice, "field 'mAdvInvoice'", TextView.class);
    viewAdvInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAdvInvoice();
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
    target.mDetailContent = Utils.findRequiredViewAsType(source, R.id.detailContent, "field 'mDetailContent'", EditText.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumber'", EditText.class);
    // The commit button only forwards clicks to setCommit. No activity field holds it.
    view = Utils.findRequiredView(source, R.id.commit, "method 'setCommit'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCommit();
      }
    });
  }

  /**
   * A second call throws because target is already null. Fields are cleared first, and then the
   * listeners are removed, so a later click no longer reaches the released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mCompany = null;
    target.mPersonal = null;
    target.mContentRadioGroup = null;
    target.mZhuBao = null;
    target.mMingXi = null;
    target.mName = null;
    target.mPaperInvoice = null;
    target.eInvoice = null;
    target.mAdvInvoice = null;
    target.mPhone = null;
    target.mEmail = null;
    target.mDetailContent = null;
    target.mNumber = null;

    viewPaperInvoice.setOnClickListener(null);
    viewPaperInvoice = null;
    viewEInvoice.setOnClickListener(null);
    viewEInvoice = null;
    viewAdvInvoice.setOnClickListener(null);
    viewAdvInvoice = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
