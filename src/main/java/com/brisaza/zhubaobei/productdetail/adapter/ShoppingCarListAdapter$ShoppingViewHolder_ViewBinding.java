/*
 * Looks up each child view of a shopping-cart row by resource id inside the given source view and
 * stores it in the matching field of the ShoppingViewHolder, then clears those fields again in
 * unbind. The constructor fills every field, so the holder's views are usable as soon as it
 * returns. unbind can succeed only once, because it nulls the stored target before clearing the
 * fields. Every lookup is required: a missing id or a view of another class throws, with the
 * quoted field name in the message.
 */
package com.brisaza.zhubaobei.productdetail.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class ShoppingCarListAdapter$ShoppingViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields this binding fills; null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    private ShoppingCarListAdapter.ShoppingViewHolder target;

    @UiThread
    public ShoppingCarListAdapter$ShoppingViewHolder_ViewBinding(ShoppingCarListAdapter.ShoppingViewHolder target, View source) {
        // Kept so that unbind can later reach the same holder and clear the fields set below.
        this.target = target;

        // Each lookup checks both that the id exists under source and that the view is of the
        // given class, failing on either.
        target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mBuyCount = Utils.findRequiredViewAsType(source, R.id.buy_count, "field 'mBuyCount'", TextView.class);
        target.mRentDuration = Utils.findRequiredViewAsType(source, R.id.rent_duration, "field 'mRentDuration'", TextView.class);
        target.mBtnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'mBtnEdit'", TextView.class);
        target.mCountLayout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'mCountLayout'", LinearLayout.class);
        target.mCountDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'mCountDown'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCount'", TextView.class);
        target.mCountUp = Utils.findRequiredViewAsType(source, R.id.count_up, "field 'mCountUp'", TextView.class);
        target.mRentSpinner = Utils.findRequiredViewAsType(source, R.id.rent_spinner, "field 'mRentSpinner'", Spinner.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'mBtnDelete'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'", TextView.class);
        // Looked up without a class check because the field is a plain View, so any view type with
        // this id fits.
        target.mGap = Utils.findRequiredView(source, R.id.gap, "field 'mGap'");
        target.mRentLabel = Utils.findRequiredViewAsType(source, R.id.rent_label, "field 'mRentLabel'", TextView.class);
        target.mPriceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        target.mPriceLabel = Utils.findRequiredViewAsType(source, R.id.price_label, "field 'mPriceLabel'", TextView.class);
        target.mRentCountLayout = Utils.findRequiredViewAsType(source, R.id.rent_count_layout, "field 'mRentCountLayout'", LinearLayout.class);
        target.mRentCountDown = Utils.findRequiredViewAsType(source, R.id.rent_count_down, "field 'mRentCountDown'", TextView.class);
        target.mRentCount = Utils.findRequiredViewAsType(source, R.id.rent_count, "field 'mRentCount'", TextView.class);
        target.mRentCountUp = Utils.findRequiredViewAsType(source, R.id.rent_count_up, "field 'mRentCountUp'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, because the field is nulled below while the holder is still
        // needed for clearing.
        ShoppingCarListAdapter.ShoppingViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a second unbind call fails the check above instead of
        // running again.
        this.target = null;

        // Nulling every view field drops the holder's references to the row's views; the holder
        // must not touch them after this.
        target.mCover = null;
        target.mTitle = null;
        target.mBuyCount = null;
        target.mRentDuration = null;
        target.mBtnEdit = null;
        target.mCountLayout = null;
        target.mCountDown = null;
        target.mCount = null;
        target.mCountUp = null;
        target.mRentSpinner = null;
        target.mBtnDelete = null;
        target.mPrice = null;
        target.mDeposit = null;
        target.mGap = null;
        target.mRentLabel = null;
        target.mPriceLayout = null;
        target.mCheckBox = null;
        target.mPriceLabel = null;
        target.mRentCountLayout = null;
        target.mRentCountDown = null;
        target.mRentCount = null;
        target.mRentCountUp = null;
    }
}
