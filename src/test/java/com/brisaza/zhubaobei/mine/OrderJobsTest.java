/*
 * Robolectric tests of the order list, its payment sheet, the refund form and order sharing, run
 * against the server that ServerTest provides. Each test registers that server's answer for a path
 * with answer or answerError, then opens a screen, clicks its views, and checks toasts and the
 * JSON bodies the app sent. The helpers orders and ordersFrom build an api/order/page answer, and
 * openOrders starts MyOrderActivity on one tab and waits until its list has rows. The helpers
 * actions and sum read a row the way a user sees it. An answer has to be registered before the
 * call that triggers its request, which is why some answers are set between a click and its
 * confirm.
 */
package com.brisaza.zhubaobei.mine;

import static com.brisaza.zhubaobei.mine.MineTabJobsTest.click;
import static com.brisaza.zhubaobei.mine.MineTabJobsTest.next;
import static com.brisaza.zhubaobei.mine.MineTabJobsTest.row;
import static com.brisaza.zhubaobei.mine.MineTabJobsTest.text;
import static com.brisaza.zhubaobei.mine.MineTabJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.beautiful.PublishActivity;
import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.mine.myorder.MyOrderActivity;
import com.brisaza.zhubaobei.mine.myorder.RefundApplyActivity;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** My orders by status, paying, cancel/delete/confirm, a refund with photos, sharing an order. */
public class OrderJobsTest extends ServerTest {

    /**
     * Set by openOrders and by listEmptyAndErrors; sheet reads its fragment manager, so sheet can
     * only be used after one of these has run.
     */
    private MyOrderActivity screen;

    /**
     * Runs before each test: stores user id 1 and the login flag through SpUtil, so the screens
     * load data as they do for a signed-in member.
     */
    @Before
    public void signIn() {
        SpUtil.getInstance().putString("user_id", "1");
        SpUtil.getInstance().putBoolean("is_login", true);
    }

    /** Orders of the given statuses, one item each. */
    private void orders(String... statuses) {
        // Ids start at 201, so orders("2") serves one order with id "201" and code "O201".
        ordersFrom(201, statuses);
    }

