/*
 * Lets the user buy a membership level through Alipay, Alipay instalments or WeChat Pay, and
 * reports the outcome. A buy action opens SelectPayFragment with a price, and the chosen channel
 * becomes a LevelPresenter request. The presenter answers through showAliOrder, showWxPayParam or
 * showError. Alipay runs on a worker thread and hands its result back through payHandler. setType
 * must be called before initData, because type picks the button image and is sent with every
 * purchase.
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

public class AdvUserFragment extends RxBaseFragment implements LevelContract.View {

    @BindView(R.id.btn_buy)
    ImageView mBtnBuy;
    /**
     * Sent as a string with each purchase request. When it is 1 at initData time, the button shows
     * the xufei image; otherwise it shows adv_btn. Defaults to 0.
     */
    private int type = 0;

    private IWXAPI wxApi;
    /**
     * Created in initData and used by every channel callback below.
     */
    private LevelPresenter presenter;

    // Payment dialog for level "3" at price "20000"
    public void buyTopLevel() {

        SelectPayFragment selectPayFragment = new SelectPayFragment();
        selectPayFragment.setPrice("20000");

        selectPayFragment.show(
                getActivity().getSupportFragmentManager(), "dialogFragment");
        // onSave receives the key of the channel the user picked; the STAGING argument is not read
        // here.
        selectPayFragment.setSaveListener(new SelectPayFragment.onSaveListener() {
            @Override
            public void onSave(String data, Staging.BodyBean.STAGING iStaging) {

                if (data.equals("ali") || data.equals("hbStaging")) {


                    // "ali" sends pay channel "1" and "hbStaging" sends "2". Any other choice
                    // besides "wx" does nothing.
                    presenter.buyVipWithCoupon("3", String.valueOf(type),
                            "","", data.equals("ali")?"1":"2");
                } else if (data.equals("wx")) {

                    // WeChat goes through buyVip with no channel argument; the reply arrives in
                    // showWxPayParam.
                    presenter.buyVip("3", String.valueOf(type), "", "");
                }
            }
        });
    }

    /**
     * Same flow as buyTopLevel but for level "2" at price "2980"; AdvUserFragment_ViewBinding
     * attaches it to the buy button.
     */
    @OnClick(R.id.btn_buy)
    void setBtnBuy() {

        SelectPayFragment selectPayFragment = new SelectPayFragment();
        selectPayFragment.setPrice("2980");

        selectPayFragment.show(
                getActivity().getSupportFragmentManager(), "dialogFragment");
        selectPayFragment.setSaveListener(new SelectPayFragment.onSaveListener() {
            @Override
            public void onSave(String data, Staging.BodyBean.STAGING iStaging) {

                if (data.equals("ali") || data.equals("hbStaging")) {


                    // Channel mapping matches buyTopLevel: "ali" gives "1", "hbStaging" gives "2".
                    presenter.buyVipWithCoupon("2", String.valueOf(type),
                            "","", data.equals("ali")?"1":"2");
                } else if (data.equals("wx")) {

                    presenter.buyVip("2", String.valueOf(type), "", "");
                }
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_adv_user;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new LevelPresenter(this);

        // showWxPayParam sends through this instance, so it must be created before any WeChat
        // reply arrives.
        wxApi = WXAPIFactory.createWXAPI(getContext(), null);
        wxApi.registerApp("YOUR_WX_APP_ID");

        if (type == 1) {
            mBtnBuy.setImageResource(R.drawable.xufei);
        } else {
            mBtnBuy.setImageResource(R.drawable.adv_btn);
        }
    }

    @Override
    public void showWxPayParam(WxPayParam param) {
        // Fills a WeChat Pay request from the signed prepay fields in the server body;
        // packageValue is a fixed constant rather than a server value.
        PayReq request = new PayReq();
        request.appId = "YOUR_WX_APP_ID";
        request.partnerId = param.getBody().getMch_id();
        request.prepayId = param.getBody().getPrepay_id();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = param.getBody().getNonce_str();
        request.timeStamp = param.getBody().getTimestamp();
        request.sign = param.getBody().getSign();

        wxApi.sendReq(request);
        // The app-wide flag changes only after sendReq has handed the request to WeChat.
        BeautyApp.getInstance().setEnabled(false);
    }

    @Override
    public void showAliOrder(final AliOrderString aliOrder) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
        // posted to payHandler as message 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                // The true argument asks PayTask to show its loading indicator while it works.
                final Map<String, String> result = alipay.payV2(aliOrder.getBody(), true);
                Log.d("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only message 1, sent by showAliOrder, is handled; any other what value is
                // ignored.
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    payResult.getMemo();
                    LogUtil.logDebug(payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        // Any status other than success gives no toast and no event, only the
                        // debug log line above.
                        RxBus.getInstance().postStickyDefault("rx_update_user_info");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void showError(String error) {
        // Presenter failures surface only as a long toast; no payment dialog is reopened.
        ToastUtil.showLong(error);
    }

    @Override
    public void showVipCard(VipCard vipCard) {

    }
}
