/*
 * Connects each view field of CartAdapter.DefaultViewHolder to its widget in an inflated item_cart
 * row, and later detaches them, through butterknife's Unbinder interface. The constructor is
 * reached from ButterKnife.bind in the holder's own constructor. For each id it finds the view in
 * the source row, casts it to the field's type and writes it straight into the holder's
 * package-visible field. unbind reverses this exactly once, and the stored holder reference
 * records whether that has already happened.
 */
package com.brisaza.zhubaobei.invitation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class CartAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are gone, and
   * unbind relies on that to reject a second call.
   */
  private CartAdapter.DefaultViewHolder holder;

  /**
   * Must run on the main thread, as UiThread marks. Each findRequiredViewAsType call takes an id,
   * a description used in the error text and the expected class. If an id is absent from source,
   * the lookup throws instead of leaving a null field. So a layout missing any of these ids fails
   * when the holder is built, not later while a row is being filled.
   */
  @UiThread
  public CartAdapter$DefaultViewHolder_ViewBinding(CartAdapter.DefaultViewHolder holder,
      View source) {
    this.holder = holder;

    holder.insert_prod = Utils.findRequiredViewAsType(source, R.id.insert_prod, "field 'insert_prod'", RelativeLayout.class);
    // fg is fetched with findRequiredView and no type, so it stays a plain View; fg_x further down
    // is handled the same way.
    holder.fg = Utils.findRequiredView(source, R.id.fg, "field 'fg'");
    holder.selectFlag = Utils.findRequiredViewAsType(source, R.id.select_flag, "field 'selectFlag'", ImageView.class);
    holder.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    holder.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    holder.bookStatus = Utils.findRequiredViewAsType(source, R.id.bookStatus, "field 'bookStatus'", TextView.class);
    holder.rentPrice = Utils.findRequiredViewAsType(source, R.id.rent_price, "field 'rentPrice'", TextView.class);
    holder.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", TextView.class);
    holder.actionText = Utils.findRequiredViewAsType(source, R.id.action_text, "field 'actionText'", TextView.class);
    holder.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    holder.rentDuration = Utils.findRequiredViewAsType(source, R.id.rent_duration, "field 'rentDuration'", TextView.class);
    holder.btnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'btnDown'", ImageView.class);
    holder.amont = Utils.findRequiredViewAsType(source, R.id.amont, "field 'amont'", TextView.class);
    holder.btnUp = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'btnUp'", ImageView.class);
    holder.arrival = Utils.findRequiredViewAsType(source, R.id.arrival, "field 'arrival'", ImageView.class);
    holder.rentLayout = Utils.findRequiredViewAsType(source, R.id.rent_layout, "field 'rentLayout'", LinearLayout.class);
    holder.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    holder.noOrder = Utils.findRequiredViewAsType(source, R.id.noOrder, "field 'noOrder'", RelativeLayout.class);
    holder.tj = Utils.findRequiredViewAsType(source, R.id.tj, "field 'tj'", TextView.class);
    holder.amont_rent = Utils.findRequiredViewAsType(source, R.id.amont_rent, "field 'amont_rent'", TextView.class);
    holder.linearLayout_rent = Utils.findRequiredViewAsType(source, R.id.linearLayout_rent, "field 'linearLayout_rent'", LinearLayout.class);
    holder.linearLayout_no = Utils.findRequiredViewAsType(source, R.id.linearLayout_no, "field 'linearLayout_no'", LinearLayout.class);
    holder.btn_down_rent = Utils.findRequiredViewAsType(source, R.id.btn_down_rent, "field 'btn_down_rent'", ImageView.class);
    holder.btn_up_rent = Utils.findRequiredViewAsType(source, R.id.btn_up_rent, "field 'btn_up_rent'", ImageView.class);
    holder.noOrder_x = Utils.findRequiredViewAsType(source, R.id.noOrder_x, "field 'noOrder_x'", RelativeLayout.class);
    holder.noOrder_x_1 = Utils.findRequiredViewAsType(source, R.id.noOrder_x_1, "field 'noOrder_x_1'", RelativeLayout.class);
    holder.fg_x = Utils.findRequiredView(source, R.id.fg_x, "field 'fg_x'");
    holder.tj_x = Utils.findRequiredViewAsType(source, R.id.tj_x, "field 'tj_x'", TextView.class);
    holder.insert_prod_x = Utils.findRequiredViewAsType(source, R.id.insert_prod_x, "field 'insert_prod_x'", RelativeLayout.class);
    holder.tj_x_1 = Utils.findRequiredViewAsType(source, R.id.tj_x_1, "field 'tj_x_1'", TextView.class);
    holder.insert_prod_x_1 = Utils.findRequiredViewAsType(source, R.id.insert_prod_x_1, "field 'insert_prod_x_1'", RelativeLayout.class);
    holder.linearLayout_item_rent = Utils.findRequiredViewAsType(source, R.id.linearLayout_item_rent, "field 'linearLayout_item_rent'", LinearLayout.class);
    holder.linearLayout_item_deposit = Utils.findRequiredViewAsType(source, R.id.linearLayout_item_deposit, "field 'linearLayout_item_deposit'", LinearLayout.class);
    holder.imageView_vip_free_rent = Utils.findRequiredViewAsType(source, R.id.imageView_vip_free_rent, "field 'imageView_vip_free_rent'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference into a local so the holder's fields can still be reached after the
    // shared reference is dropped.
    CartAdapter.DefaultViewHolder holder = this.holder;
    // A second call finds the reference already null and throws, so each binding can be unbound
    // only once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, which is what makes any later call hit the check above.
    this.holder = null;

    // Nulling each field drops the holder's references to the row's views. Any code that reads
    // these fields after unbind gets null.
    holder.insert_prod = null;
    holder.fg = null;
    holder.selectFlag = null;
    holder.imageView = null;
    holder.title = null;
    holder.bookStatus = null;
    holder.rentPrice = null;
    holder.deposit = null;
    holder.actionText = null;
    holder.price = null;
    holder.rentDuration = null;
    holder.btnDown = null;
    holder.amont = null;
    holder.btnUp = null;
    holder.arrival = null;
    holder.rentLayout = null;
    holder.priceLayout = null;
    holder.noOrder = null;
    holder.tj = null;
    holder.amont_rent = null;
    holder.linearLayout_rent = null;
    holder.linearLayout_no = null;
    holder.btn_down_rent = null;
    holder.btn_up_rent = null;
    holder.noOrder_x = null;
    holder.noOrder_x_1 = null;
    holder.fg_x = null;
    holder.tj_x = null;
    holder.insert_prod_x = null;
    holder.tj_x_1 = null;
    holder.insert_prod_x_1 = null;
    holder.linearLayout_item_rent = null;
    holder.linearLayout_item_deposit = null;
    holder.imageView_vip_free_rent = null;
  }
}