    /** Orders of the given statuses with ids counted from the first. */
    private void ordersFrom(int first, String... statuses) {
        // Each order is one JSON object with amount 99.00 and a single item of quantity 2, which
        // is why a row reads "共2件商品".
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < statuses.length; i++) {
            // Example: ordersFrom(202, "3", "5") yields ids "202" and "203" with codes "O202" and
            // "O203"; the comma is left out only before the first object.
            list.append(i == 0 ? "" : ",").append("{\"id\":\"").append(first + i).append("\",\"code\":\"O").append(first + i)
                    .append("\",\"status\":\"").append(statuses[i]).append("\",\"amount\":\"99.00\",\"ship_no\":\"SF1\",\"items\":"
                    + "[{\"prod_id\":\"1\",\"prod_name\":\"18K金钻石项链\",\"num\":\"2\",\"rent_flag\":\"N\",\"price\":\"99.00\"}]}");
        }
        // One answer serves every request to this path, whatever status the request carries, so
        // each tab shows this same list.
        answer("api/order/page", "{\"lastPage\":true,\"list\":[" + list + "]}");
    }

    private RecyclerView openOrders(String orderType, int tab) {
        // The orderType extra picks the starting tab: ordersByStatus passes "2" and finds the
        // pager on item 1.
        screen = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("orderType", orderType)).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // instantiateItem hands back the pager's fragment for the tab index, and that fragment's
        // recyclerView is the list checked by the test.
        RecyclerView rv = ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView().findViewById(R.id.recyclerView);
        // Waits for at least one row, so this helper cannot open a list that is expected to stay
        // empty; listEmptyAndErrors builds the activity itself for that reason.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** The visible action buttons of a row, as the user reads them. */
    private static String actions(View row) {
        StringBuilder s = new StringBuilder();
        // The id order fixes the reading order. "取消,立即支付" means btn_cancel and btn_action are
        // visible and btn_action2 is hidden.
        for (int id : new int[]{R.id.btn_action2, R.id.btn_cancel, R.id.btn_action}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) s.append(s.length() == 0 ? "" : ",").append(text(row, id));
        }
        return s.toString();
    }

    /** The row's count and total, below its items (which have views of the same ids). */
    private static View sum(View row) {
        // Child 2 of the row holds the count and the total. findViewById on the whole row would
        // find an item view first, because the items use the same ids.
        return ((ViewGroup) row).getChildAt(2);
    }

    private void confirm() {
        // Clicks OK on the most recent dialog, so it must come after the click that opened that
        // dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_ok));
    }

    private DialogFragment sheet() {
        // Polls until the fragment tagged "dialogFragment" is attached, because it appears only
        // after the fragment manager runs its transaction.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("dialogFragment") != null);
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialogFragment");
    }

    @Test
    public void ordersByStatus() {
        // No orders answer is registered, so the list comes from the server's default answer; its
        // first row is O202405010001 for 3098.00.
        RecyclerView rv = openOrders("2", 1);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // The tab count is filled in after loading, so the test waits for it instead of asserting
        // at once.
        waitFor(() -> "待签收(1)".equals(String.valueOf(tabs.getTabAt(1).getText())));
        assertEquals("我的首饰(1)", String.valueOf(tabs.getTabAt(0).getText()));
        // TreeSet removes duplicates and sorts the status values of every page request, so "[1, 2,
        // 3, 4]" shows that each of those statuses was asked for at least once.
        Set<String> statuses = new TreeSet<>();
        server.requests().stream().filter(r -> r.path.equals("api/order/page"))
                .forEach(r -> statuses.add(r.json().get("status").getAsString()));
        assertEquals("[1, 2, 3, 4]", statuses.toString());
        View first = row(rv, 0);
        assertEquals("订单编号：O202405010001", text(first, R.id.title));
        assertEquals("待付款", text(first, R.id.status));
        assertEquals("共1件商品", text(sum(first), R.id.product_count));
        assertEquals("合计：￥3098.00", text(sum(first), R.id.price));
        assertEquals("取消,立即支付", actions(first));
        // Row 1 of the default answer offers logistics, share and confirm receipt; shareOrder uses
        // the same row.
        assertEquals("查看物流,分享,确认收货", actions(row(rv, 1)));
    }

    /** Status decides the actions; the 待评价 tab offers rating on every order and hides the status. */
    @Test
    public void statusDecidesActions() {
        // Ten statuses give ids 201 to 210, and expected[i] and labels[i] belong to status i + 1.
        // Statuses 5 and 10 share the label 交易完成 but offer different actions.
        orders("1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
        RecyclerView rv = openOrders("1", 0);
        String[] expected = {"取消,立即支付", "退款", "查看物流,分享,确认收货", "分享,退款,评价", "分享,删除", "违约",
                "查看详情", "分享,归还商品", "删除", "已归还"};
        String[] labels = {"待付款", "待发货", "待收货", "待评价", "交易完成", "违约", "退款/售后", "待归还", "交易关闭", "交易完成"};
        for (int i = 0; i < expected.length; i++) {
            View r = row(rv, i);
            assertEquals(expected[i], actions(r));
            assertEquals(labels[i], text(r, R.id.status));
        }
        assertEquals("共2件商品", text(sum(row(rv, 0)), R.id.product_count));
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // Tab 3 is the rating tab. It is served the same page answer, so it also lists all ten
        // orders.
        RecyclerView rated = ((Fragment) pager.getAdapter().instantiateItem(pager, 3)).getView().findViewById(R.id.recyclerView);
        waitFor(() -> rated.getAdapter().getItemCount() == 10);
        // Row 4 is status 5, id 205. On this tab it offers rating and its status label is gone.
        View done = row(rated, 4);
        assertEquals("分享,退款,评价", actions(done));
        assertEquals(View.GONE, done.findViewById(R.id.status).getVisibility());
        // The rating button opens PublishActivity and puts the order first in BeautyApp's order
        // list, which is how the publish screen gets the order.
        click(done.findViewById(R.id.btn_action));
        assertEquals(PublishActivity.class.getName(), next(screen).getComponent().getClassName());
        assertEquals("205", BeautyApp.getInstance().getOrderList().get(0).getId());
    }

    @Test
    public void payPendingOrder() throws Exception {
        // A business error from the Alipay endpoint is shown here with the fixed network text
        // 访问网络出错, not the server's errmsg.
        answerError("api/pay/alipay/pay", "订单已关闭");
        answer("api/pay/wxpay/unifiedorder", "{\"mch_id\":\"1500001\",\"prepay_id\":\"wx201\",\"nonce_str\":\"n1\",\"timestamp\":\"1714550400\",\"sign\":\"s1\"}");
        RecyclerView rv = openOrders("1", 0);
        // In the default answer, row 0 is the pending order 101; its btn_action opens the pay
        // sheet.
        click(row(rv, 0).findViewById(R.id.btn_action));
        View pay = sheet().getView();
        click(pay.findViewById(R.id.aLiPayLayout));
        click(pay.findViewById(R.id.commit));
        waitFor(() -> "访问网络出错".equals(toast()));

        // The answer is a JSON string, the order info that the Alipay SDK is started with.
        answer("api/pay/alipay/pay", "\"app_id=2021001&method=alipay.trade.app.pay&sign=x\"");
        click(row(rv, 0).findViewById(R.id.btn_action));
        pay = sheet().getView();
        click(pay.findViewById(R.id.aLiPayLayout));
        click(pay.findViewById(R.id.commit));
        JsonObject sent = waitForRequest("api/pay/alipay/pay").json();
        assertEquals("101", sent.get("orderId").getAsString());
        // "2" is the payType this sheet sends when aLiPayLayout is chosen.
        assertEquals("2", sent.get("payType").getAsString());
        // The served Alipay SDK answers without its app: the order stays unpaid. Alipay was
        // started once, for this order string only.
        waitFor(() -> !ShadowLog.getLogsForTag("msp").isEmpty());
        // The half-second pause gives a second SDK start time to log, so the count of one below
        // would catch a repeated start.
        Thread.sleep(500);
        assertEquals(1, ShadowLog.getLogsForTag("msp").size());
        assertFalse(ShadowLog.getLogsForTag("msp").get(0).msg.contains("resultStatus=9000"));

        click(row(rv, 0).findViewById(R.id.btn_action));
        pay = sheet().getView();
        click(pay.findViewById(R.id.wxPayLayout));
        click(pay.findViewById(R.id.commit));
        assertEquals("101", waitForRequest("api/pay/wxpay/unifiedorder").json().get("orderId").getAsString());
        // After the WeChat unified order, no activity has been started from the order screen.
        assertNull(next(screen));
    }

    @Test
    public void cancelDeleteConfirm() {
        // The orders get ids 201, 202 and 203, with statuses 1, 3 and 5.
        orders("1", "3", "5");
        RecyclerView rv = openOrders("1", 0);
        click(row(rv, 0).findViewById(R.id.btn_cancel));
        // Cancelling the dialog sends nothing; the final count of three requests depends on this.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_cancel));
        click(row(rv, 0).findViewById(R.id.btn_cancel));
        // Each action reloads page 1 and the list shows what the server now holds.
        ordersFrom(202, "3", "5");
        confirm();
        assertEquals("201", waitForRequest("api/order/cancel").json().get("id").getAsString());
        waitFor(() -> "操作成功".equals(toast()) && rv.getAdapter().getItemCount() == 2);
        assertEquals("订单编号：O202", text(row(rv, 0), R.id.title));
        // Row 0 is now order 202 with status 3, so btn_action is confirm receipt.
        click(row(rv, 0).findViewById(R.id.btn_action));
        ordersFrom(203, "5");
        confirm();
        // This endpoint takes the order under "orderId", while cancel and delete take "id".
        assertEquals("202", waitForRequest("api/order/confirmReceipt").json().get("orderId").getAsString());
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Order 203, status 5, shows its delete action on btn_cancel.
        click(row(rv, 0).findViewById(R.id.btn_cancel));
        // With no statuses, orders() serves an empty list, so the reload after the delete empties
        // the screen.
        orders();
        confirm();
        assertEquals("203", waitForRequest("api/order/delete").json().get("id").getAsString());
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        // The prefix api/order/c matches cancel and confirmReceipt. Together with delete, the
        // three requests mean one per confirmed action and none from the dismissed dialog.
        assertEquals(3, server.requests().stream().filter(r -> r.path.startsWith("api/order/c")
                || r.path.equals("api/order/delete")).count());
    }

    @Test
    public void refundWithPhotos() throws Exception {
        orders("2");
        RecyclerView rv = openOrders("1", 0);
        // A status 2 order offers only 退款, on btn_action2. The refund screen is started with the
        // order id 201.
        click(row(rv, 0).findViewById(R.id.btn_action2));
        Intent toRefund = next(screen);
        assertEquals("201", toRefund.getStringExtra("id"));
        RefundApplyActivity refund = Robolectric.buildActivity(RefundApplyActivity.class, toRefund).setup().get();
        // The form loads the member's default address, 张三, before it is used.
        waitFor(() -> text(refund.getWindow().getDecorView(), R.id.userName).equals("张三"));

        RecyclerView pics = refund.findViewById(R.id.picRecyclerView);
        row(refund.findViewById(R.id.recyclerView), 1);
        // Child 0 of the photo grid is the add tile. It is tapped with a down and an up touch
        // event one pixel inside its top-left corner.
        View add = pics.getChildAt(0);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            pics.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, add.getLeft() + 1, add.getTop() + 1, 0));
        }
        Intent toPicker = next(refund);
        assertEquals(ImageGridActivity.class.getName(), toPicker.getComponent().getClassName());
        // Writes a real three-byte file under data, so the picked path points to an existing file.
        File photo = new File(data, "refund.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        // The picker's result carries the chosen ImageItem list under extra_result_items.
        shadowOf(refund).receiveResult(toPicker, 1004,
                new Intent().putExtra("extra_result_items", new ArrayList<>(Collections.singletonList(item))));
        assertEquals(2, pics.getAdapter().getItemCount());
        // The upload answer must be in place before commit. Its dbpath is what the refund sends as
        // refundImages.
        answer("api/upload/filedeal", "{\"dbpath\":\"upload/refund.jpg\"}");
        ((EditText) refund.findViewById(R.id.reasonEditText)).setText("尺寸不合适");
        click(refund.findViewById(R.id.commit));
        JsonObject sent = waitForRequest("api/order/refundApply").json();
        assertEquals("201", sent.get("orderId").getAsString());
        // The address id 11 comes from the default address list answer.
        assertEquals("11", sent.get("addressId").getAsString());
        assertEquals("尺寸不合适", sent.get("refundReason").getAsString());
        assertEquals("upload/refund.jpg", sent.get("refundImages").getAsString());
        // The screen finishes on success, and the toast 提交成功 is shown at that point.
        waitFor(refund::isFinishing);
        assertEquals("提交成功", toast());
    }

    /** A reason and an address are required; without photos the refund goes at once. */
    @Test
    public void refundRules() {
        // An empty address list leaves the form with no address, and userName shows the prompt
        // instead.
        answer("api/member/mine/addressList", "[]");
        Intent intent = new Intent().putExtra("id", "201").putParcelableArrayListExtra("data", new ArrayList<>());
        RefundApplyActivity refund = Robolectric.buildActivity(RefundApplyActivity.class, intent).setup().get();
        waitFor(() -> text(refund.getWindow().getDecorView(), R.id.userName).equals("请选择地址"));
        click(refund.findViewById(R.id.commit));
        // The reason is checked before the address: with neither given, only the reason prompt
        // appears.
        assertEquals("请填写原因", toast());
        ((EditText) refund.findViewById(R.id.reasonEditText)).setText("不喜欢");
        click(refund.findViewById(R.id.commit));
        assertEquals("请选择地址", toast());
        answer("api/member/mine/addressList", "[{\"id\":\"12\",\"name\":\"李四\",\"mobile\":\"139\",\"area\":\"\",\"address\":\"\"}]");
        // The address list is fetched when the activity is set up, so a second activity is needed
        // to pick up the new answer.
        RefundApplyActivity second = Robolectric.buildActivity(RefundApplyActivity.class, intent).setup().get();
        waitFor(() -> text(second.getWindow().getDecorView(), R.id.userName).equals("李四"));
        ((EditText) second.findViewById(R.id.reasonEditText)).setText("不喜欢");
        click(second.findViewById(R.id.commit));
        JsonObject sent = waitForRequest("api/order/refundApply").json();
        assertEquals("12", sent.get("addressId").getAsString());
        // With no photos, refundImages is an empty string and no upload request is made.
        assertEquals("", sent.get("refundImages").getAsString());
        assertNull(server.lastRequest("api/upload/filedeal"));
    }

    @Test
    public void shareOrder() {
        // Storage permissions are granted up front, so the share sheet is not blocked by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView rv = openOrders("1", 0);
        // In the default list, row 1's btn_cancel is 分享; it opens the share sheet for order 102.
        click(row(rv, 1).findViewById(R.id.btn_cancel));
        click(sheet().getView().findViewById(R.id.weixin));
        JsonObject sent = waitForRequest("api/member/mine/memberShareSave").json();
        assertEquals("102", sent.get("id").getAsString());
        // Choosing weixin sends shareWay "1"; shareType "1" is the value this order share sends.
        assertEquals("1", sent.get("shareWay").getAsString());
        assertEquals("1", sent.get("shareType").getAsString());
    }

    /** An empty page, a server error and no network. */
    @Test
    public void listEmptyAndErrors() {
        answer("api/order/page", "{\"lastPage\":true,\"list\":[]}");
        // An empty page is only awaited as a request, since openOrders would wait forever for a
        // row.
        screen = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("orderType", "1")).setup().get();
        waitForRequest("api/order/page");
        // Each case builds a new activity, because the list is requested during setup.
        answerError("api/order/page", "订单服务维护中");
        Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("orderType", "1")).setup();
        waitFor(() -> "订单服务维护中".equals(toast()));
        // With the server stopped, the request fails and the fixed text 访问网络出错 is shown instead of
        // a server message.
        server.stop();
        Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("orderType", "1")).setup();
        waitFor(() -> "访问网络出错".equals(toast()));
    }
}
