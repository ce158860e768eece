/*
 * Robolectric tests for the Mine tab and the screens its entries open, run against the test
 * server. MineFragment is hosted in a bare AppCompatActivity, either signed in or as a guest.
 * Tests wait for the tab's requests to fill its views, then click entries and read the started
 * intents through next. List screens are checked row by row with row and text, and paging is
 * checked by touch events. answer and answerError are called ahead of the action that sends the
 * matching request.
 */
package com.brisaza.zhubaobei.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.beautiful.ShowProductDetailActivity;
import com.brisaza.zhubaobei.common.WebActivity;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.mine.message.MessageActivity;
import com.brisaza.zhubaobei.mine.mycollect.MyCollectActivity;
import com.brisaza.zhubaobei.mine.myorder.MyOrderActivity;
import com.brisaza.zhubaobei.mine.myshare.MyShareActivity;
import com.brisaza.zhubaobei.mine.setting.SettingActivity;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.spoke.SpokeQRCodeActivity;
import com.brisaza.zhubaobei.spoke.SpokeRewardActivity;
import com.brisaza.zhubaobei.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine tab (signed in, guest) and the screens its entries open (a web page among them). */
public class MineTabJobsTest extends ServerTest {

    /**
     * The bare activity hosting MineFragment; next(host) reads the intents its entries start.
     */
    private AppCompatActivity host;

