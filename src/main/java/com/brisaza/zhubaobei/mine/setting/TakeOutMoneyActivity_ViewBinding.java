/*
 * Wires TakeOutMoneyActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that wiring in unbind. The constructor finds each view by id, assigns the three view
 * fields, and attaches a DebouncingOnClickListener that calls the matching handler. It also keeps
 * each clicked view so that unbind can detach its listener later. Both card_number and card_select
 * route to setSelectCard.
 */
package com.brisaza.zhubaobei.mine.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class TakeOutMoneyActivity_ViewBinding implements Unbinder {
  private TakeOutMoneyActivity target;

  private View viewCardNumber;

  private View viewGetAllMoney;

  private View viewCardSelect;

  private View viewOk;

  @UiThread
  public TakeOutMoneyActivity_ViewBinding(TakeOutMoneyActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOutMoneyActivity_ViewBinding(final TakeOutMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired lookups throw when the id is missing or the view has another
    // type, and the quoted text names the field in the message.
    target.mAvailableMoney = Utils.findRequiredViewAsType(source, R.id.available_money, "field 'mAvailableMoney'", TextView.class);
    target.mTakeoutMoney = Utils.findRequiredViewAsType(source, R.id.takeoutMoney, "field 'mTakeoutMoney'", EditText.class);
    // card_number is both a bound field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.card_number, "field 'mCardNumber' and method 'setSelectCard'");
    target.mCardNumber = Utils.castView(view, R.id.card_number, "field 'mCardNumber'", TextView.class);
    viewCardNumber = view;
    // The debouncing listener ignores repeated clicks in quick succession. For example, a double
    // tap on btn_ok opens only one password dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSelectCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_all_money, "method 'setBtnGetAllMoney'");
    viewGetAllMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnGetAllMoney();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_select, "method 'setSelectCard'");
    viewCardSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSelectCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'setBtnOk'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBtnOk();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOutMoneyActivity target = this.target;
    // target is cleared first, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvailableMoney = null;
    target.mTakeoutMoney = null;
    target.mCardNumber = null;

    // Each listener is removed and its view reference dropped, so the views no longer reach the
    // activity.
    viewCardNumber.setOnClickListener(null);
    viewCardNumber = null;
    viewGetAllMoney.setOnClickListener(null);
    viewGetAllMoney = null;
    viewCardSelect.setOnClickListener(null);
    viewCardSelect = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
