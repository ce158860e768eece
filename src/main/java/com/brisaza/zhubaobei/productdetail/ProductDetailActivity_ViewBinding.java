/*
 * Connects the product detail screen's layout to the activity. The constructor finds each required
 * view under the source root, assigns it to the matching activity field, and attaches debounced
 * click handlers that call activity methods. Views that carry a handler are also held in this
 * object's own fields. unbind may run only once: it clears every activity field, detaches each
 * handler and drops the held views.
 */
package com.brisaza.zhubaobei.productdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.rd.PageIndicatorView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
    /**
     * Target activity; it becomes null after unbind, which is how a repeated unbind is detected.
     */
    private ProductDetailActivity activity;
    /**
     * Each of these holds a view that got a click listener, so unbind can remove it. They are kept
     * apart from the activity fields because two of them, the shopping car and after sales views,
     * have no activity field at all.
     */
    private View likeView;
    private View depositView;
    private View collectCountView;
    private View forVipView;
    private View flowView;
    private View priceComputeView;
    private View shareView;
    private View shoppingCarView;
    private View afterSalesView;

    @UiThread
    public ProductDetailActivity_ViewBinding(ProductDetailActivity activity) {
        // Binds against the window's decor view, so every id is searched in the whole window's
        // view tree. The content must already be set, or the required lookups throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ProductDetailActivity_ViewBinding(final ProductDetailActivity activity, View source) {
        // Stored so unbind can reach the activity later. The click listeners capture the final
        // parameter instead, so they keep calling the activity until unbind removes them.
        this.activity = activity;
        // findRequiredViewAsType throws if the id is missing from the tree or the view is not of
        // the given class; the string only names the field in that error message.
        activity.mPictureViewPager = Utils.findRequiredViewAsType(source, R.id.cover, "field 'mPictureViewPager'", ViewPager.class);
        activity.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        activity.mRentPrice = Utils.findRequiredViewAsType(source, R.id.rent_price, "field 'mRentPrice'", TextView.class);
        activity.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
        activity.mOldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'mOldPrice'", TextView.class);
        activity.mBtnAddToCar = Utils.findRequiredViewAsType(source, R.id.addToCar, "field 'mBtnAddToCar'", TextView.class);
        activity.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
        // Looked up as a plain View first because it serves two purposes: the cast copy fills
        // mBtnLike, and the raw view keeps the click listener for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_like, "field 'mBtnLike' and method 'setBtnLike'");
        activity.mBtnLike = Utils.castView(view, R.id.btn_like, "field 'mBtnLike'", ImageView.class);
        likeView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs
        // setBtnLike once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.setBtnLike();
            }
        });
        activity.mRentLabel = Utils.findRequiredViewAsType(source, R.id.rentLabel, "field 'mRentLabel'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.textView_deposit, "field 'textView_deposit' and method 'showDepositTip'");
        activity.textView_deposit = Utils.castView(view2, R.id.textView_deposit, "field 'textView_deposit'", TextView.class);
        depositView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.showDepositTip();
            }
        });
        activity.mCarNum = Utils.findRequiredViewAsType(source, 2131296452, "field 'mCarNum'", TextView.class);
        // PageIndicatorView comes from the com.rd library and is bound like any other typed view.
        activity.pageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class);
        activity.mContentLayout = Utils.findRequiredViewAsType(source, 2131297050, "field 'mContentLayout'", FrameLayout.class);
        activity.mBtnReservation = Utils.findRequiredViewAsType(source, R.id.btn_reservation, "field 'mBtnReservation'", TextView.class);
        activity.mVipFlag = Utils.findRequiredViewAsType(source, R.id.vip_flag, "field 'mVipFlag'", ImageView.class);
        // The collect count text is a second tap target for the same setBtnLike method as the like
        // button, so tapping either view runs the same activity code.
        View view1 = Utils.findRequiredView(source, R.id.collect_count, "field 'mCollectCount' and method 'setBtnLike'");
        activity.mCollectCount = Utils.castView(view1, R.id.collect_count, "field 'mCollectCount'", TextView.class);
        collectCountView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.setBtnLike();
            }
        });
        activity.mRentHint = Utils.findRequiredViewAsType(source, R.id.rent_hint, "field 'mRentHint'", TextView.class);
        activity.textView_material = Utils.findRequiredViewAsType(source, R.id.textView_material, "field 'textView_material'", TextView.class);
        activity.textView_weight = Utils.findRequiredViewAsType(source, R.id.textView_weight, "field 'textView_weight'", TextView.class);
        activity.textView_type = Utils.findRequiredViewAsType(source, R.id.textView_type, "field 'textView_type'", TextView.class);
        activity.textView_good_no = Utils.findRequiredViewAsType(source, R.id.textView_good_no, "field 'textView_good_no'", TextView.class);
        // Each of the three linear layouts below is both stored in an activity field and made
        // clickable, with its own activity handler.
        View view6 = Utils.findRequiredView(source, R.id.linearLayout_for_vip, "field 'linearLayout_for_vip' and method 'showForVip'");
        activity.linearLayout_for_vip = Utils.castView(view6, R.id.linearLayout_for_vip, "field 'linearLayout_for_vip'", LinearLayout.class);
        forVipView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.showForVip();
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.linearLayout_flow, "field 'linearLayout_flow' and method 'toFlow'");
        activity.linearLayout_flow = Utils.castView(view7, R.id.linearLayout_flow, "field 'linearLayout_flow'", LinearLayout.class);
        flowView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.toFlow();
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.linearLayout_price_compute, "field 'linearLayout_price_compute' and method 'toPriceCompute'");
        activity.linearLayout_price_compute = Utils.castView(view8, R.id.linearLayout_price_compute, "field 'linearLayout_price_compute'", LinearLayout.class);
        priceComputeView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.toPriceCompute();
            }
        });
        activity.recyclerView_relate = Utils.findRequiredViewAsType(source, R.id.recyclerView_relate, "field 'recyclerView_relate'", RecyclerView.class);
        activity.textView_vip_price = Utils.findRequiredViewAsType(source, R.id.textView_vip_price, "field 'textView_vip_price'", TextView.class);
        View view3 = Utils.findRequiredView(source, 2131296441, "field 'mImageViewShare' and method 'setBtnShare'");
        activity.mImageViewShare = Utils.castView(view3, 2131296441, "field 'mImageViewShare'", ImageView.class);
        shareView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.setBtnShare();
            }
        });
        activity.sale_price_label = Utils.findRequiredViewAsType(source, R.id.sale_price_label, "field 'sale_price_label'", TextView.class);
        // Group is a ConstraintLayout helper: setting visibility on one Group applies it to all
        // the views it references at once.
        activity.group_sale_detail = Utils.findRequiredViewAsType(source, R.id.group_sale_detail, "field 'group_sale_detail'", Group.class);
        activity.group_rent_detail = Utils.findRequiredViewAsType(source, R.id.group_rent_detail, "field 'group_rent_detail'", Group.class);
        activity.sale_price_out_label = Utils.findRequiredViewAsType(source, R.id.sale_price_out_label, "field 'sale_price_out_label'", TextView.class);
        activity.constrainLayout_price_detail = Utils.findRequiredViewAsType(source, R.id.constrainLayout_price_detail, "field 'constrainLayout_price_detail'", ConstraintLayout.class);
        // This view fills no activity field; only its handler is bound, so this binding alone
        // keeps it for unbind.
        View view4 = Utils.findRequiredView(source, R.id.shopping_car, "method 'setShoppingCar'");
        shoppingCarView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.setShoppingCar();
            }
        });
        // Like the shopping car view, the after sales view is only a tap target.
        View view5 = Utils.findRequiredView(source, R.id.afterSales, "method 'setAfterSales'");
        afterSalesView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.setAfterSales();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The null check comes before any clearing, so a second call throws the
        // IllegalStateException rather than failing on the already nulled listener views below.
        ProductDetailActivity sTarget = this.activity;
        if (sTarget == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind hit the check above.
        this.activity = null;
        // After these assignments the activity no longer holds references to the layout's views.
        sTarget.mPictureViewPager = null;
        sTarget.mTitle = null;
        sTarget.mRentPrice = null;
        sTarget.mPrice = null;
        sTarget.mOldPrice = null;
        sTarget.mBtnAddToCar = null;
        sTarget.mBtnBuy = null;
        sTarget.mBtnLike = null;
        sTarget.mRentLabel = null;
        sTarget.textView_deposit = null;
        sTarget.mCarNum = null;
        sTarget.pageIndicatorView = null;
        sTarget.mContentLayout = null;
        sTarget.mBtnReservation = null;
        sTarget.mVipFlag = null;
        sTarget.mCollectCount = null;
        sTarget.mRentHint = null;
        sTarget.textView_material = null;
        sTarget.textView_weight = null;
        sTarget.textView_type = null;
        sTarget.textView_good_no = null;
        sTarget.linearLayout_for_vip = null;
        sTarget.linearLayout_flow = null;
        sTarget.linearLayout_price_compute = null;
        sTarget.recyclerView_relate = null;
        sTarget.textView_vip_price = null;
        sTarget.mImageViewShare = null;
        sTarget.sale_price_label = null;
        sTarget.group_sale_detail = null;
        sTarget.group_rent_detail = null;
        sTarget.sale_price_out_label = null;
        sTarget.constrainLayout_price_detail = null;
        // Removing the listener matters because it captures the activity. Otherwise a view that
        // outlives this binding would keep the activity reachable and could still call its
        // handlers.
        likeView.setOnClickListener(null);
        likeView = null;
        depositView.setOnClickListener(null);
        depositView = null;
        collectCountView.setOnClickListener(null);
        collectCountView = null;
        forVipView.setOnClickListener(null);
        forVipView = null;
        flowView.setOnClickListener(null);
        flowView = null;
        priceComputeView.setOnClickListener(null);
        priceComputeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        shoppingCarView.setOnClickListener(null);
        shoppingCarView = null;
        afterSalesView.setOnClickListener(null);
        afterSalesView = null;
    }
}