    /**
     * Signing in stores the id and login flag before the fragment is added, so the tab is created
     * signed in. commitNow attaches it synchronously, and the content container it sits in is
     * returned as the search root.
     */
    private View openMine(boolean signedIn) {
        if (signedIn) {
            SpUtil.getInstance().putString("user_id", "1");
            SpUtil.getInstance().putBoolean("is_login", true);
        }
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineFragment()).commitNow();
        return host.findViewById(android.R.id.content);
    }

    /**
     * Lays out a fixed 1080 by 4000 area so the row at position has a view holder; positions
     * outside that area come back null and throw.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * String.valueOf turns a missing toast into the string "null", so comparisons with equals
     * never throw.
     */
    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** ButterKnife drops a click that comes before the main looper ran since the last one. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the pending intent; a second call without a new start returns null.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Returns the recyclerView once its adapter has at least one item, so row can lay out real
     * data.
     */
    private RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    @Test
    public void accountSummary() {
        View mine = openMine(true);
        waitFor(() -> text(mine, R.id.userName).equals("张三"));
        // The signed-in tab sends the stored user id as memberId.
        assertEquals("1", waitForRequest("api/member/mine/index").json().get("memberId").getAsString());
        assertEquals("月会员", text(mine, R.id.level));
        assertEquals("有效期至2025-05-01", text(mine, R.id.levelHint));
        assertEquals("2", text(mine, R.id.packet_num));
        assertEquals("2550", text(mine, R.id.beauty_point));
        assertEquals("点击填写邀请码", text(mine, R.id.textView_recommend_by_name));
        // Deposit and comment counts arrive from other requests after the profile, so they get
        // their own wait.
        waitFor(() -> text(mine, R.id.freeDeposit).equals("3000") && text(mine, R.id.waitCommentNum).equals("1"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.waitSignNum).getVisibility());
        assertEquals("成为金牌推广人", text(mine, R.id.tobe_agent));
        // With the default spoke status the promotion view stays INVISIBLE, which differs from
        // GONE; summaryRules shows it VISIBLE.
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.view_promotion).getVisibility());
    }

    @Test
    public void guestSeesDefaultsAndIsSentToLogin() {
        View mine = openMine(false);
        assertEquals("点击登录", text(mine, R.id.userName));
        assertEquals("您还不是会员", text(mine, R.id.levelHint));
        // A guest still loads the common info but never sends the profile request, and guarded
        // entries start LoginActivity.
        waitForRequest("api/member/index/commonInfo");
        assertNull(server.lastRequest("api/member/mine/index"));
        click(mine.findViewById(R.id.my_collect_layout));
        assertEquals(LoginActivity.class.getName(), next(host).getComponent().getClassName());
        click(mine.findViewById(R.id.tobe_agent));
        assertEquals(LoginActivity.class.getName(), next(host).getComponent().getClassName());
    }

    /** Each entry of the tab reaches its screen; the service entry is the web page on the server. */
    @Test
    public void entriesOpenTheirScreens() {
        View mine = openMine(true);
        waitFor(() -> text(mine, R.id.userName).equals("张三"));
        // Each pair is an entry id and the activity its click must start; next consumes each
        // intent, so every pass reads only its own.
        Object[][] entries = {
                {R.id.setting, SettingActivity.class}, {R.id.avatar, SettingActivity.class},
                {R.id.my_invitation, MyInvitationActivity.class}, {R.id.my_share, MyShareActivity.class},
                {R.id.my_follow, MyFollowActivity.class}, {R.id.my_collect_layout, MyCollectActivity.class},
                {R.id.beautyLayout, MyBeautyListActivity.class}, {R.id.packet_layout, RedPacketActivity.class},
                {R.id.my_deposit, MyDepositActivity.class}, {R.id.freeDepositLayout, FreeDepositActivity.class},
                {R.id.go_invitation, InvitationActivity.class}, {R.id.level, BuyVipActivity.class},
                {R.id.joinVip, BuyVipActivity.class}, {R.id.scan_history, ScanHistoryActivity.class},
                {R.id.vipCardBag, VipCardBagActivity.class}, {R.id.user_point_layout, UserPointActivity.class},
                {R.id.msg_layout, MessageActivity.class}, {R.id.view_promotion, SpokeQRCodeActivity.class}};
        for (Object[] e : entries) {
            click(mine.findViewById((Integer) e[0]));
            assertEquals(((Class<?>) e[1]).getName(), next(host).getComponent().getClassName());
        }
        click(mine.findViewById(R.id.member_service));
        Intent toWeb = next(host);
        assertEquals(WebActivity.class.getName(), toWeb.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/common/goClientService?plateForm=member&type=1", toWeb.getStringExtra("url"));
        // The level entry passes the member's card level as "cardLevel", here "2" from the default
        // profile reply.
        click(mine.findViewById(R.id.level));
        assertEquals("2", next(host).getStringExtra("cardLevel"));
        // The order entries map by index to orderType, so the whole-order entry and the unpaid
        // entry both send "1".
        String[] orderTypes = {"1", "1", "2", "3", "4"};
        int[] orderEntries = {R.id.orderLayout, R.id.waitingPay, R.id.waitingSend, R.id.waitingReceive, R.id.waitingEvaluation};
        for (int i = 0; i < orderEntries.length; i++) {
            click(mine.findViewById(orderEntries[i]));
            Intent toOrders = next(host);
            assertEquals(MyOrderActivity.class.getName(), toOrders.getComponent().getClassName());
            assertEquals(orderTypes[i], toOrders.getStringExtra("orderType"));
        }
    }

    /** The profile's badges and labels, the invite code a member without referrer enters, a server error. */
    @Test
    public void summaryRules() {
        // This reply drives several rules at once: 150 unread shows as "99+", no parent_id lets
        // the invite-code dialog open, and a spoke status of "3" turns the agent entry into a
        // rewards link and shows the promotion view. An order count of "0" hides the waitSignNum
        // badge.
        answer("api/member/mine/index", "{\"name\":\"李四\",\"photo\":\"\",\"card_level\":\"4\",\"card_name\":\"年会员\","
                + "\"card_end_date\":\"2025-12-31 00:00:00\",\"memberCoupon\":\"0\",\"parent_id\":\"\",\"unread\":\"150\","
                + "\"memberPointMap\":{\"present_point\":\"0\"}}");
        answer("api/member/spoke/spokeStatus", "{\"spokeStatus\":\"3\"}");
        answer("api/order/nums", "{\"nums\":\"0\"}");
        View mine = openMine(true);
        waitFor(() -> text(mine, R.id.userName).equals("李四"));
        assertEquals("99+", text(mine, R.id.msg_count));
        assertEquals(View.GONE, mine.findViewById(R.id.waitSignNum).getVisibility());
        waitFor(() -> text(mine, R.id.tobe_agent).equals("我的推广奖励"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.view_promotion).getVisibility());
        click(mine.findViewById(R.id.tobe_agent));
        assertEquals(SpokeRewardActivity.class.getName(), next(host).getComponent().getClassName());

        click(mine.findViewById(R.id.textView_recommend_by_name));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty field shows a toast; the second dialog is read again as a new
        // latest dialog.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请输入邀请码", toast());
        click(mine.findViewById(R.id.textView_recommend_by_name));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("INV001");
        // The checkQrcode reply and the profile error are both set before confirming. The accepted
        // code makes the tab reload the profile, and that reload shows the error message.
        answer("api/member/spoke/checkQrcode", "true");
        answerError("api/member/mine/index", "会员服务维护中");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("INV001", waitForRequest("api/member/spoke/checkQrcode").json().get("qrCode").getAsString());
        waitFor(() -> "会员服务维护中".equals(toast()));
    }

    @Test
    public void cardWallet() throws Exception {
        SpUtil.getInstance().putString("user_id", "1");
        VipCardBagActivity a = Robolectric.buildActivity(VipCardBagActivity.class).setup().get();
        RecyclerView rv = list(a);
        View first = row(rv, 0);
        assertEquals("月会员体验卡", text(first, R.id.title));
        assertEquals("\u6709\u6548\u671f\uff1a2024-12-31", text(first, R.id.termValidity));
        assertEquals("\u5171\u8ba12\u5f20\u5361\u7247", text(row(rv, 1), R.id.gj));
        // With cards present, the activation-code panel stays GONE; cardWalletRules shows it with
        // an empty list.
        assertEquals(View.GONE, a.findViewById(R.id.activation_code).getVisibility());

        click(first.findViewById(R.id.activation));
        // Activating the first card sends its id "51" to useCard.
        assertEquals("51", waitForRequest("api/member/mine/useCard").json().get("id").getAsString());
        // peekNextStartedActivity waits without consuming, so next can still take the intent to
        // MainActivity.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent toMain = next(a);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("activation", toMain.getStringExtra("key"));
        // The running MainActivity (single task) receives the key and opens Mine.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, a.getPackageManager().getActivityInfo(toMain.getComponent(), 0).launchMode);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(toMain);
        assertTrue(main.get().findViewById(R.id.tab_mine).isSelected());

        ((EditText) first.findViewById(R.id.input_code)).setText("ZB2024");
        click(first.findViewById(R.id.use_code));
        assertEquals("ZB2024", waitForRequest("api/member/mine/codeReceiveCard").json().get("code").getAsString());
        waitFor(() -> "\u9886\u53d6\u6210\u529f".equals(toast()));
        // After the code is accepted, the wallet screen is started again.
        assertEquals(VipCardBagActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** No cards shows the code panel; an empty code, a refused code; a guest is sent to login. */
    @Test
    public void cardWalletRules() {
        // An empty card list hides fragment_frame and shows the code panel. An empty code is
        // refused locally, and a code the server refuses shows its message.
        answer("api/member/mine/testMemberCards", "[]");
        answerError("api/member/mine/codeReceiveCard", "激活码无效");
        SpUtil.getInstance().putString("user_id", "1");
        VipCardBagActivity a = Robolectric.buildActivity(VipCardBagActivity.class).setup().get();
        waitForRequest("api/member/mine/testMemberCards");
        waitFor(() -> a.findViewById(R.id.fragment_frame).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.activation_code).getVisibility());
        click(a.findViewById(R.id.use_code));
        assertEquals("请输入激活码", toast());
        ((EditText) a.findViewById(R.id.input_code)).setText("BAD");
        click(a.findViewById(R.id.use_code));
        waitFor(() -> "激活码无效".equals(toast()));

        // An empty user id counts as a guest, and the wallet screen starts LoginActivity on
        // creation.
        SpUtil.getInstance().putString("user_id", "");
        VipCardBagActivity guest = Robolectric.buildActivity(VipCardBagActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(guest).getComponent().getClassName());
    }

    @Test
    public void favourites() {
        SpUtil.getInstance().putString("user_id", "1");
        // lastPage false lets a second page load; the second item has an empty present_price, so
        // its price falls back to the list price.
        answer("api/member/mine/myCollectionPage", "{\"lastPage\":false,\"list\":["
                + "{\"prodid\":\"1\",\"prod_name\":\"18K金钻石项链\",\"price\":\"2999.00\",\"present_price\":\"2599.00\"},"
                + "{\"prodid\":\"2\",\"prod_name\":\"珍珠耳环\",\"price\":\"899.00\",\"present_price\":\"\"}]}");
        MyCollectActivity a = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView rv = list(a);
        assertEquals("1", waitForRequest("api/member/mine/myCollectionPage").json().get("pageNum").getAsString());
        assertEquals("￥2599.00", text(row(rv, 0), R.id.price));
        assertEquals("￥899.00", text(row(rv, 1), R.id.price));
        // a pull up asks for the next page and adds it under the first
        server.clearRequests();
        View pull = a.findViewById(R.id.swipe_refresh_layout);
        // A drag at x 500 from y 1500 up to y 600 on the swipe layout counts as a pull up, which
        // loads page 2.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 1500}, {MotionEvent.ACTION_MOVE, 1400}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 500, e[1], 0));
        }
        assertEquals("2", waitForRequest("api/member/mine/myCollectionPage").json().get("pageNum").getAsString());
        // Page 2 is appended under page 1 rather than replacing it, giving four rows.
        assertEquals(4, rv.getAdapter().getItemCount());
        // Row 1's product id "2" is passed to the product detail screen as "id".
        click(row(rv, 1));
        Intent toDetail = next(a);
        assertEquals(ProductDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals("2", toDetail.getStringExtra("id"));
    }

    @Test
    public void browsingHistory() {
        SpUtil.getInstance().putString("user_id", "1");
        ScanHistoryActivity a = Robolectric.buildActivity(ScanHistoryActivity.class).setup().get();
        RecyclerView rv = list(a);
        View first = row(rv, 0);
        assertEquals("2024-05-03", text(first, R.id.date));
        assertEquals("租", text(first, R.id.status));
        assertEquals("￥99.00", text(first, R.id.rent_price));
        assertEquals("/押2999.00", text(first, R.id.deposit));
        View second = row(rv, 1);
        // The second row is a sale item, so its deposit text is empty; its date header is hidden
        // while the third row shows one.
        assertEquals("售", text(second, R.id.status));
        assertEquals("", text(second, R.id.deposit));
        assertEquals(View.GONE, second.findViewById(R.id.dateLayout).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.dateLayout).getVisibility());
        click(first);
        assertEquals("1", next(a).getStringExtra("id"));

        assertEquals("清空足迹", text(a.getWindow().getDecorView(), R.id.btn_right));
        // Clearing sends deleteReadHistory, and the list then empties.
        click(a.findViewById(R.id.btn_right));
        waitForRequest("api/member/mine/deleteReadHistory");
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void myShares() {
        SpUtil.getInstance().putString("user_id", "1");
        MyShareActivity a = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        // The share screen sends one mySharePage request per tab, three in all, before its pages
        // are checked.
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals("api/member/mine/mySharePage")).count() == 3);
        ViewPager pager = a.findViewById(R.id.view_pager);
        String[] titles = {"订单", "晒单", "商品"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        pager.setCurrentItem(1);
        // The pager child index is used as the page index to reach each page's list.
        RecyclerView shows = pager.getChildAt(1).findViewById(R.id.recyclerView);
        waitFor(() -> shows.getAdapter().getItemCount() == 2);
        View show = row(shows, 0);
        assertEquals("今天戴上了新项链", text(show, R.id.title));
        assertEquals("\u5206\u4eab\u5df2\u53d1\u51fa", text(show, R.id.status));
        assertEquals("2024\u5e7405\u6708", text(show, R.id.date));
        click(show);
        Intent toShow = next(a);
        assertEquals(ShowProductDetailActivity.class.getName(), toShow.getComponent().getClassName());
        assertEquals("61", toShow.getStringExtra("id"));

        RecyclerView goods = pager.getChildAt(2).findViewById(R.id.recyclerView);
        waitFor(() -> goods.getAdapter().getItemCount() == 2);
        View good = row(goods, 1);
        assertEquals("\u5206\u4eab\u6210\u529f \uff01", text(good, R.id.status));
        assertEquals(View.VISIBLE, good.findViewById(R.id.dateLayout).getVisibility());
        click(good);
        assertEquals("2", next(a).getStringExtra("id"));
    }

    /** Empty lists and a failing server on the list screens. */
    @Test
    public void listsEmptyAndErrors() {
        SpUtil.getInstance().putString("user_id", "1");
        answer("api/member/mine/myReadHistoryPage", "{\"lastPage\":true,\"list\":[]}");
        ScanHistoryActivity history = Robolectric.buildActivity(ScanHistoryActivity.class).setup().get();
        waitForRequest("api/member/mine/myReadHistoryPage");
        // An empty history shows no date header.
        assertEquals(View.GONE, history.findViewById(R.id.dateLayout).getVisibility());
        answerError("api/member/mine/myCollectionPage", "收藏服务维护中");
        Robolectric.buildActivity(MyCollectActivity.class).setup();
        waitFor(() -> "收藏服务维护中".equals(toast()));
        // The server is stopped last, so the share screen fails at the network level and shows the
        // generic error toast.
        server.stop();
        Robolectric.buildActivity(MyShareActivity.class).setup();
        waitFor(() -> "访问网络出错".equals(toast()));
    }
}
