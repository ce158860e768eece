/*
 * Robolectric tests of SettleBillActivity as the cart opens it, and of OrderResultActivity. open
 * starts the screen with one leased item and lays out its list tall enough that the footer exists.
 * It then waits until the coupon, deposit, rent fee and point requests have been made and the
 * footer texts are filled. find, text and click look in that footer first and then in the
 * activity. submit clicks commit and returns the body of the order request, and tests check the
 * totals shown and the fields sent for delivery, discounts, address and payment.
 */
package com.brisaza.zhubaobei.productdetail;

import static com.brisaza.zhubaobei.productdetail.ProductJobsTest.signIn;
import static com.brisaza.zhubaobei.productdetail.ProductJobsTest.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.mine.AddressListActivity;
import com.brisaza.zhubaobei.mine.PresentCardActivity;
import com.brisaza.zhubaobei.mine.RedPacketActivity;
import com.brisaza.zhubaobei.mine.myorder.MyOrderActivity;
import com.brisaza.zhubaobei.model.AddressBody;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Checking out, self pickup, coupon and gift card, paying, from the cart's checkout; the order result. */
public class CheckoutJobsTest extends ServerTest {

    /** The footer of the order list: address, delivery, discounts, notes, pay choices. */
    private View footer;

    /**
     * Looks in the footer first, so an id found there resolves to the footer's view before the
     * activity is searched.
     */
    private View find(SettleBillActivity a, int id) {
        View v = footer.findViewById(id);
        return v != null ? v : a.findViewById(id);
    }

    private String text(SettleBillActivity a, int id) {
        return ((TextView) find(a, id)).getText().toString();
    }

