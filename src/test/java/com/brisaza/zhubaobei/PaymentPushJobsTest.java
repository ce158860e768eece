/*
 * Checks what the app does after a WeChat Pay response and after a push notification is opened,
 * using Robolectric and the stub server. Before each test, ActivityCollector is emptied and the
 * test subscribes to RxBus so every posted string is recorded in events. Afterwards it
 * unsubscribes and sets the BeautyApp flag back to enabled. A test that sets the flag to false is
 * making a VIP payment, and each test puts in ActivityCollector the screens the code under test
 * should find or finish. pay and opened both idle the main looper, so toasts and starts are
 * visible when they return.
 */
package com.brisaza.zhubaobei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.mine.BuyVipActivity;
import com.brisaza.zhubaobei.mine.message.MessageDetailActivity;
import com.brisaza.zhubaobei.mine.myorder.MyOrderActivity;
import com.brisaza.zhubaobei.model.OrderResultObject;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.brisaza.zhubaobei.productdetail.OrderResultActivity;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The WeChat Pay result (WXPayEntryActivity) and an opened push notification (MyReceiver). */
public class PaymentPushJobsTest extends ServerTest {

    /**
     * Holds the strings posted on RxBus during one test, in order, so tests can compare exact
     * lists.
     */
    final List<String> events = new ArrayList<>();

    @Before
    public void reset() {
        // Activities left from an earlier test would otherwise be found and finished, or seen as a
        // running home screen.
        ActivityCollector.activities.clear();
        RxBus.getInstance().subscribe(this, new RxBus.Callback<String>() {
            @Override public void onEvent(String s) {
                events.add(s);
            }
        });
    }

    @After
    public void clearBus() {
        RxBus.getInstance().unregister(this);
        // Restores the flag for the next test, since several tests set it to false and some expect
        // the payment code to set it back.
        BeautyApp.getInstance().setEnabled(true);
    }

