/*
 * Robolectric tests for the wallet screens of the Mine section: deposits and their refund, renting
 * without a deposit, buying a membership card with points and a coupon, gift cards, coupons and
 * the points record. Each test signs in through SpUtil and a saved User, builds one activity, and
 * waits for adapters to fill or for the ServerTest request log. It then checks view text and the
 * JSON body of the request the screen sent. Helpers such as row, text, click, str and toast come
 * from MineAccountJobsTest, while firstPage and tabStatuses handle pager screens whose pages are
 * fragments. Some tests set a server reply with answer or answerError before building the
 * activity, so the screen meets that reply on its first load.
 */
package com.brisaza.zhubaobei.mine;

import static com.brisaza.zhubaobei.mine.MineAccountJobsTest.click;
import static com.brisaza.zhubaobei.mine.MineAccountJobsTest.row;
import static com.brisaza.zhubaobei.mine.MineAccountJobsTest.str;
import static com.brisaza.zhubaobei.mine.MineAccountJobsTest.text;
import static com.brisaza.zhubaobei.mine.MineAccountJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.home.AdDetailActivity;
import com.brisaza.zhubaobei.mine.setting.TakeOutMoneyActivity;
import com.brisaza.zhubaobei.model.User;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Deposits, deposit-free renting, VIP purchase, gift cards, coupons, points. */
public class MineWalletJobsTest extends ServerTest {

    @Before
    public void signIn() {
        // The stored id and token identify the user for the screens' requests. The 1250 points
        // saved on the User are the figure the VIP tests expect as available and as the cap on
        // typed points.
        SpUtil.getInstance().putString("user_id", "1");
        SpUtil.getInstance().putString("access_token", "t1");
        User user = new User();
        user.setUserId("1");
        user.setCard_type("1");
        user.setPoint("1250");
        user.save();
    }

    /** The list of the pager's page shown first. */
    static RecyclerView firstPage(FragmentActivity a) {
        // Index 0 is taken as the page shown first, so this relies on the fragment manager listing
        // the pager's fragments in the order they were added.
        waitForFragments(a);
        Fragment page = a.getSupportFragmentManager().getFragments().get(0);
        return page.getView().findViewById(R.id.recyclerView);
    }

