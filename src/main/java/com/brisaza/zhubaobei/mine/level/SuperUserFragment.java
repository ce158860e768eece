/*
 * Shows a buy button for a membership tier and runs the chosen payment. Clicking the button opens
 * SelectPayFragment, and the picked pay type sends an order request through LevelPresenter. The
 * presenter calls back showAliOrder or showWxPayParam. The Alipay path pays on a worker thread and
 * hands the result to a main-thread Handler, which checks the status and posts an update event.
 * The WeChat path builds a PayReq from the server parameters and sends it through the registered
 * IWXAPI. level, set from outside through setLevel, picks the button image and is sent with each
 * order.
 */
package com.brisaza.zhubaobei.mine.level;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.mine.presenter.LevelContract;
import com.brisaza.zhubaobei.mine.presenter.LevelPresenter;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.Staging;
import com.brisaza.zhubaobei.model.result.VipCard;
import com.brisaza.zhubaobei.model.result.WxPayParam;
import com.brisaza.zhubaobei.productdetail.SelectPayFragment;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.PayResult;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class SuperUserFragment extends RxBaseFragment implements LevelContract.View {
    @BindView(R.id.btn_buy)
    ImageView mBtnBuy;
    /**
     * Created in initData; setBtnBuy and the payment callbacks depend on it, so initData must run
     * before any click.
     */
    private LevelPresenter presenter;
    private IWXAPI wxApi;
    /**
     * Stays 0 unless setLevel is called. It is read in initData for the button image and again at
     * order time.
     */
    private int level = 0;

    /**
     * The dialog is given a fixed price string of "20000". The save listener is set right after
     * show, so it is in place before the user can pick a pay type.
     */
    @OnClick(R.id.btn_buy)
    void setBtnBuy() {
        SelectPayFragment selectPayFragment = new SelectPayFragment();
        selectPayFragment.setPrice("20000");
        selectPayFragment.show(getActivity().getSupportFragmentManager(), "dialogFragment");

        selectPayFragment
                .setSaveListener(new SelectPayFragment.onSaveListener() {
                    @Override
                    public void onSave(String payType, Staging.BodyBean.STAGING staging) {
                        // "ali" and "hbStaging" both go through buyVipWithCoupon, with "1" for ali
                        // and "2" for hbStaging as the last argument. "wx" uses buyVip, and any
                        // other payType does nothing. staging is not used.
                        if (payType.equals("ali") || payType.equals("hbStaging")) {
                            // The order carries "3", the current level as a string and two empty
                            // strings; with level 2 the arguments are "3", "2", "", "" plus "1" or
                            // "2".
                            presenter.buyVipWithCoupon("3", String.valueOf(level), "", "",
                                    payType.equals("ali") ? "1" : "2");
                        } else if (payType.equals("wx")) {
                            presenter.buyVip("3", String.valueOf(level), "", "");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_super;
    }

    // 支付宝
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // what == 1 is the code showAliOrder puts on its result message; other messages are
            // ignored.
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();
                String resultInfo = payResult.getMemo();
                LogUtil.logDebug(payResult.toString());
                // Only status "9000" counts as success; any other status is logged and nothing
                // else happens.
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    // A sticky post lets a subscriber that registers after this point still
                    // receive the user-info refresh event.
                    RxBus.getInstance().postStickyDefault("rx_update_user_info");
                }
            }
        }
    };

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new LevelPresenter(this);
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // Level 3 shows the zunxiangxufei image and every other level shows super_btn. setLevel
        // must therefore be called before initData for the choice to take effect.
        if (level == 3) {
            mBtnBuy.setImageResource(R.drawable.zunxiangxufei);
        } else {
            mBtnBuy.setImageResource(R.drawable.super_btn);
        }
    }

    @Override
    public void showAliOrder(final AliOrderString aliOrder) {
        // payV2 blocks until the payment ends, so it runs on a new thread, and its result map
        // comes back through messageHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The second argument true asks PayTask to show its own loading indicator while it
                // works.
                Map<String, String> result = alipay.payV2(aliOrder.getBody(), true);
                Log.d("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                messageHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showVipCard(VipCard vipCard) {

    }

    @Override
    public void showWxPayParam(WxPayParam payParam) {
        // Every field except appId and packageValue comes from the server response body.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = payParam.getBody().getMch_id();
        req.prepayId = payParam.getBody().getPrepay_id();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = payParam.getBody().getNonce_str();
        req.timeStamp = payParam.getBody().getTimestamp();
        req.sign = payParam.getBody().getSign();
        wxApi.sendReq(req);
        BeautyApp.getInstance().setEnabled(false);
    }

    @Override
    public void showError(String string) {
        ToastUtil.showLong(string);
    }

    /**
     * Has no effect on the button image if called after initData, but it still changes the level
     * sent with later orders.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