    /** WeChat opens the entry activity and hands it the pay response, as its SDK does through handleIntent. */
    static ActivityController<WXPayEntryActivity> pay(int errCode) {
        // The entry is set up with an empty intent, and onResp is called directly with a PayResp
        // carrying only errCode.
        ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.get().onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    static Intent next() {
        // The notification handler starts its screens from the application, so they are read from
        // the application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void opened(String extra) {
        // The category and package match the app so its receiver gets the broadcast. The extra is
        // the raw notification JSON.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.brisaza.zhubaobei").setPackage("com.brisaza.zhubaobei")
                .putExtra(JPushInterface.EXTRA_EXTRA, extra));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A WeChat payment at checkout succeeds; the order result the checkout left is shown. */
    @Test
    public void paidOrderShowsItsResult() {
        SettleOrderBody line = new SettleOrderBody("1");
        line.setTitle("18K金钻石项链");
        // Posted sticky so the entry activity, which subscribes only once it is created, still
        // receives the order result.
        RxBus.getInstance().postSticky(new OrderResultObject(new ArrayList<>(List.of(line)), "O1"));
        // The checkout is built but not set up, and registered only so that a successful payment
        // can find and finish it.
        Activity checkout = Robolectric.buildActivity(com.brisaza.zhubaobei.productdetail.SettleBillActivity.class).get();
        ActivityCollector.addActivity(checkout, checkout.getClass());

        ActivityController<WXPayEntryActivity> payment = pay(BaseResp.ErrCode.ERR_OK);
        WXPayEntryActivity entry = payment.get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(entry).getNextStartedActivity();
        assertEquals(OrderResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("O1", result.getStringExtra("orderId"));
        // A paid order opens its result with orderType "2" and the order id taken from the sticky
        // result.
        assertEquals("2", result.getStringExtra("orderType"));
        assertEquals("18K金钻石项链", result.<SettleOrderBody>getParcelableArrayListExtra("data").get(0).getTitle());
        assertTrue(events.containsAll(List.of("pay_on_orderlist_success", "rx_update_order_num", "rx_update_user_info")));
        assertTrue(checkout.isFinishing());
        assertTrue(entry.isFinishing());
        // once closed, it hears no later order result
        payment.destroy();
        RxBus.getInstance().post(new OrderResultObject(new ArrayList<>(List.of(line)), "O2"));
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    /** A VIP (or gift card) payment: the buying screen closes, no order result; the flag is set back. */
    @Test
    public void paidVipClosesTheVipScreenOnly() {
        // false marks a VIP or gift-card payment: only the VIP screen closes, and only
        // rx_update_user_info is posted.
        BeautyApp.getInstance().setEnabled(false);
        Activity vip = Robolectric.buildActivity(BuyVipActivity.class).get();
        ActivityCollector.addActivity(vip, BuyVipActivity.class);
        WXPayEntryActivity entry = pay(BaseResp.ErrCode.ERR_OK).get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(vip.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertEquals(List.of("rx_update_user_info"), events);
        assertTrue(BeautyApp.getInstance().isEnabled());
    }

    /** A cancelled or failed payment opens the order list (unpaid tab) for an order, nothing for a VIP payment. */
    @Test
    public void cancelledOrFailedPayment() {
        // A cancelled order payment opens the orders screen on orderType "1" and posts the failure
        // event before the user-info update.
        WXPayEntryActivity entry = pay(BaseResp.ErrCode.ERR_USER_CANCEL).get();
        Intent orders = shadowOf(entry).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("1", orders.getStringExtra("orderType"));
        assertEquals(List.of("pay_on_orderlist_failed", "rx_update_user_info"), events);

        // A failed VIP payment opens nothing, still finishes, and sets the flag back to true.
        BeautyApp.getInstance().setEnabled(false);
        entry = pay(BaseResp.ErrCode.ERR_COMM).get();
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertTrue(entry.isFinishing());
        assertTrue(BeautyApp.getInstance().isEnabled());
        assertFalse(ShadowToast.showedToast("支付成功"));
    }

    /** A response that is not a payment (or an Intent not from WeChat) changes nothing. */
    @Test
    public void otherResponsesOnlyClose() {
        // The entry is set up here without pay, since a SendAuth.Resp is not a payment response.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        assertFalse(entry.isFinishing());
        BeautyApp.getInstance().setEnabled(false);
        // Any response closes the entry, but a non-payment one leaves the flag false and posts
        // nothing.
        entry.onResp(new SendAuth.Resp());
        assertTrue(entry.isFinishing());
        assertFalse(BeautyApp.getInstance().isEnabled());
        assertTrue(events.isEmpty());
    }

    /** A notification opened while the app is not running goes through the splash and home to the message. */
    @Test
    public void openedNotificationShowsTheMessage() {
        // Consent and a signed-in user let the splash go on to the home screen, which is assumed
        // to be needed for the route to the message.
        StartJobsTest.consent();
        StartJobsTest.signIn();
        // With nothing in ActivityCollector, the notification opens the splash and carries
        // noticeId as "pushId".
        opened("{\"noticeId\":\"301\"}");
        Intent welcome = next();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("301", welcome.getStringExtra("pushId"));

        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // StartJobsTest.idle(600) gives the home screen time to forward pushId as the message
        // screen's "id".
        StartJobsTest.idle(600);
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        assertEquals("301", toDetail.getStringExtra("id"));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, toDetail).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0);
        assertEquals("301", server.lastRequest("api/member/message/detail").json().get("id").getAsString());
    }

    /** With the home screen alive the message opens at once; extras that are not JSON open nothing. */
    @Test
    public void openedNotificationWhileRunning() {
        // Registering a home screen that is built but not set up is enough for the handler to
        // treat the app as running.
        Activity main = Robolectric.buildActivity(MainActivity.class).get();
        ActivityCollector.addActivity(main, MainActivity.class);
        opened("{\"noticeId\":\"302\"}");
        Intent detail = next();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("302", detail.getStringExtra("id"));
        // FLAG_ACTIVITY_NEW_TASK is required because the start comes from outside an activity.
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Extras that are not JSON start nothing.
        opened("not json");
        assertNull(next());
    }
}
