/*
 * Receives WeChat payment results and sends the user on to the next screen. Both onCreate and
 * onNewIntent pass the launching intent to the WeChat API, which calls back into onResp. On a
 * successful payment, onResp closes the VIP purchase screen and waits for a sticky order result
 * before opening the result screen. Any other result code opens the order list instead. Every
 * response finishes this activity, and the RxBus subscription tied to it is dropped in onDestroy.
 */
package com.brisaza.zhubaobei.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.brisaza.zhubaobei.ActivityCollector;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.mine.BuyVipActivity;
import com.brisaza.zhubaobei.mine.myorder.MyOrderActivity;
import com.brisaza.zhubaobei.model.OrderResultObject;
import com.brisaza.zhubaobei.productdetail.OrderResultActivity;
import com.brisaza.zhubaobei.productdetail.SettleBillActivity;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
    	// The API object is created here so that onNewIntent can reuse it when a running instance
    	// receives a later intent.
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// setIntent makes getIntent return the newest intent rather than the one that first
		// created the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only pay responses are handled; any other type goes straight to finish.
		if (resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX){
			// An errCode of 0 means the payment succeeded, so cancelled and failed payments both
			// fall into the else branch.
			if (resp.errCode == 0){
				ToastUtil.showLong("支付成功");
				if (ActivityCollector.isActivityAlive(BuyVipActivity.class)) {
					ActivityCollector.getActivity(BuyVipActivity.class).finish();
				}
				// The enabled flag gates all navigation below and is set back to true after each
				// pay response, so clearing it suppresses navigation for one response only.
				if (BeautyApp.getInstance().isEnabled()) {
					// The sticky subscription uses this activity as its key, and onDestroy
					// unregisters it.
					RxBus.getInstance().subscribeSticky(this, new RxBus.Callback<OrderResultObject>() {
						@Override
						public void onEvent(OrderResultObject orderResultObject) {

							Intent intent = new Intent(WXPayEntryActivity.this, OrderResultActivity.class);
							intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) orderResultObject.getData());
							intent.putExtra("orderId", orderResultObject.getOrderId());
							intent.putExtra("orderType", "2");
							startActivity(intent);
							RxBus.getInstance().postStickyDefault("pay_on_orderlist_success");
							RxBus.getInstance().postStickyDefault("rx_update_order_num");
							if (ActivityCollector.isActivityAlive(SettleBillActivity.class)){
								ActivityCollector.getActivity(SettleBillActivity.class).finish();
							}
							// Removing the sticky event keeps the same order result from being
							// delivered again to a later subscriber.
							RxBus.getInstance().removeSticky(orderResultObject);
						}
					});
				}
			}else {
				if (BeautyApp.getInstance().isEnabled()) {
					// On failure the order list opens and the settle screen is closed, so checkout
					// is not left on the back stack.
					Intent intent = new Intent(WXPayEntryActivity.this, MyOrderActivity.class);
					intent.putExtra("orderType", "1");
					startActivity(intent);
					RxBus.getInstance().postStickyDefault("pay_on_orderlist_failed");
					if (ActivityCollector.isActivityAlive(SettleBillActivity.class)){
						ActivityCollector.getActivity(SettleBillActivity.class).finish();
					}
				}
			}
			// This runs for both success and failure: a user info refresh is broadcast and the
			// navigation gate is re-enabled.
			RxBus.getInstance().postStickyDefault("rx_update_user_info");
			BeautyApp.getInstance().setEnabled(true);
		}
		// Finishing on every response, pay or not, keeps this handler activity off the back stack.
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RxBus.getInstance().unregister(this);
	}
}
