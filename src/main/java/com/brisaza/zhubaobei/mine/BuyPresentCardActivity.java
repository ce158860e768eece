/*
 * Lists gift cards for sale and pays for one through Alipay or WeChat Pay. initView registers the
 * WeChat API and asks the presenter for the cards. Tapping a row's buy button shows a payment
 * picker priced at that card, and the chosen method makes the presenter request an order for the
 * card id. The presenter replies through showWxPayParam, which sends a PayReq to WeChat, or
 * through showAliOrder, which runs the Alipay payment on a worker thread and posts the result to
 * paymentHandler on the main thread.
 */
package com.brisaza.zhubaobei.mine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.adapter.BuyPresentCardAdapter;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.GiftCardAd;
import com.brisaza.zhubaobei.model.result.MyPresentCard;
import com.brisaza.zhubaobei.model.result.PresentCard;
import com.brisaza.zhubaobei.model.result.RedPacket;
import com.brisaza.zhubaobei.model.result.Staging;
import com.brisaza.zhubaobei.model.result.WxPayParam;
import com.brisaza.zhubaobei.productdetail.SelectPayFragment;
import com.brisaza.zhubaobei.productdetail.presenter.DiscountContract;
import com.brisaza.zhubaobei.productdetail.presenter.DiscountPresenter;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.PayResult;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 【购买礼品卡】
 */
public class BuyPresentCardActivity extends RxBaseActivity implements DiscountContract.View{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_present_card;
    }

    @Override
    protected String resolveTitle() {
        return "购买礼品卡";
    }

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    TextView mEmptyView;
    private BuyPresentCardAdapter adapter;
    private DiscountPresenter presenter;
    /**
     * Created in initView; showWxPayParam sends the payment request through it.
     */
    private IWXAPI wxApi;

    @Override
    protected void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The API object is created without an id and is registered under one on the next line,
        // before any request is sent.
        wxApi = WXAPIFactory.createWXAPI(this, null);

        wxApi.registerApp("YOUR_WX_APP_ID"); // 注册APP
        presenter = new DiscountPresenter(this);
        presenter.loadPresentCards();
        adapter = new BuyPresentCardAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        // 【去购买】
        adapter.setOnActionBtnClickListener((int position, String money, String id) -> {
            SelectPayFragment fragment = new SelectPayFragment();
            fragment.setPrice(money);
            fragment.show(getSupportFragmentManager(), "dialogFragment");
            // The staging choice is ignored. A payType other than "ali" or "wx" does
            // nothing.
            fragment.setSaveListener((String payType, Staging.BodyBean.STAGING staging) -> {
                if (payType.equals("ali")) {
                    presenter.payGiftCardByAli(id);
                } else if (payType.equals("wx")) {
                    presenter.payGiftCardByWx(id);
                }
            });
        });
    }

    @Override
    public void showPresentCards(PresentCard presentCard) {
        adapter.setPresentCards(presentCard.getBody());
        adapter.notifyDataSetChanged();
        // An empty body still clears the list and then shows the empty view instead: zero cards
        // gives VISIBLE, three cards give GONE.
        if (presentCard.getBody().size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWxPayParam(WxPayParam wxPayParam) {
        // Every field except appId and the fixed packageValue string is copied from the server's
        // prepay response body.
        PayReq req = new PayReq();
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = wxPayParam.getBody().getMch_id();
        req.prepayId = wxPayParam.getBody().getPrepay_id();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = wxPayParam.getBody().getNonce_str();
        req.timeStamp = wxPayParam.getBody().getTimestamp();
        req.sign = wxPayParam.getBody().getSign();
        wxApi.sendReq(req);
        // Turns off the application-wide enabled flag once the request has been handed to WeChat.
        BeautyApp.getInstance().setEnabled(false);
    }

    @SuppressLint("HandlerLeak")
    private Handler paymentHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getMemo();
                    String resultStatus = payResult.getResultStatus();
                    String result = payResult.getResult();
                    // resultStatus 为 "9000" 时表示支付成功
                    LogUtil.logDebug(payResult.toString());
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(BuyPresentCardActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
            }
        }
    };

    /**
     * 【支付宝】拿到订单字符串后发起支付
     */
    @Override
    public void showAliOrder(AliOrderString orderString) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends and returns the outcome as a map, so the
                // runnable forwards it through the handler instead of touching views itself.
                PayTask alipay = new PayTask(BuyPresentCardActivity.this);
                Map<String, String> result = alipay.payV2(orderString.getBody(), true);
                Log.d("msp", result.toString());
                Message msg = new Message();
                // 1 is the only what value that paymentHandler acts on.
                msg.what = 1;
                msg.obj = result;
                paymentHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();

        // 通知刷新用户信息
        RxBus.getInstance().postStickyDefault("rx_update_user_info");
    }

    /**
     * DiscountContract callbacks that this screen does not use are left empty.
     */
    @Override
    public void showVipCoupons(RedPacket redPacket) { }

    @Override
    public void showCoupons(RedPacket redPacket) { }

    @Override
    public void showGiftCardAd(GiftCardAd giftCardAd) { }

    @Override
    public void showMyPresentCards(MyPresentCard card) {

    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showLong(errorMsg);
    }
}