    /** The "status" each of the two tabs sent to path, sorted ("none" when left out). */
    private List<String> tabStatuses(String path) {
        // Blocks until exactly two requests reach the path, one per tab. Sorting removes any
        // dependence on which tab loaded first, and a body without status maps to none so a
        // missing field still shows up in the list.
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals(path)).count() == 2);
        return server.requests().stream().filter(r -> r.path.equals(path))
                .map(r -> r.json().has("status") ? str(r.json(), "status") : "none").sorted().collect(Collectors.toList());
    }

    static void waitForFragments(FragmentActivity a) {
        // Running the queued main-looper tasks lets pending fragment transactions commit. The
        // assertion fails with a clear message when the screen added no fragment, instead of
        // firstPage failing later on get(0).
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(a.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void depositsAndRefund() {
        MyDepositActivity a = Robolectric.buildActivity(MyDepositActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The list and the balance header load separately, so the wait covers both before anything
        // is read.
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && text(a, R.id.deposit).length() > 0);
        assertEquals("1500", text(a, R.id.deposit));
        View first = row(rv, 0);
        assertEquals("订单号：D202405010001", text(first, R.id.order));
        assertEquals("押金：1000", text(first, R.id.deposit));
        assertEquals("2024-05-01", text(first, R.id.date));
        assertEquals("申请退回", text(first, R.id.btn_action));
        // The second deposit's button is disabled, so a refund is offered per row and not on every
        // row.
        assertFalse(row(rv, 1).findViewById(R.id.btn_action).isEnabled());

        // A refund goes through a confirm dialog and is sent only after its OK button. The orderId
        // is the row's order number without the label prefix, here D202405010001.
        click(first.findViewById(R.id.btn_action));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_ok));
        assertEquals("D202405010001", str(waitForRequest("api/deposit/returnDeposit").json(), "orderId"));
    }

    @Test
    public void depositRules() {
        // The empty page and the failing balance call are set before the activity starts. The
        // empty list must show emptyView, and the balance failure must surface its server message
        // as a toast.
        answer("api/deposit/page", "{\"list\":[]}");
        answerError("api/deposit/balance", "押金账户异常");
        MyDepositActivity a = Robolectric.buildActivity(MyDepositActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        waitFor(() -> toast().equals("押金账户异常"));
    }

    @Test
    public void rentWithoutDeposit() {
        FreeDepositActivity a = Robolectric.buildActivity(FreeDepositActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView_free_deposit);
        assertEquals(3, rv.getAdapter().getItemCount());
        View vip = row(rv, 0);
        assertEquals("成为平台会员享免费押金特权", text(vip, R.id.textView_deposit_title));
        assertEquals(View.GONE, vip.findViewById(R.id.recyclerView_deposit_items).getVisibility());
        RecyclerView images = row(rv, 1).findViewById(R.id.recyclerView_deposit_items);
        assertEquals(3, images.getAdapter().getItemCount());
        // The join button on the membership row starts BuyVipActivity. The started intent is read
        // from the shadow rather than launched.
        click(vip.findViewById(R.id.textView_join_vip_deposit));
        assertEquals(BuyVipActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyVip() {
        BuyVipActivity a = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        // A price of ￥99 marks the card list as loaded. The ￥84.0 total here has no points typed
        // and no coupon, and it is the baseline that vipAmounts subtracts from.
        waitFor(() -> text(a, R.id.price).equals("￥99"));
        assertEquals("￥84.0", text(a, R.id.totalPrice));
        assertEquals("1250可用", text(a, R.id.availablePoint));
        View commit = a.findViewById(R.id.commit);
        // Commit starts disabled. Ticking the protocol box enables it, and only then does the
        // click open the pay dialog.
        assertFalse(commit.isEnabled());
        ((CheckBox) a.findViewById(R.id.checkbox_protocol)).setChecked(true);
        click(commit);

        // The payment choice is a dialog fragment found by its tag. Its own commit button sends
        // the membership order request.
        Fragment pay = a.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        click(pay.getView().findViewById(R.id.commit));
        JsonObject sent = waitForRequest("api/pay/alipay/memberLevelAliPayment").json();
        assertEquals("2", str(sent, "memberLevel"));
        assertEquals("1", str(sent, "payType"));
        // No points were typed, so point goes out as 0.
        assertEquals("0", str(sent, "point"));
        assertEquals("N", str(sent, "feeFlag"));
        // the Alipay SDK answers unpaid here: the screen stays and reports no success
        waitFor(() -> !ShadowLog.getLogsForTag("msp").isEmpty());
        // The wait makes sure the SDK has logged an answer before the screen state is checked, and
        // that first log must not carry the 9000 result status.
        assertFalse(ShadowLog.getLogsForTag("msp").get(0).msg.contains("resultStatus=9000"));
        assertFalse(a.isFinishing());
        assertFalse(toast().equals("支付成功"));
    }

    /** A member renewing from the Mine tab sees and pays the card of their level. */
    @Test
    public void renewalBindsTheMembersCard() {
        // Passing cardLevel 4 selects that card. Its price shows as ￥999 and the order carries
        // memberLevel 4 instead of the 2 sent in buyVip.
        BuyVipActivity a = Robolectric.buildActivity(BuyVipActivity.class, new Intent().putExtra("cardLevel", "4")).setup().get();
        waitFor(() -> text(a, R.id.price).equals("￥999"));
        ((CheckBox) a.findViewById(R.id.checkbox_protocol)).setChecked(true);
        click(a.findViewById(R.id.commit));
        click(a.getSupportFragmentManager().findFragmentByTag("dialogFragment").getView().findViewById(R.id.commit));
        assertEquals("4", str(waitForRequest("api/pay/alipay/memberLevelAliPayment").json(), "memberLevel"));
    }

    @Test
    public void vipAmounts() {
        BuyVipActivity a = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        waitFor(() -> text(a, R.id.price).equals("￥99"));
        EditText points = a.findViewById(R.id.inputPoint);
        // Worked numbers: 300 points take ￥3 off, so 100 points make ￥1, and ￥84.0 − 3 gives
        // ￥81.0.
        points.setText("300");
        assertEquals("-￥3", text(a, R.id.pointMoney));
        assertEquals("￥81.0", text(a, R.id.totalPrice));
        // A typed 5000 is cut back to the 1250 points saved in signIn. 1250 points are worth
        // ￥12.5, so ￥84.0 − 12.5 gives ￥71.5.
        points.setText("5000");
        assertEquals("1250", points.getText().toString());
        assertEquals("￥71.5", text(a, R.id.totalPrice));

        // a coupon picked for this card level comes off the total too
        click(a.findViewById(R.id.redPacketLayout));
        Intent toCoupons = shadowOf(a).getNextStartedActivity();
        // The coupon screen receives card level 2 as vipPacket, which puts it in pick mode.
        assertEquals("2", toCoupons.getStringExtra("vipPacket"));
        RedPacketActivity coupons = Robolectric.buildActivity(RedPacketActivity.class, toCoupons).setup().get();
        RecyclerView rv = firstPage(coupons);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // In pick mode, tapping a coupon's content area sets result 503. Robolectric does not pass
        // results between separately built activities, so the result is handed back with
        // receiveResult.
        click(row(rv, 0).findViewById(R.id.contentLayout));
        assertEquals(503, shadowOf(coupons).getResultCode());
        shadowOf(a).receiveResult(toCoupons, 503, shadowOf(coupons).getResultIntent());
        // The ￥10.0 coupon takes the total from ￥71.5 to ￥61.5.
        assertEquals("-￥10.0", text(a, R.id.redPacket));
        assertEquals("￥61.5", text(a, R.id.totalPrice));
    }

    @Test
    public void vipCardsServerError() {
        // When the card list fails, its error text shows as a toast and the price field stays
        // empty.
        answerError("api/member/mine/memberCards", "会员卡暂停销售");
        BuyVipActivity a = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        waitFor(() -> toast().equals("会员卡暂停销售"));
        assertEquals("", text(a, R.id.price));
    }

    @Test
    public void giftCards() {
        // The controller is kept so the screen can be recreated at the end.
        ActivityController<PresentCardActivity> screen = Robolectric.buildActivity(PresentCardActivity.class).setup();
        PresentCardActivity a = screen.get();
        RecyclerView rv = firstPage(a);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        View card = row(rv, 0);
        assertEquals("200", text(card, R.id.value));
        assertEquals("GC-8888-0001", text(card, R.id.title));
        assertEquals("期限：2025-06-30", text(card, R.id.limit_date));
        // The ad under the list opens its page with the detail picture and title.
        View footer = row(rv, 1);
        waitFor(() -> footer.findViewById(R.id.image) != null);
        click(footer.findViewById(R.id.image));
        Intent ad = shadowOf(a).getNextStartedActivity();
        assertEquals("ad/giftcard_detail.png", ad.getStringExtra("imgUrl"));
        // Building AdDetailActivity from the captured intent checks the title that intent carries.
        assertEquals("礼品卡送好友", text(Robolectric.buildActivity(AdDetailActivity.class, ad).setup().get(), R.id.barTitle));

        // Row 1 is looked up again for the add button, whose click starts BuyPresentCardActivity.
        click(row(rv, 1).findViewById(R.id.addBtn));
        BuyPresentCardActivity buy = Robolectric.buildActivity(BuyPresentCardActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        RecyclerView goods = buy.findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        // A gift card worth 100.0 sells for ￥95, and both hints in the pay dialog quote that 95.
        assertEquals("100.0", text(row(goods, 0), R.id.value));
        assertEquals("￥95", text(row(goods, 0), R.id.price));
        click(row(goods, 0));
        View pay = buy.getSupportFragmentManager().findFragmentByTag("dialogFragment").getView();
        assertEquals("需支付95元", text(pay, R.id.textView_wx_hint));
        assertEquals("需支付95元，会员可免押金400元", text(pay, R.id.textView_vip_hint));
        // The wxPayLayout option is chosen before commit, so the order goes to the wx endpoint
        // with the chosen card's id 61. The buy screen stays open after sending.
        click(pay.findViewById(R.id.wxPayLayout));
        click(pay.findViewById(R.id.commit));
        assertEquals("61", str(waitForRequest("api/giftcard/giftcardWxPayment").json(), "giftCardId"));
        assertFalse(buy.isFinishing());

        // Recreated (a rotation), each restored tab still lists its own kind of cards.
        server.clearRequests();
        screen.recreate();
        assertEquals(Arrays.asList("N", "Y"), tabStatuses("api/giftcard/list"));
        RecyclerView usable = firstPage(screen.get());
        waitFor(() -> usable.getAdapter().getItemCount() == 2);
        assertEquals("GC-8888-0001", text(row(usable, 0), R.id.title));
    }

    @Test
    public void myCoupons() {
        // The controller is kept for the recreate step at the end.
        ActivityController<RedPacketActivity> screen = Robolectric.buildActivity(RedPacketActivity.class).setup();
        RedPacketActivity a = screen.get();
        RecyclerView rv = firstPage(a);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        View first = row(rv, 0);
        assertEquals("￥20.0", text(first, R.id.price));
        assertEquals("新人红包", text(first, R.id.packet_type));
        assertEquals("有效截止日期：2024-12-31", text(first, R.id.date));
        // opened from the Mine tab the list only shows
        assertFalse(first.findViewById(R.id.contentLayout).isEnabled());
        // recreated, each restored tab still asks for its own kind of coupons
        server.clearRequests();
        screen.recreate();
        // As with gift cards, the restored tabs must send one N and one Y status.
        assertEquals(Arrays.asList("N", "Y"), tabStatuses("api/coupon/list"));
    }

    @Test
    public void pointsRecord() {
        UserPointActivity a = Robolectric.buildActivity(UserPointActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("签到", text(row(rv, 0), R.id.content));
        // Point amounts show with their sign, as +50 and -100.
        assertEquals("+50", text(row(rv, 0), R.id.point));
        assertEquals("\u63d0\u73b0", text(row(rv, 1), R.id.content));
        assertEquals("-100", text(row(rv, 1), R.id.point));
        // Row 1 hides its date header while row 2 shows one, so the header does not appear on
        // every row.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.dateLayout).getVisibility());
        assertEquals("2024\u5e7404\u6708", text(row(rv, 2), R.id.date));
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.dateLayout).getVisibility());

        // The right-hand title button starts TakeOutMoneyActivity. The record request is checked
        // only for being sent, not for its body.
        click(a.findViewById(R.id.btn_right));
        assertEquals(TakeOutMoneyActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.lastRequest("api/member/mine/memberPointRecord") != null);
    }
}
