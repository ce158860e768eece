/*
 * Lets the user pick a membership card from a looping banner, shows its price breakdown, and pays
 * for it with Alipay or WeChat Pay. LevelPresenter loads the cards into showVipCard, which fills
 * the banner and binds the chosen card. Every page change, point edit or red-packet pick then
 * funnels into calculatePayAmount, which keeps the payAmount string and the total label current.
 * The commit button opens SelectPayFragment with that amount, and the chosen method goes back to
 * the presenter, which answers through showAliOrder or showWxPayParam. An Alipay success arrives
 * through msgHandler, which posts a user-refresh event and closes the screen via finishWithResult.
 */
package com.brisaza.zhubaobei.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.adapter.VipIconAdapter;
import com.brisaza.zhubaobei.mine.presenter.LevelContract;
import com.brisaza.zhubaobei.mine.presenter.LevelPresenter;
import com.brisaza.zhubaobei.model.User;
import com.brisaza.zhubaobei.model.VipInfo;
import com.brisaza.zhubaobei.model.result.AboutUs;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.Staging;
import com.brisaza.zhubaobei.model.result.VipCard;
import com.brisaza.zhubaobei.model.result.VipIcon;
import com.brisaza.zhubaobei.model.result.WxPayParam;
import com.brisaza.zhubaobei.productdetail.SelectPayFragment;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.PayResult;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Acts as the view half of LevelContract: the presenter created in initView calls back into
 * showVipCard, showAliOrder, showWxPayParam and showError.
 */
public class BuyVipActivity extends RxBaseActivity implements LevelContract.View {

