/*
 * Looks up the eleven views of one product row by resource id and stores them in the holder's
 * fields. All but the divider are fetched with a type check. unbind() clears every field and
 * throws if it is called a second time.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class ProductListAdapter$ProductListViewHolder_ViewBinding implements Unbinder {
    private ProductListAdapter.ProductListViewHolder target;

    @UiThread
    public ProductListAdapter$ProductListViewHolder_ViewBinding(ProductListAdapter.ProductListViewHolder target,
            View source) {
        this.target = target;

        target.mCover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mCover'",
                ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'",
                TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'",
                TextView.class);
        target.mProductCount = Utils.findRequiredViewAsType(source, R.id.product_count, "field 'mProductCount'",
                TextView.class);
        target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'",
                TextView.class);
        // The divider is stored as a plain View, so no type check is done on it.
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.mRentDuration = Utils.findRequiredViewAsType(source, R.id.rent_duration, "field 'mRentDuration'",
                TextView.class);
        target.mDeposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'mDeposit'",
                TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'",
                TextView.class);
        // The hint view is required here, even though the adapter often hides it.
        target.mHint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'mHint'",
                TextView.class);
        target.mUnit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnit'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductListAdapter.ProductListViewHolder target = this.target;
        // A null target means unbind() already ran for this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any repeat call fail instead of nulling the fields
        // twice.
        this.target = null;

        target.mCover = null;
        target.mTitle = null;
        target.mPrice = null;
        target.mProductCount = null;
        target.mBtnBuy = null;
        target.mLine = null;
        target.mRentDuration = null;
        target.mDeposit = null;
        target.mStatus = null;
        target.mHint = null;
        target.mUnit = null;
    }
}
