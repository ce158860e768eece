/*
 * Shows one product's details, loaded by the id passed in the launching intent, and lets the user
 * collect, share, reserve, rent or buy it. initView creates a ProductPresenter and starts the
 * detail, two info-link and related-product requests. The presenter answers through the
 * ProductContract.View callbacks, which fill the views and attach the button listeners. Login
 * state, user id and membership flags are read from SpUtil, and actions that need a login open
 * LoginActivity instead. Each cart, reservation, collection and share action goes through the
 * presenter and comes back to its matching show callback.
 */
package com.brisaza.zhubaobei.productdetail;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.common.ShareFragment;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.mine.BuyVipActivity;
import com.brisaza.zhubaobei.model.AddToCarBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.CommonInfoBody;
import com.brisaza.zhubaobei.model.ProdBookBody;
import com.brisaza.zhubaobei.model.RelateProdBody;
import com.brisaza.zhubaobei.model.result.AboutUs;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.ProductDetail;
import com.brisaza.zhubaobei.model.result.RedPacket;
import com.brisaza.zhubaobei.model.result.RelateProd;
import com.brisaza.zhubaobei.productdetail.adapter.RelateProdAdapter;
import com.brisaza.zhubaobei.productdetail.adapter.SimplePagerAdapter;
import com.brisaza.zhubaobei.productdetail.presenter.ProductContract;
import com.brisaza.zhubaobei.productdetail.presenter.ProductPresenter;
import com.brisaza.zhubaobei.utils.CartObject;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.OnRecyclerItemClickListener;
import com.brisaza.zhubaobei.utils.RecycleGridDivider;
import com.brisaza.zhubaobei.utils.RentUtils;
import com.brisaza.zhubaobei.utils.RetainDigit;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.StrUtils;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.widget.BeautyDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.rd.PageIndicatorView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductDetailActivity extends RxBaseActivity implements ProductContract.View {

    /**
     * Result code checked in onActivityResult; when a returning screen sets it, a
     * BeautyDialogFragment is shown after a 500 ms delay.
     */
    public static final int RESULT_DIALOG = 202;//预约成功调用dialog
    /**
     * Result code checked in onActivityResult; when a returning screen sets it, the reservation
     * button is disabled and relabelled as booked, the same as in showBookResult.
     */
    public static final int RESULT_RESERVED = 203;//改布局文字
    public static boolean isActive = false;

    @BindView(R.id.linearLayout_flow)
    LinearLayout linearLayout_flow;
    @BindView(R.id.linearLayout_price_compute)
    LinearLayout linearLayout_price_compute;
    @BindView(R.id.linearLayout_for_vip)
    LinearLayout linearLayout_for_vip;
    @BindView(R.id.constrainLayout_price_detail)
    ConstraintLayout constrainLayout_price_detail;
    @BindView(R.id.group_sale_detail)
    Group group_sale_detail;
    @BindView(R.id.group_rent_detail)
    Group group_rent_detail;
    @BindView(R.id.sale_price_label)
    TextView sale_price_label;
    @BindView(R.id.sale_price_out_label)
    TextView sale_price_out_label;

    @BindView(R.id.rentLabel)
    TextView mRentLabel;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.old_price)
    TextView mOldPrice;
    @BindView(R.id.textView_deposit)
    TextView textView_deposit;
    @BindView(R.id.rent_price)
    TextView mRentPrice;

    @BindView(R.id.cover)
    ViewPager mPictureViewPager;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rent_hint)
    TextView mRentHint;

    @BindView(R.id.btn_reservation)
    TextView mBtnReservation;
    @BindView(R.id.btn_like)
    ImageView mBtnLike;
    @BindView(R.id.collect_count)
    TextView mCollectCount;

    //加入购物车
    @BindView(R.id.addToCar)
    TextView mBtnAddToCar;

    @BindView(R.id.btn_buy)
    TextView mBtnBuy;

    @BindView(R.id.vip_flag)
    ImageView mVipFlag;
    @BindView(R.id.common_share)
    ImageView mImageViewShare;
    @BindView(R.id.common_cart_count)
    TextView mCarNum;
    @BindView(R.id.contentLayout)
    FrameLayout mContentLayout;

    @BindView(R.id.textView_vip_price)
    TextView textView_vip_price;
    @BindView(R.id.textView_good_no)
    TextView textView_good_no;
    @BindView(R.id.textView_type)
    TextView textView_type;
    @BindView(R.id.textView_material)
    TextView textView_material;
    @BindView(R.id.textView_weight)
    TextView textView_weight;

    private RelateProdAdapter relateProdAdapter;

    private ProductPresenter presenter;
    private CountDownTimer countDownTimer;

    private final String defaultValue = "";
    private final String defaultLabel = "";

    /**
     * Deposit text from the last detail load, or "0" when the server sent none.
     */
    private String deposit = "0";
    /**
     * Link for the ProdReturn info page, set by showCommonInfo; it stays null until that response
     * arrives, and toFlow opens whatever value it holds.
     */
    private String flowUrl;
    /**
     * Link for the ProdCalc info page, set by showCommonInfo for every type other than ProdReturn;
     * it stays null until that response arrives.
     */
    private String priceComputeUrl;

    @BindView(R.id.recyclerView_relate)
    RecyclerView recyclerView_relate;

    @Override
    protected String resolveTitle() {
        return defaultValue;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {

        // The presenter is created first because every load below and every click handler calls
        // it.
        presenter = new ProductPresenter(this);

        // The product id comes only from the launching intent; click handlers read the same extra
        // again instead of keeping a copy.
        String id = getIntent().getStringExtra("id");
        presenter.loadProductDetail(id);

        // The two info requests differ only by type, and showCommonInfo uses that type to decide
        // which link field the answer fills.
        CommonInfoBody body1 = new CommonInfoBody();
        body1.setPageNum(1);
        body1.setPageSize(10);
        body1.setType("ProdReturn");
        presenter.loadCommonInfo(body1);

        CommonInfoBody body2 = new CommonInfoBody();
        body2.setPageNum(1);
        body2.setPageSize(10);
        body2.setType("ProdCalc");
        presenter.loadCommonInfo(body2);

        mImageViewShare.setVisibility(View.VISIBLE);

        RelateProdBody relateProdBody = new RelateProdBody(SpUtil.getInstance().getString("user_id"));
        String goodId = getIntent().getStringExtra("id");
        relateProdBody.setId(goodId);
        presenter.loadRelatedProducts(relateProdBody);

        // Width and height are both set to the screen width, so the picture pager is a square as
        // wide as the screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.width = CommonUtil.getScreenWidth(this);
        params.height = CommonUtil.getScreenWidth(this);
        mPictureViewPager.setLayoutParams(params);

        initBackButton();
        // Creates relateProdAdapter and the grid; showRelatedProducts later fills that adapter and
        // attaches it.
        initRelateProducts();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the Umeng share SDK before anything else so that it can finish a
        // share flow started by showShareResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_DIALOG) {
            //弹dialog
            mBtnReservation.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new BeautyDialogFragment().show(getSupportFragmentManager(), "dialogFragment");
                }
            }, 500);
        } else if (resultCode == RESULT_RESERVED) {
            //改文字
            mBtnReservation.setEnabled(false);
            mBtnReservation.setText("已预约");
            mBtnReservation.setAlpha(0.5f);
        }

        // 9998 is the request code used by showForVip.
        if (requestCode == 9998) {
            // The success extra is read only when the result is RESULT_OK; a cancelled purchase
            // takes the else branch and is only logged.
            if (resultCode == RESULT_OK && data.getBooleanExtra("isBuyVipSuccess", false)) {
                //购买vip成功
                Log.i("buyVip", "购买vip成功");
            } else {
                Log.i("buyVip", "没有购买vip");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled only when one was set, so that it cannot tick after the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计友盟
        MobclickAgent.onPageEnd("page2-SSS");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("page2-SSS");
        // The cart badge is refreshed on every resume, but only for a logged-in user, so the count
        // updates after returning from other screens.
        if (SpUtil.getInstance().getBoolean("is_login")) {
            presenter.loadCartCount();
        }
    }

    @OnClick(R.id.textView_after_sales)
    void setAfterSales() {
        presenter.loadAboutUs();
    }

    @OnClick({R.id.heart_box, R.id.btn_like})
    void setBtnLike() {
        // The button's selected state is the current collected state. Selected sends "N" to remove
        // the product from collections, and unselected sends "Y" to add it. showCollectResult then
        // flips the state.
        String goodId = getIntent().getStringExtra("id");
        //收藏之前就是已经选中状态  则点击操作为删除操作
        presenter.collectProduct(goodId, mBtnLike.isSelected() ? "N" : "Y");
    }

    @OnClick(R.id.common_share)
    void setBtnShare() {
        // Sharing needs a login; without one the login screen opens and no share dialog is built.
        if (!SpUtil.getInstance().getBoolean("is_login")) {
            startActivity(new Intent(this, LoginActivity.class));
            ToastUtil.showLong("请先登录");
            return;
        }

        ShareFragment shareFragment = new ShareFragment();
        shareFragment.setShowPeople(false);
        shareFragment.show(getSupportFragmentManager(), "dialogFragment");
        // The listener is set after show(), and it only runs later, when the user picks a
        // platform.
        shareFragment.setOnShareClickListener(new ShareFragment.OnShareClickListener() {
            @Override
            public void onShareClick(SHARE_MEDIA platform) {
                // Each platform is sent to the presenter with its own first code, and the second
                // code is always "3". Platforms other than QQ, WeChat and Weibo use the default
                // code. On success the presenter calls showShareResult with the same platform.
                switch (platform) {
                    case QQ:
                        presenter.share("4", "3", getIntent().getStringExtra("id"), platform);
                        break;
                    case WEIXIN:
                        presenter.share("1", "3", getIntent().getStringExtra("id"), platform);
                        break;
                    case SINA:
                        presenter.share("6", "3", getIntent().getStringExtra("id"), platform);
                        break;
                    default:
                        presenter.share("3", "3", getIntent().getStringExtra("id"), platform);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.common_cart)
    void setShoppingCar() {
        //判断登录状态 没有登录要求登录
        if (SpUtil.getInstance().getBoolean("is_login")) {
            // go_to_cart is stored as true before MainActivity opens; a user who is not logged in
            // gets the login screen and the flag is left unchanged.
            SpUtil.getInstance().putBoolean("go_to_cart", true);
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Callback given to ShareAction in showShareResult.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {}

        @Override
        public void onResult(SHARE_MEDIA platform) {}

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {}

        @Override
        public void onCancel(SHARE_MEDIA platform) {}
    };

    @OnClick(R.id.textView_time_for_deposit)
    void showDepositTip() {
        ToastUtil.showLong("使用支付宝花呗支付全额免押");
    }

    /**
     * Moves the sale label so that its bottom lines up with the struck-through old price. The
     * current constraints are cloned first so every other constraint in the layout stays the same.
     * The label's top constraint is cleared before the bottom one is connected.
     */
    private void alignSaleLabelToOldPrice() {

        ConstraintSet set = new ConstraintSet();
        set.clone(constrainLayout_price_detail);
        set.clear(R.id.sale_price_out_label, ConstraintSet.TOP);
        set.connect(R.id.sale_price_out_label, ConstraintSet.BOTTOM, R.id.old_price, ConstraintSet.BOTTOM);
        set.applyTo(constrainLayout_price_detail);
    }

    /**
     * Fills the detail screen from the server response. It sets the hot labels and colours, the
     * spec texts, the collected state, the picture pager and the title. Stock decides the
     * reservation button, rent_sale decides which price groups and buttons show, and member status
     * can then hide the rent views. It attaches the add-to-cart, buy and reserve listeners last.
     */
    @Override
    public void showProductDetail(ProductDetail result) {
        ProductDetail.BodyBean bodyBean = result.getBody();

        String type = result.getBody().getHot_flag();
        // A null hot flag counts as "N", so only an exact "Y" marks the product as hot; for
        // example, null, "" and "y" all give isHot == false.
        boolean isHot = (type == null ? "N" : type).equals("Y");

        if (isHot) {
            mRentLabel.setText("爆款价:");
            sale_price_out_label.setText("爆款价:");

            mPrice.setTextColor(ContextCompat.getColor(this, R.color.mainRed));
            mRentPrice.setTextColor(ContextCompat.getColor(this, R.color.mainRed));
        } else {
            mRentLabel.setText("租金:");
            sale_price_out_label.setText("售价:");

            mPrice.setTextColor(ContextCompat.getColor(this, R.color.ckcs));
            mRentPrice.setTextColor(ContextCompat.getColor(this, R.color.ckcs));
        }

        deposit = defaultIfEmpty(bodyBean.getDeposit(), "0");

        textView_material.setText(textOrNone(bodyBean.getMaterial_type()));

        textView_weight.setText(defaultIfEmpty(bodyBean.getWeight(), "以实际重量为准"));
        textView_type.setText(textOrNone(bodyBean.getStyle_type()));
        textView_good_no.setText(textOrNone(bodyBean.getProd_no()));

        // Both the icon and the selected state come from collect_flag, and a null flag counts as
        // not collected. Selected is what setBtnLike and showCollectResult use as the collected
        // state.
        mBtnLike.setImageResource(StrUtils.nullToEmpty(bodyBean.getCollect_flag()).equals("Y") ? R.drawable.icon_publish_like :
                R.drawable.icon_publish_like_empty);
        mBtnLike.setSelected(StrUtils.nullToEmpty(bodyBean.getCollect_flag()).equals("Y"));
        mCollectCount.setText(bodyBean.getCollect_count() + "人喜欢");

        prepareForProduct(bodyBean.getId());

        ArrayList<String> pictures = new ArrayList<>();
        // The thumbnail field holds one URL or several separated by commas. For example,
        // "a.jpg,b.jpg" gives two pages in the pager, and "a.jpg" gives one.
        if (bodyBean.getThumb_image().contains(",")) {
            Collections.addAll(pictures, bodyBean.getThumb_image().split(","));
        } else {
            pictures.add(bodyBean.getThumb_image());
        }
        //图片轮播
        SimplePagerAdapter adapter = new SimplePagerAdapter();
        adapter.setType("productDetail");
        adapter.setPictures(pictures);
        mPictureViewPager.setAdapter(adapter);
        // The indicator is attached after the adapter is set so that it gets the page count.
        pageIndicatorView.setViewPager(mPictureViewPager);

        mTitle.setText(bodyBean.getProd_name());

        //存库不存库
        if (bodyBean.getStock().equals("0")) {

            if (bodyBean.getBookFlag().equals("Y")) {
                mBtnReservation.setVisibility(View.VISIBLE);
                mBtnAddToCar.setVisibility(View.GONE);
                mBtnBuy.setVisibility(View.GONE);

                mBtnReservation.setAlpha(0.5f);
                mBtnReservation.setEnabled(false);
                mBtnReservation.setText("已预约");
            } else {
                mBtnReservation.setVisibility(View.VISIBLE);
                mBtnAddToCar.setVisibility(View.GONE);
                mBtnBuy.setVisibility(View.GONE);
            }
        }

        // Missing prices fall back to "0" so that the parsing and formatting below have a number
        // to work on.
        String realPrice = defaultIfEmpty(bodyBean.getPresent_price(), "0");
        String originalPrice = defaultIfEmpty(bodyBean.getOriginal_price(), "0");
        defaultIfEmpty(bodyBean.getRent_amount(), "0");
        String price = defaultIfEmpty(bodyBean.getPrice(), "0");

        // setFlags replaces all of the paint's flags with strike-through, so anti-aliasing is
        // turned back on right after it.
        mOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mOldPrice.getPaint().setAntiAlias(true);
        textView_vip_price.setText(String.format(getString(R.string.vip_price), realPrice));
        mOldPrice.setText("￥" + originalPrice);

        // rent_sale decides the layout. "3" shows the sale group together with rent and buy, and
        // hides the rent group when the product is hot. "1" shows only the rent group and hides
        // buy. Every other value shows the sale group and the buy button and hides add-to-cart.
        switch (bodyBean.getRent_sale()) {
            case "3":
                // The price goes through Float.parseFloat, so "12" is shown as "￥12.0". A value
                // that is not numeric throws here.
                mPrice.setText("￥" + Float.parseFloat(price));
                // The daily rent is the weekly amount divided by the weekly term. For example, 70
                // / 7 passes 10.0 to RentUtils. A term of "0" gives Infinity or NaN rather than an
                // exception, because the division is done on doubles.
                RentUtils.showDailyRent(Double.valueOf(bodyBean.getWeek_rent_amount()) /
                        Double.valueOf(bodyBean.getWeek_lease_term()), mRentPrice);
                mRentLabel.setVisibility(View.VISIBLE);
                textView_deposit.setVisibility(View.VISIBLE);
                mBtnBuy.setVisibility(View.VISIBLE);
                mPrice.setVisibility(View.VISIBLE);

                group_sale_detail.setVisibility(View.VISIBLE);

                if (isHot) {
                    group_rent_detail.setVisibility(View.GONE);
                    alignSaleLabelToOldPrice();
                } else {
                    mVipFlag.setVisibility(View.GONE);
                    // For a product that is not hot, the VIP flag is hidden and the title gets an
                    // 18 dp left margin.
                    RetainDigit.setMarginsDp(this, mTitle, 18, 0, 0, 0);
                }
                break;
            case "1":
                //仅仅出租
                mPrice.setText("￥" + Float.parseFloat(price));

                RentUtils.showDailyRent(Double.valueOf(bodyBean.getWeek_rent_amount()) /
                        Double.valueOf(bodyBean.getWeek_lease_term()), mRentPrice);

                mBtnBuy.setVisibility(View.GONE);
                group_rent_detail.setVisibility(View.VISIBLE);
                group_sale_detail.setVisibility(View.GONE);

                if (isHot) {
                    mVipFlag.setVisibility(View.VISIBLE);
                } else {
                    mVipFlag.setVisibility(View.GONE);
                }
                break;
            default:
                if (isHot) {
                    mVipFlag.setVisibility(View.VISIBLE);
                } else {
                    mVipFlag.setVisibility(View.GONE);
                }
                mBtnBuy.setVisibility(View.VISIBLE);
                mBtnAddToCar.setVisibility(View.GONE);

                mPrice.setText("￥" + Float.parseFloat(price));
                RentUtils.showDailyRent(Double.valueOf(bodyBean.getWeek_rent_amount()) /
                        Double.valueOf(bodyBean.getWeek_lease_term()), mRentPrice);

                group_sale_detail.setVisibility(View.VISIBLE);
                group_rent_detail.setVisibility(View.GONE);

                alignSaleLabelToOldPrice();
                break;
        }

        //是vip的话 隐藏租金
        if (SpUtil.getInstance().getBoolean("is_login") && SpUtil.getInstance().getBoolean("are_they_members")) {
            mRentLabel.setVisibility(View.GONE);
            textView_deposit.setVisibility(View.GONE);
            mRentPrice.setVisibility(View.GONE);
            mRentHint.setVisibility(View.GONE);
        }

        mBtnAddToCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The go_to_cart_rent flag is written before the login check, so it is set to true
                // even when the user is sent to log in.
                SpUtil.getInstance().putBoolean("go_to_cart_rent", true);

                if (!SpUtil.getInstance().getBoolean("is_login")) {
                    Intent intent = new Intent(ProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showLong("请先登录");
                    return;
                }
                // A sticky CartObject(true) is posted before the request, so a subscriber that
                // registers later still receives it.
                RxBus.getInstance().postSticky(new CartObject(true));

                // Rental cart entries are always one item for one week, with a fixed size and rent
                // flag "Y". A successful request comes back to showAddToCartResult.
                AddToCarBody body = new AddToCarBody(SpUtil.getInstance().getString("user_id"));
                body.setNum(1);
                body.setProdId(getIntent().getStringExtra("id"));
                body.setRentTerm(1);
                body.setProdSize("1寸");
                body.setRentUnit("week");
                body.setRentFlag("Y");
                presenter.addToCart(body);
            }
        });

        mBtnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying uses the same cart request as renting, but with go_to_cart_rent set to
                // false, CartObject(false) and rent flag "N".
                SpUtil.getInstance().putBoolean("go_to_cart_rent", false);

                if (!SpUtil.getInstance().getBoolean("is_login")) {
                    Intent intent = new Intent(ProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showLong("请先登录");
                    return;
                }

                RxBus.getInstance().postSticky(new CartObject(false));

                AddToCarBody body = new AddToCarBody(SpUtil.getInstance().getString("user_id"));
                body.setNum(1);
                body.setProdId(getIntent().getStringExtra("id"));
                body.setRentTerm(1);
                body.setProdSize("1寸");
                body.setRentUnit("week");
                body.setRentFlag("N");
                presenter.addToCart(body);
            }
        });

        TextUtils.isEmpty(bodyBean.getCoupondesc());

        //预约
        mBtnReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断登录状态 没有登录要求登录
                if (!SpUtil.getInstance().getBoolean("is_login")) {
                    Intent intent = new Intent(ProductDetailActivity.this, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showLong("请先登录");
                    return;
                }
                // The booking request carries the user id from SpUtil and the product id from the
                // intent. A successful booking comes back to showBookResult.
                ProdBookBody body = new ProdBookBody(SpUtil.getInstance().getString("user_id"));
                String goodId = getIntent().getStringExtra("id");
                body.setProdId(goodId);

                presenter.bookProduct(body);
            }
        });
    }

    @Override
    public void showCollectResult(BaseWrap result) {
        // The selected state is read before it is flipped. A selected (collected) button gets the
        // empty icon and the removal message with close_collect points, while an unselected one
        // gets the filled icon and the added message with collect points. Both point values
        // default to "2" when they are not stored.
        mBtnLike.setImageResource(mBtnLike.isSelected() ? R.drawable.icon_publish_like_empty : R.drawable.icon_publish_like);
        Snackbar.make(mContentLayout, mBtnLike.isSelected() ? "取消收藏成功 -" + SpUtil.getInstance().getString("close_collect", "2") + "积分" :
                "收藏成功 +" + SpUtil.getInstance().getString("collect", "2") + "积分", Snackbar.LENGTH_SHORT).show();
        // The selected state is flipped last so that the icon and message above describe the
        // action that just finished.
        mBtnLike.setSelected(!mBtnLike.isSelected());
    }

    @Override
    public void showAddToCartResult(BaseWrap result) {
        showAddToCartDialog();
        //加入购物车成功弹Dialog
    }

    @Override
    public void showShareResult(String shareId, SHARE_MEDIA plantform) {
        UMImage image = new UMImage(this, R.mipmap.logo);
        // The shared link is the base URL plus the share path with the id returned by the server.
        // It is sent with the app logo as thumbnail to the platform chosen in setBtnShare.
        UMWeb web = new UMWeb(CommonUtil.getBaseUrl() + "h5/share/prodShareUrl?prodShareId=" + shareId);
        web.setTitle("我最近变更美了，因为佩戴了“闪亮盒子”，来看看这个宝贝，红包来抢一个");
        web.setThumb(image);
        web.setDescription("  ");
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(plantform)
                .setCallback(shareListener)
                .share();

        // A sticky user-info update event is posted as soon as the share starts, independent of
        // the share callback's outcome.
        RxBus.getInstance().postStickyDefault("rx_update_user_info");
    }

    @Override
    public void showError(String error) {
        ToastUtil.showLong(error);
    }

    @Override
    public void showBookResult(BaseWrap baseWrap) {
        // Disabled, dimmed and relabelled the same way as the RESULT_RESERVED and already-booked
        // paths, so a booked product looks the same however it got there.
        mBtnReservation.setEnabled(false);
        mBtnReservation.setText("已预约");
        mBtnReservation.setAlpha(0.5f);
    }

    @Override
    public void showCartCount(CarNumber result) {
        // The count arrives as a string. For example, "0" hides the badge, "42" shows "42" and
        // "150" shows "99+". A value that is not numeric throws.
        int number = Integer.parseInt(result.getBody().getNums());
        mCarNum.setVisibility(number == 0 ? View.GONE : View.VISIBLE);
        mCarNum.setText(number > 99 ? "99+" : String.valueOf(number));
    }

    @Override
    public void showAboutUs(final AboutUs aboutUs) {
        // CALL_PHONE is requested at run time, and only a grant places the call straight to the
        // service number with ACTION_CALL; a denial does nothing.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + aboutUs.getBody().getTelphone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ProductDetailActivity.this.startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void showCommonInfo(CommonInfo result, String type) {
        // Only the first entry of the body is used, and any type other than "ProdReturn" fills the
        // price-calculation link.
        if (type.equals("ProdReturn")) {
            flowUrl = result.getBody().get(0).getImage_desc_href();
        } else {
            priceComputeUrl = result.getBody().get(0).getImage_desc_href();
        }
    }

    @Override
    public void showRedPacket(RedPacket result) {
    }

    @Override
    public void showRelatedProducts(RelateProd result) {
        // The down list is appended to the up list returned by the response, so up items come
        // first in the grid, and the response's own up list is changed in place.
        List<RelateProd.ListBean> dataList = result.getBody().getUpList();
        dataList.addAll(result.getBody().getDownList());
        relateProdAdapter.setItems(dataList);
        // The adapter is attached only once data exists, and it was created earlier in
        // initRelateProducts.
        recyclerView_relate.setAdapter(relateProdAdapter);
    }

    @OnClick(R.id.linearLayout_for_vip)
    void showForVip() {
        Intent intent = new Intent(this, BuyVipActivity.class);
        intent.putExtra("from", "ProductDetailActivity");
        // Opened for a result so that onActivityResult can read whether the VIP purchase
        // succeeded.
        startActivityForResult(intent, 9998);
    }

    @OnClick(R.id.linearLayout_flow)
    void toFlow() {
        CommonUtil.openWebPageRaw(this, flowUrl, true);
    }

    @OnClick(R.id.linearLayout_price_compute)
    void toPriceCompute() {
        CommonUtil.openWebPageRaw(this, priceComputeUrl, true);
    }

    private void prepareForProduct(String id) {
    }

    //根据空白文字给相应文字
    private String defaultIfEmpty(String text, String empty) {
        // Null and "" both count as empty. For example, defaultIfEmpty(null, "0") returns "0",
        // while defaultIfEmpty(" ", "0") returns " " because whitespace is not treated as empty.
        return TextUtils.isEmpty(text) ? empty : text;
    }

    private String textOrNone(String rawText) {
        // Spec fields with no value show the "none" text instead of being left blank.
        return defaultIfEmpty(rawText, "无");
    }

    private void showAddToCartDialog() {
        // Called after both rent and buy cart requests succeed; it shows a toast and then the
        // dialog.
        ToastUtil.showLong(getString(R.string.already_join_cart));
        //普通dialog
        BeautyDialogFragment dialogFragment = new BeautyDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "dialogFragment");
    }

    private void initRelateProducts() {
        relateProdAdapter = new RelateProdAdapter();
        // Two-column grid with a 30-unit divider between related products.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView_relate.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration dividerItemDecoration = new RecycleGridDivider(30);
        recyclerView_relate.addItemDecoration(dividerItemDecoration);
        recyclerView_relate.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView_relate) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                super.onItemClick(vh);
                Intent intent = new Intent(ProductDetailActivity.this, ProductDetailActivity.class);
                // The tapped item is looked up by adapter position, and a new detail screen for it
                // is opened on top of this one, which stays in the back stack.
                intent.putExtra("id", relateProdAdapter.getItems().get(vh.getAdapterPosition()).getId());
                startActivity(intent);
            }
        });
    }

    public void initBackButton() {
    }
}