    private void click(SettleBillActivity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        find(a, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void in() {
        signIn();
    }

    /** SettleBillActivity as the cart opens it: the leased cart item 11 (deposit 2999). */
    private SettleBillActivity open() {
        // Item 11 is leased weekly for one week, at rent 99 and deposit 2999, the same item the
        // cart sends.
        SettleOrderBody item = new SettleOrderBody("1");
        item.setItemId("11");
        item.setProdId("11");
        item.setNum(1);
        item.setRentTerm(1);
        item.setProdSize("1寸");
        item.setRentFlag("Y");
        item.setRentUnit("week");
        item.setCard_level("1");
        item.setRentPrice(99f);
        item.setDeposit(2999f);
        item.setSalesPrice(2999f);
        ArrayList<SettleOrderBody> data = new ArrayList<>();
        data.add(item);
        SettleBillActivity a = Robolectric.buildActivity(SettleBillActivity.class,
                new Intent().putParcelableArrayListExtra("data", data)).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // A 20000-pixel-tall layout makes sure the footer row is created. footer is the parent of
        // addressLayout_settle, which holds the address, delivery, discount, note and pay views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        footer = (View) list.findViewById(R.id.addressLayout_settle).getParent();
        // The screen sends these four requests on start. Waiting for them and for the filled texts
        // makes each test start from a loaded screen.
        waitFor(() -> server.lastRequest("api/coupon/list") != null && server.lastRequest("api/order/cartProdDeposit") != null
                && server.lastRequest("api/order/rentFee") != null && server.lastRequest("api/member/mine/myCouponNumAndBeautyPoint") != null);
        waitFor(() -> text(a, R.id.packet_value).length() > 0 && text(a, R.id.availablePoint).length() > 0
                && text(a, R.id.product_count).length() > 0);
        return a;
    }

    private JsonObject submit(SettleBillActivity a) {
        click(a, R.id.commit);
        return waitForRequest("api/order/cartSubmit").json();
    }

    @Test
    public void checkOut() {
        SettleBillActivity a = open();
        // the default address brings the delivery fees: SF 12 chosen
        waitFor(() -> text(a, R.id.userName).equals("张三") && text(a, R.id.express_fee).contains("12"));
        assertEquals("13800000000", text(a, R.id.phone));
        assertEquals("上海市浦东新区世纪大道1号", text(a, R.id.address));
        // The delivery fee request names the cart items by id, here the single item 11.
        assertEquals("11", str(server.lastRequest("api/order/selectExpressFee").json(), "itemIds"));
        assertEquals("2550分可用", text(a, R.id.availablePoint));
        assertEquals("2张可用", text(a, R.id.packet_value));
        assertEquals("共计 1 件商品", text(a, R.id.product_count));
        // The bar shows the rent alone, 99.00, while the deposit is added into textView_vip_price.
        assertEquals("租金合计:", text(a, R.id.textView_pay));
        assertEquals("￥99.00", text(a, R.id.totalPrice));
        // Opens the delivery choice, then picks relativeLayout_n, the normal express.
        click(a, R.id.relativeLayout_send_method);
        click(a, R.id.relativeLayout_n);
        assertTrue(text(a, R.id.express_fee).startsWith("普通快递"));
        // deposit 2999 + rent 99 + normal express 8
        assertEquals("￥3106.00", text(a, R.id.textView_vip_price));

        ((TextView) find(a, R.id.inputPoint)).setText("500");
        // 500 points take off 50.0, ten points to a yuan, so 3106 minus 50 gives 3056.
        assertEquals("- 50.0", text(a, R.id.pointMoney));
        assertEquals("￥3056.00", text(a, R.id.textView_vip_price));
        // The note row is opened before its text is set.
        click(a, R.id.relativeLayout_note);
        ((TextView) find(a, R.id.note)).setText("请包装");

        JsonObject order = submit(a);
        assertEquals("11", str(order, "addressId"));
        assertEquals("11", str(order, "itemIds"));
        assertEquals("500", str(order, "point"));
        assertEquals("请包装", str(order, "notes"));
        assertEquals(EXPRESS.NORMAL.getCode(), str(order, "expressType"));
    }

    @Test
    public void selfPickup() {
        SettleBillActivity a = open();
        // commit is enabled once loading has finished, so tests wait for it before clicking.
        waitFor(() -> find(a, R.id.commit).isEnabled());
        click(a, R.id.relativeLayout_send_method);
        click(a, R.id.relativeLayout_sg);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(SelfGetActivity.class.getName(), pick.getComponent().getClassName());
        // The pickup store's id goes out as selfshipId, and its name replaces the address.
        shadowOf(a).receiveResult(pick, 404, new Intent().putExtra("addressId", "S1").putExtra("address", "上海南京路店"));
        assertEquals("自提", text(a, R.id.phone));
        assertEquals("上海南京路店", text(a, R.id.address));
        assertEquals("自提(免费)", text(a, R.id.express_fee));
        JsonObject order = submit(a);
        assertEquals("S1", str(order, "selfshipId"));
        assertEquals(EXPRESS.SELF_GET.getCode(), str(order, "expressType"));
    }

    @Test
    public void couponAndGiftCard() {
        SettleBillActivity a = open();
        waitFor(() -> text(a, R.id.express_fee).contains("12"));
        click(a, R.id.packet_layout);
        Intent coupons = shadowOf(a).getNextStartedActivity();
        assertEquals(RedPacketActivity.class.getName(), coupons.getComponent().getClassName());
        // The coupon picker is given the item ids, so it can offer coupons for these items.
        assertEquals("11", coupons.getStringExtra("itemIds"));
        shadowOf(a).receiveResult(coupons, 501, new Intent().putExtra("packetId", "71").putExtra("packetValue", "20"));
        // A coupon worth 20 shows as "-20.0".
        assertEquals("-20.0", text(a, R.id.packet_value));

        click(a, R.id.presentCardValue);
        Intent cards = shadowOf(a).getNextStartedActivity();
        assertEquals(PresentCardActivity.class.getName(), cards.getComponent().getClassName());
        shadowOf(a).receiveResult(cards, 503, new Intent().putExtra("presentCardId", "g1").putExtra("presentCardValue", "100"));
        assertEquals("-100.0", text(a, R.id.presentCardValue));
        // discounts reach only what is owed besides the 2999 deposit: 99 + 12 - 120 stays at 0
        assertEquals("￥2999.00", text(a, R.id.textView_vip_price));

        JsonObject order = submit(a);
        assertEquals("71", str(order, "couponId"));
        assertEquals("g1", str(order, "giftcardId"));
    }

    @Test
    public void payUnpaidWithoutThePayApps() {
        SettleBillActivity a = open();
        waitFor(() -> find(a, R.id.commit).isEnabled());
        // Huabei deposit-free is chosen first when the items carry a deposit
        assertEquals(a.getString(R.string.freeNow), text(a, R.id.commit));
        submit(a);
        JsonObject pay = waitForRequest("api/pay/alipay/pay").json();
        // O1001 is the order id from the default cartSubmit answer; payment is requested for it.
        assertEquals("O1001", str(pay, "orderId"));
        assertEquals(SelectPayFragment.PAY.HB.getValue(), str(pay, "payType"));
        // Alipay's SDK answers here without its app, unpaid: the first failure keeps the screen,
        // the second one tells so and leaves for the order list
        waitFor(() -> ShadowLog.getLogsForTag("msp").size() == 1);
        assertFalse(a.isFinishing());
        // The second unpaid attempt ends the screen with 支付取消 and opens the order list.
        submit(a);
        waitFor(() -> a.isFinishing());
        assertTrue(ShadowToast.showedToast("支付取消"));
        assertEquals(MyOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A fresh screen is opened for the WeChat case, because the first one has finished.
        SettleBillActivity b = open();
        waitFor(() -> find(b, R.id.commit).isEnabled());
        click(b, R.id.wxPayLayout);
        submit(b);
        assertEquals("O1001", str(waitForRequest("api/pay/wxpay/unifiedorder").json(), "orderId"));
        // no WeChat app here: nothing is paid and the screen stays
        assertFalse(b.isFinishing());
    }

    @Test
    public void addressRules() {
        answer("api/member/mine/addressList", "[]");
        SettleBillActivity a = open();
        assertEquals("请选择地址", text(a, R.id.userName));
        // With no address, commit only shows the prompt and sends no order.
        click(a, R.id.commit);
        assertTrue(ShadowToast.showedToast("请选择地址"));
        // Without an address, the delivery row opens the address list instead of the delivery
        // choices.
        click(a, R.id.relativeLayout_send_method);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), pick.getComponent().getClassName());
        assertNull(server.lastRequest("api/order/cartSubmit"));

        AddressBody address = new AddressBody();
        address.setId("12");
        address.setName("李四");
        address.setMobile("13900000000");
        address.setArea("北京市");
        address.setAddress("长安街1号");
        shadowOf(a).receiveResult(pick, 401, new Intent().putExtra("data", address));
        assertEquals("李四", text(a, R.id.userName));
        // Picking an address disables commit until the fees for it are loaded, then enables it
        // again.
        assertFalse(find(a, R.id.commit).isEnabled());
        waitFor(() -> find(a, R.id.commit).isEnabled());
        assertEquals("12", str(submit(a), "addressId"));
    }

    @Test
    public void amountRules() {
        // the deposit waived in full and free SF express: nothing to pay, the order is only submitted
        answer("api/order/cartProdDeposit", "\"2999\"");
        answer("api/order/rentFee", "\"0\"");
        answer("api/order/selectExpressFee", "{\"express_fee\":\"0\",\"normal_fee\":\"8\"}");
        SettleBillActivity a = open();
        // A zero SF fee is shown as the default express with no amount.
        waitFor(() -> text(a, R.id.express_fee).equals("顺丰快递(默认)"));
        // points stop at what the account holds, floored to a hundred; each entry reckons anew
        waitFor(() -> {
            ((TextView) find(a, R.id.inputPoint)).setText("9999");
            return text(a, R.id.commit).equals("提交订单");
        });
        // The account holds 2550 points, so 9999 is cut down to 2500.
        assertEquals("2500", text(a, R.id.inputPoint));
    }

    @Test
    public void orderErrorIsShown() {
        // When the order submit fails, its errmsg is shown and no payment is started.
        answerError("api/order/cartSubmit", "商品库存不足");
        SettleBillActivity a = open();
        waitFor(() -> find(a, R.id.commit).isEnabled());
        submit(a);
        waitFor(() -> ShadowToast.showedToast("商品库存不足"));
        assertNull(server.lastRequest("api/pay/alipay/pay"));
    }

    @Test
    public void orderResultAndSharing() {
        SettleOrderBody item = new SettleOrderBody("1");
        item.setProdId("11");
        ArrayList<SettleOrderBody> data = new ArrayList<>();
        data.add(item);
        // orderType "2" and the order id are passed in; the expected send and arrival times come
        // from the expressTime answer.
        OrderResultActivity r = Robolectric.buildActivity(OrderResultActivity.class, new Intent().putParcelableArrayListExtra("data", data)
                .putExtra("orderId", "O1001").putExtra("orderType", "2")).setup().get();
        assertEquals("O1001", str(waitForRequest("api/order/expressTime").json(), "orderId"));
        waitFor(() -> ((TextView) r.findViewById(R.id.textView_send_good_time)).getText().toString().equals("预计发货时间：2024-05-02"));
        assertEquals("预计到达时间：2024-05-04", ((TextView) r.findViewById(R.id.textView_receive_good_time)).getText().toString());

        r.findViewById(R.id.textView_wx_share).performClick();
        JsonObject share = waitForRequest("api/member/mine/memberShareSave").json();
        // Sharing to WeChat sends shareWay "1" and the product id 11.
        assertEquals("1", str(share, "shareWay"));
        assertEquals("11", str(share, "id"));

        // sharing needs a chosen product
        item.setSelect(false);
        // Old requests are cleared, so the null check below sees only requests made after this
        // point.
        server.clearRequests();
        r.findViewById(R.id.textView_wxc_share).performClick();
        assertTrue(ShadowToast.showedToast("分享必须选择至少一个商品"));
        assertNull(server.lastRequest("api/member/mine/memberShareSave"));

        // Jumping to the order list starts MyOrderActivity and finishes the result screen.
        r.findViewById(R.id.textView_jump_to_order).performClick();
        assertEquals(MyOrderActivity.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
        assertTrue(r.isFinishing());
    }
}