    @BindView(R.id.availablePoint)
    TextView availablePointTextView;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.deposit)
    TextView deposit;
    @BindView(R.id.new_user)
    TextView newUser;
    @BindView(R.id.redPacket)
    TextView redPacket;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.commit)
    TextView commit;

    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.point_down)
    ImageView mPointDown;
    @BindView(R.id.inputPoint)
    TextView mInputPoint;
    @BindView(R.id.point_up)
    ImageView mPointUp;
    @BindView(R.id.pointMoney)
    TextView mPointMoney;
    @BindView(R.id.linearLayout_score)
    LinearLayout linearLayout_score;
    @BindView(R.id.imageView_fold_expand)
    ImageView imageView_fold_expand;

    @BindView(R.id.relativeLayout_recommend_offer)
    RelativeLayout relativeLayout_recommend_offer;

    @BindView(R.id.recyclerView_vip_privilege)
    RecyclerView recyclerView_vip_privilege;
    @BindView(R.id.constrainLayout_vip_privilege)
    ConstraintLayout constrainLayout_vip_privilege;

    @BindView(R.id.textView_protocol_desc)
    TextView textView_protocol_desc;
    @BindView(R.id.checkbox_protocol)
    CheckBox checkbox_protocol;

    @BindView(R.id.checkbox_vip)
    CheckBox checkbox_vip;
    @BindView(R.id.mImageView)
    ImageView mImageView;

    private LevelPresenter presenter;
    private IWXAPI wxApi;
    /**
     * Points the stored user holds; stays 0 when no User row exists, which also caps point input
     * at 0.
     */
    private int userPoint;
    /**
     * Points per currency unit, so 100 points deduct 1; the watcher skips the division when this
     * is 0.
     */
    private int pointRate = 100;
    /**
     * Currency value of the entered points, subtracted in calculatePayAmount; kept unrounded, e.g.
     * 350 points give 3.5.
     */
    private float pointDeduction = 0;
    /**
     * Cleared together with redPacketValue on every card bind, so a packet chosen for one card
     * never carries over to another.
     */
    private String redPacketId = "";
    private float redPacketValue = 0;
    private String fromPage = "";
    /**
     * Used by seeAllPrivilege; stays "2" until the first bindCardDetail replaces it with the shown
     * card's level.
     */
    private String vipLevelCode = "2";
    /**
     * Rounded amount as text, rewritten by every calculatePayAmount call and handed to the payment
     * dialog.
     */
    private String payAmount;
    private String selectedCardLevel;
    private VipCard.BodyBean selectedCard;
    /**
     * Index into the repeated card list, not the original one, so it can exceed the server's card
     * count.
     */
    private int selectedIndex;
    /**
     * Level passed in by the caller; showVipCard scrolls the banner to the first matching card, or
     * to index 0 when null or unmatched.
     */
    private String initialCardLevel = null;

    @OnClick(R.id.linearLayout_fold_expand)
    void foldAndExpand() {
        // The score panel's current state drives the toggle, and the arrow and the recommend-offer
        // row follow it so all three stay in step.
        int visibility = linearLayout_score.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        imageView_fold_expand.setImageResource(visibility == View.VISIBLE ? R.drawable.ic_arrow_up_solid : R.drawable.ic_arrow_down_solid);
        linearLayout_score.setVisibility(visibility);
        relativeLayout_recommend_offer.setVisibility(visibility);
    }

    @Override
    protected String resolveTitle() {
        return "会员类型";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed red-packet pick is applied; a cancelled return leaves the previous
        // packet in place.
        if (requestCode == RedPacketActivity.REQUEST_VIP_PACKET && resultCode == RedPacketActivity.RESULT_VIP_PACKET_SELECTED) {
            redPacketValue = Float.parseFloat(data.getStringExtra("packetValue"));
            redPacketId = data.getStringExtra("packetId");
            redPacket.setText("-￥" + redPacketValue);
            // The card is unset until showVipCard has bound one, so a packet picked before the
            // cards load only updates the label.
            if (selectedCard != null)
                calculatePayAmount(selectedCard);
        }
    }

    @Override
    public void onBackPressed() {
        finishWithResult(false);
    }

    @OnClick(R.id.textView_protocol_desc)
    void protocol() {
        CommonUtil.openWebPage(this, "h5/common/goLawStatement?plateForm=member");
    }

    @OnClick(R.id.seeAllPrivilege)
    void seeAllPrivilege() {
        CommonUtil.openWebPage(this, "h5/member/goNewMemberAuths?cardLevel=" + vipLevelCode);
    }

    @OnClick(R.id.commit)
    void setCommit() {
        final User user = DataSupport.findLast(User.class);
        SelectPayFragment dialog = new SelectPayFragment();
        dialog.setPrice(payAmount);
        dialog.setHbHidden(true);
        dialog.setHideVipHint(true);
        // Staging is offered only when the extra checkbox is both ticked and visible, and
        // bindCardDetail shows it just for the VIP.YEAR card.
        dialog.setHasStaging(checkbox_vip.isChecked() && checkbox_vip.getVisibility() == View.VISIBLE);
        dialog.show(getSupportFragmentManager(), "dialogFragment");
        dialog.setSaveListener(new SelectPayFragment.onSaveListener() {
            @Override
            public void onSave(String result, Staging.BodyBean.STAGING stage) {
                // "ali" sends pay type "1" and "hbStaging" sends "2" through the coupon call; "wx"
                // uses buyVip without a pay type, and any other result does nothing. The points
                // sent are the raw text of the input field.
                if (result.equals("ali") || result.equals("hbStaging"))
                    presenter.buyVipWithCoupon(String.valueOf(selectedCardLevel), user.getCard_type(),
                            mInputPoint.getText().toString(), redPacketId, result.equals("ali") ? "1" : "2");
                else if (result.equals("wx")) {
                    presenter.buyVip(String.valueOf(selectedCardLevel), user.getCard_type(),
                            mInputPoint.getText().toString(), redPacketId);
                }
            }
        });
    }

    @OnClick(R.id.mImageView)
    void callCustomerService() {
        HashMap<String, String> map = new HashMap<>();
        // Fetches the contact number on demand, bound to the activity lifecycle so the request is
        // dropped once the screen is destroyed.
        RetrofitHelper.createBeautyService()
                .getAboutUs(CommonUtil.buildSignedParams(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AboutUs>() {
                    @Override
                    public void accept(@NonNull final AboutUs response) throws Exception {
                        // Only an errcode of "0000" goes on to dial; any other code shows the
                        // server's message instead.
                        if (response.getHeader().getErrcode().equals("0000")) {
                            new RxPermissions(BuyVipActivity.this)
                                    .request("android.permission.CALL_PHONE")
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(@NonNull Boolean granted) throws Exception {
                                            // A denied permission ends the flow silently, because
                                            // ACTION_CALL dials directly and needs CALL_PHONE.
                                            if (granted) {
                                                Intent intent = new Intent(Intent.ACTION_CALL,
                                                        (Uri.parse("tel:" + response.getBody().getTelphone())));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                        } else
                            ToastUtil.showLong(response.getHeader().getErrmsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtil.showLong("访问网络出错");
                    }
                });
    }

    @OnClick(R.id.setRedPacket)
    void setRedPacket() {
        Intent intent = new Intent(this, RedPacketActivity.class);
        // The card level shown now is sent along; the pick returns through onActivityResult.
        intent.putExtra("vipPacket", selectedCardLevel);
        startActivityForResult(intent, RedPacketActivity.REQUEST_VIP_PACKET);
    }

    @Override
    public void showWxPayParam(WxPayParam response) {
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WX_APP_ID";
        payReq.partnerId = response.getBody().getMch_id();
        payReq.prepayId = response.getBody().getPrepay_id();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = response.getBody().getNonce_str();
        payReq.timeStamp = response.getBody().getTimestamp();
        payReq.sign = response.getBody().getSign();

        // The request uses fields from the presenter's prepay response; the payment result is not
        // handled in this activity.
        wxApi.sendReq(payReq);
        BeautyApp.getInstance().setEnabled(false);
    }

    @Override
    protected void initView() {
        // The card load starts before the rest of the setup, but its result reaches showVipCard
        // asynchronously, after initView returns.
        presenter = new LevelPresenter(this);
        presenter.loadVipLevels();
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setImageResource(R.drawable.kefu);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("YOUR_WX_APP_ID");

        User user = DataSupport.findLast(User.class);
        // The stored point count is parsed as an int, so a non-numeric value throws here.
        if (user != null)
            userPoint = Integer.parseInt(user.getPoint());
        availablePointTextView.setText(String.valueOf(userPoint) + "可用");

        // Null when the caller gave no "from" extra; finishWithResult checks for that.
        fromPage = getIntent().getStringExtra("from");

        ImageView imageView = findViewById(R.id.back);
        if (imageView != null)
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWithResult(false);
                }
            });

        recyclerView_vip_privilege.setLayoutManager(new GridLayoutManager(this, 5));

        // The commit button's enabled state and colour track the agreement checkbox, so paying
        // needs the protocol accepted.
        checkbox_protocol.setOnCheckedChangeListener((buttonView, isChecked) -> {
            commit.setEnabled(isChecked);
            commit.setBackgroundColor(ContextCompat.getColor(this, isChecked ? R.color.text_black : R.color.ckcs));
        });

        String protocolHtml = getString(R.string.user_protocol);
        // The flagged fromHtml overload exists only from API 24; older devices use the legacy
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            textView_protocol_desc.setText(Html.fromHtml(protocolHtml, Html.FROM_HTML_MODE_LEGACY));
        else
            textView_protocol_desc.setText(Html.fromHtml(protocolHtml));
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        initialCardLevel = getIntent().getStringExtra("cardLevel");
    }

    private void finishWithResult(boolean isBuyVipSuccess) {
        // Only SettleBillActivity gets a result carrying the success flag; other callers just see
        // the screen close.
        if (fromPage != null && fromPage.equals("SettleBillActivity")) {
            Intent intent = new Intent();
            intent.putExtra("isBuyVipSuccess", isBuyVipSuccess);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @SuppressLint("HandlerLeak")
    private Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, sent by showAliOrder, is handled; the PayResult is built from the
            // map Alipay returned.
            switch (msg.what) {
                case 1:
                    PayResult alipayResult = new PayResult((Map<String, String>) msg.obj);
                    alipayResult.getResult();
                    String resultStatus = alipayResult.getResultStatus();
                    alipayResult.getMemo();
                    LogUtil.logDebug(alipayResult.toString());
                    // resultStatus 为 9000 代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(BuyVipActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        //更新用户信息
                        RxBus.getInstance().postStickyDefault("rx_update_user_info");
                        // The sticky post lets subscribers that register later still receive the
                        // refresh request.
                        finishWithResult(true);
                    }
                    break;
            }
        }
    };

    @Override
    public void showAliOrder(final AliOrderString response) {
        // payV2 blocks until Alipay finishes, so it runs on its own thread and passes the result
        // map back to msgHandler on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyVipActivity.this);
                Map<String, String> result = alipay.payV2(response.getBody(), true);
                Log.d("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                msgHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showVipCard(final VipCard vipCard) {
        int count = vipCard.getBody().size();
        //获取用户所购买的会员等级在原始数据中的索引值，用于banner滚动的目标位置
        int initialPosition = 0;
        // Searches only the original entries, before they are repeated; the last match wins, and
        // without one the position stays 0.
        for (int i = 0; i < count; i++) {
            if (vipCard.getBody().get(i).getCard_level().equals(initialCardLevel))
                initialPosition = i;
        }
        // Each pass appends the list's current contents to itself, doubling it, so n cards become
        // 32n entries for the looping banner; count keeps the original size for later modulo
        // lookups.
        for (int i = 0; i < 5; i++)
            vipCard.getBody().addAll(vipCard.getBody());

        banner.setPages(vipCard.getBody(), new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every swipe rebinds prices, resets any red packet and recalculates the total for
                // the newly centred entry.
                bindCardDetail(position, count, vipCard);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setIndicatorVisible(false);
        banner.start();
        banner.getViewPager().setCurrentItem(initialPosition);

        // Binds the selected entry so the price fields and `selectedIndex` are set before any page
        // callback fires. Later rebinds come from the listener's `onPageSelected` callback.
        bindCardDetail(initialPosition, count, vipCard);

        mPointDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Points move in steps of 100; below 100 the minus button does nothing, so the
                // value never goes negative.
                int p = Integer.parseInt(mInputPoint.getText().toString());
                if (p >= 100)
                    mInputPoint.setText(String.valueOf(p - 100));
            }
        });
        mPointUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = Integer.parseInt(mInputPoint.getText().toString());
                // The cap is the user's points rounded down to a hundred, e.g. 250 points allow at
                // most 200. Once the total has fallen to the 0.01 floor, further increases are
                // refused with a toast.
                if (p < userPoint / 100 * 100) {
                    if (calculatePayAmount(vipCard.getBody().get(selectedIndex)) <= 0.01f)
                        ToastUtil.showLong("已到抵扣最大值");
                    else
                        mInputPoint.setText(String.valueOf(p + 100));
                }
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(mInputPoint.getText().toString().trim())) {
                    float point = Float.parseFloat(mInputPoint.getText().toString().trim());
                    // A value above the user's points is replaced by the full balance, which fires
                    // this watcher again with a valid value.
                    if (!(point <= userPoint && pointRate != 0)) {
                        mInputPoint.setText(String.valueOf(userPoint));
                    } else {
                        // With pointRate 100, 350 points give 3.5: the label shows the whole part
                        // "-￥3" while pointDeduction keeps 3.5 for the total.
                        float money = point / pointRate;
                        if (money == 0)
                            mPointMoney.setText("-￥0");
                        else
                            mPointMoney.setText("-￥" + String.valueOf((int) money));

                        pointDeduction = money;
                    }
                } else {
                    mPointMoney.setText("-￥0");
                    pointDeduction = 0;
                }
                // Runs on every edit, including the reset branch, so the total always reflects the
                // field's current contents.
                calculatePayAmount(vipCard.getBody().get(selectedIndex));
            }
        };
        mInputPoint.addTextChangedListener(watcher);
    }

    /**
     * position indexes the repeated list directly, which works because every copy holds the same
     * card; position % count maps it back to the original index for the level and privilege grid.
     */
    private void bindCardDetail(int position, int count, VipCard vipCard) {
        selectedIndex = position;
        price.setText("￥" + vipCard.getBody().get(position).getPrice());
        deposit.setText("-￥" + vipCard.getBody().get(position).getDeposit());
        newUser.setText("-￥" + vipCard.getBody().get(position).getNew_fee());
        discount.setText("-￥" + vipCard.getBody().get(position).getRecom_fee());
        selectedCardLevel = vipCard.getBody().get(position).getCard_level();

        // The deposit is shown struck through and is never part of the sum in calculatePayAmount.
        deposit.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        deposit.getPaint().setAntiAlias(true);

        selectedCard = vipCard.getBody().get(position);

        redPacketId = "";
        redPacket.setText("-￥0");
        redPacketValue = 0;

        // The total is recomputed after the red packet is cleared, so a packet no longer counts
        // toward the new card.
        calculatePayAmount(vipCard.getBody().get(position));

        int infoPosition = position % count;
        VipIconAdapter vipIconAdapter = new VipIconAdapter();
        vipLevelCode = vipCard.getBody().get(infoPosition).getCard_level();
        ArrayList<VipIcon> icons = new ArrayList<>();
        VIP vip = VIP.fromCardLevel(vipLevelCode);
        checkbox_protocol.setButtonDrawable(vip.getCheckBoxButton());
        // The staging checkbox appears only for the card that VIP.fromCardLevel maps to YEAR;
        // elsewhere it is hidden, which also turns staging off in setCommit.
        checkbox_vip.setVisibility(vip == VIP.YEAR ? View.VISIBLE : View.GONE);
        List<VipInfo> privilegeInfos = vip.getPrivilegeInfos();
        int size = privilegeInfos.size();
        // The icon resource ids are gathered in the same order as the text entries, so index i of
        // both describes the same privilege.
        int[] iconIds = new int[size];
        for (int i = 0; i < size; i++) {
            VipInfo vipInfo = privilegeInfos.get(i);
            icons.add(new VipIcon(vipInfo.getName(), vipInfo.getHint(), false));
            iconIds[i] = vipInfo.getIcon();
        }
        vipIconAdapter.setIconResIds(iconIds);
        vipIconAdapter.setIcons(icons);
        recyclerView_vip_privilege.setAdapter(vipIconAdapter);
        vipIconAdapter.notifyDataSetChanged();
    }

    /**
     * The total is price minus new-user fee, recommend fee, points and red packet, floored at
     * 0.01. For example 299 - 20 - 15 - 3.5 - 10 = 250.5. It updates both the payAmount field and
     * the total label as a side effect, and callers also use the returned value.
     */
    private float calculatePayAmount(VipCard.BodyBean vipCard) {
        float payAmount = Float.parseFloat(vipCard.getPrice())
                - Float.parseFloat(vipCard.getNew_fee())
                - Float.parseFloat(vipCard.getRecom_fee())
                - pointDeduction
                - redPacketValue;
        // A total of zero or less, e.g. when large deductions exceed the price, is raised to 0.01
        // so a payable amount is always sent.
        if (payAmount <= 0)
            payAmount = 0.01f;

        this.payAmount = String.valueOf(roundMoney(payAmount));
        totalPrice.setText("￥" + this.payAmount);

        return roundMoney(payAmount);
    }

    private float roundMoney(float money) {
        BigDecimal bigDecimal = new BigDecimal(money);
        // ROUND_HALF_UP is applied to the float's exact binary value. So 0.125f becomes 0.13, but
        // 1.005f, stored slightly below 1.005, becomes 1.0. Converting back to float means whole
        // amounts print as "264.0", not "264.00".
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    @Override
    public void showError(String message) {
        ToastUtil.showLong(message);
    }

    private class BannerViewHolder implements MZViewHolder<VipCard.BodyBean> {
        private ImageView imageView;
        private TextView nameView;
        private TextView priceView;
        private TextView tipsView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            imageView = view.findViewById(R.id.image);
            nameView = view.findViewById(R.id.textView_vip_type_name);
            priceView = view.findViewById(R.id.textView_vip_type_price);
            tipsView = view.findViewById(R.id.textView_vip_type_tips);
            return view;
        }

        @Override
        public void onBind(Context context, int position, VipCard.BodyBean bodyBean) {
            // Padding is reset on each bind rather than in createView.
            imageView.setAdjustViewBounds(true);
            imageView.setPadding(CommonUtil.dipToPx(BuyVipActivity.this, 5.0F), 0, CommonUtil.dipToPx(BuyVipActivity.this, 5.0F), 0);
            nameView.setText(bodyBean.getCard_name());
            priceView.setText("￥" + bodyBean.getPrice());
            String cardLevel = bodyBean.getCard_level();
            // Levels "100" and "2" share one background and tip style, and "4" has its own; any
            // other level sets neither, so the image and tip keep whatever the view last showed.
            switch (cardLevel) {
                case "100":
                case "2":
                    imageView.setImageResource(R.drawable.yue_beijing);
                    tipsView.setText("会员包月 无限换戴");
                    tipsView.setTextColor(ContextCompat.getColor(context, R.color.text_pink_5));
                    tipsView.setBackgroundResource(R.drawable.yue_tips_bg);
                    break;
                case "4":
                    imageView.setImageResource(R.drawable.nian_beijing);
                    tipsView.setText(" 至尊VIP 任性换戴");
                    tipsView.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                    tipsView.setBackgroundResource(R.drawable.nian_tips_bg);
                    break;
            }
        }
    }
}
