/*
 * Robolectric tests of the cart tab inside MainActivity, against ServerTest's server and a
 * signed-in member. hostBox opens MainActivity straight on the cart through the go_to_cart flag.
 * box and page then find the cart fragment and its lease ("Y") or buy ("N") page among the
 * attached fragments. Rows are read by laying out a page's RecyclerView, and clicks idle the main
 * looper on both sides, so views and posted work are settled before and after each action. Tests
 * check the cart requests the app sends and how the page reloads from the next answer.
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
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.invitation.NewBoxFragment;
import com.brisaza.zhubaobei.invitation.ShoppingCartFragment;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The cart: lease and buy tabs, quantities, delete, select all; the way into checkout. */
public class CartJobsTest extends ServerTest {

    /**
     * Set by lease and by quantityOfARowForRentAndSale; box, page and getNextStartedActivity are
     * then looked up on it.
     */
    FragmentActivity host;

    @Before
    public void in() {
        signIn();
    }

    static NewBoxFragment box(FragmentActivity host) {
        // Returns the first NewBoxFragment attached to the host and fails the test with an
        // AssertionError if the cart tab is not attached.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewBoxFragment) return (NewBoxFragment) f;
        }
        throw new AssertionError("no cart tab");
    }

    /** The cart tab's page for a rent flag. */
    static ShoppingCartFragment page(FragmentActivity host, String rentFlag) {
        for (Fragment f : box(host).getChildFragmentManager().getFragments()) {
            // The pages are told apart by their rentFlag argument: "Y" is the lease page and "N"
            // is the buy page.
            if (rentFlag.equals(f.getArguments().getString("rentFlag"))) return (ShoppingCartFragment) f;
        }
        throw new AssertionError("no page " + rentFlag);
    }

    /** MainActivity on its cart tab, as the product screen's cart button opens it. */
    static FragmentActivity hostBox() {
        SpUtil.getInstance().putBoolean("go_to_cart", true);
        FragmentActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the looper's pending work lets the cart tab and its pages attach before box and
        // page look for them.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    static View row(ShoppingCartFragment p, int position) {
        RecyclerView rv = p.getView().findViewById(R.id.recyclerView);
        // A 1080 by 4000 layout creates view holders for the visible rows. A position outside that
        // space has no holder, and itemView then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        // Idling before the click runs pending layout and posts; idling after it runs what the
        // click queued.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShoppingCartFragment lease() {
        host = hostBox();
        ShoppingCartFragment lease = page(host, "Y");
        // The default cart answer has one lease row, item 11.
        waitFor(() -> lease.adapter.getItemCount() == 1);
        return lease;
    }

    @Test
    public void leaseAndBuyTabs() {
        ShoppingCartFragment lease = lease();
        ShoppingCartFragment buy = page(host, "N");
        waitFor(() -> buy.adapter.getItemCount() == 1);
        assertEquals("18K金钻石项链", text(row(lease, 0), R.id.title));
        assertEquals("2999.00", text(row(lease, 0), R.id.deposit));
        assertEquals("珍珠耳环", text(row(buy, 0), R.id.title));
        assertEquals("899.00", text(row(buy, 0), R.id.price));
        // A buy row hides its rent block and shows a sale price instead of a deposit.
        assertEquals(View.GONE, row(buy, 0).findViewById(R.id.rent_layout).getVisibility());
    }

    @Test
    public void selectAndTotal() {
        ShoppingCartFragment lease = lease();
        // Selecting the only row sends totalPrice for item 11 and shows the week rent 99.00 as the
        // total. It also checks select-all, because every row is then selected.
        click(row(lease, 0).findViewById(R.id.select_flag));
        waitFor(() -> server.lastRequest("api/cart/totalPrice") != null
                && "11".equals(str(server.lastRequest("api/cart/totalPrice").json(), "itemId")));
        waitFor(() -> text(lease.getView(), R.id.totalPrice).equals("￥99.00"));
        assertTrue(((CheckBox) lease.getView().findViewById(R.id.btn_select_all)).isChecked());
    }

    @Test
    public void quantity() {
        ShoppingCartFragment lease = lease();
        click(row(lease, 0).findViewById(R.id.btn_up));
        JsonObject sent = waitForRequest("api/cart/update").json();
        // One step up from quantity 1 sends num 2 for item 11.
        assertEquals(2, sent.get("num").getAsInt());
        assertEquals("11", str(sent, "itemId"));
        // the saved change reloads the page
        waitFor(() -> lease.adapter.getItems().get(0).getNum().equals("1"));
        // a quantity above the stock comes back lowered with the server's message
        answer("api/cart/update", "{\"header\":{\"errcode\":\"2001\",\"errmsg\":\"库存不足\"},\"body\":{\"stock\":\"1\"}}");
        click(row(lease, 0).findViewById(R.id.btn_up));
        waitFor(() -> ShadowToast.showedToast("库存不足"));
        assertEquals("1", lease.adapter.getItems().get(0).getNum());
    }

    /** A lease row of the cart's answer, with its id, rent_sale and count. */
    private static String leaseRow(String id, int rentSale, int num) {
        // The same id is used for both id and item_id. rent_sale is written as a bare number, not
        // a quoted string.
        return "{\"id\":\"" + id + "\",\"item_id\":\"" + id + "\",\"prod_name\":\"项链" + id + "\",\"main_image\":\"\","
                + "\"num\":\"" + num + "\",\"present_price\":\"2999.00\",\"deposit\":\"2999.00\",\"rent_sale\":" + rentSale + ","
                + "\"rent_flag\":\"Y\",\"rent_unit\":\"week\",\"rent_term\":\"1\",\"week_rent_amount\":\"99.00\","
                + "\"book_status\":\"1\",\"del_flag\":\"N\",\"prod_size\":\"1寸\",\"stock\":\"5\"}";
    }

    @Test
    public void quantityOfARowForRentAndSale() {
        // A lease row whose product is for rent and for sale shows its sale price and counts up
        // from it; the reload after the change answers one row fewer and the page shows that row.
        answer("api/cart/items", "{\"lastPage\":true,\"list\":[" + leaseRow("21", 3, 1) + "," + leaseRow("22", 1, 1) + "]}");
        host = hostBox();
        ShoppingCartFragment lease = page(host, "Y");
        waitFor(() -> lease.adapter.getItemCount() == 2);
        // Registered before the click, so the reload after the update gets only row 21, now with
        // quantity 2.
        answer("api/cart/items", "{\"lastPage\":true,\"list\":[" + leaseRow("21", 3, 2) + "]}");
        click(row(lease, 0).findViewById(R.id.btn_up));
        JsonObject sent = waitForRequest("api/cart/update").json();
        assertEquals(2, sent.get("num").getAsInt());
        assertEquals("21", str(sent, "itemId"));
        waitFor(() -> lease.adapter.getItemCount() == 1);
        assertEquals("21", lease.adapter.getItems().get(0).getItem_id());
        assertEquals("2", lease.adapter.getItems().get(0).getNum());
        // No network error toast appears, so the reload answer with a numeric rent_sale was
        // handled as a success.
        assertFalse(ShadowToast.showedToast("访问网络出错"));
    }

    @Test
    public void deleteInManageMode() {
        ShoppingCartFragment lease = lease();
        View box = box(host).getView();
        // The manage button turns into 完成 and the page's commit turns into delete; the selected
        // item is then deleted by its id 11.
        click(box.findViewById(R.id.textView_manager));
        assertEquals("完成", text(box, R.id.textView_manager));
        assertEquals("删除", text(lease.getView(), R.id.commit));
        click(row(lease, 0).findViewById(R.id.select_flag));
        click(lease.getView().findViewById(R.id.commit));
        assertEquals("11", str(waitForRequest("api/cart/delete").json(), "id"));
    }

    @Test
    public void selectAllAndCheckOut() {
        ShoppingCartFragment lease = lease();
        ((CheckBox) lease.getView().findViewById(R.id.btn_select_all)).setChecked(true);
        assertTrue(lease.adapter.getItems().get(0).isSelect());
        click(lease.getView().findViewById(R.id.commit));
        // Checkout starts SettleBillActivity with the selected items as SettleOrderBody entries
        // under "data", carrying item id, deposit and rent flag.
        Intent settle = shadowOf(host).getNextStartedActivity();
        assertEquals(SettleBillActivity.class.getName(), settle.getComponent().getClassName());
        ArrayList<SettleOrderBody> data = settle.getParcelableArrayListExtra("data");
        assertEquals("11", data.get(0).getItemId());
        assertEquals(2999f, data.get(0).getDeposit(), 0.001);
        assertEquals("Y", data.get(0).getRentFlag());
    }

    @Test
    public void checkoutRules() {
        // nothing selected: no checkout
        ShoppingCartFragment lease = lease();
        click(lease.getView().findViewById(R.id.commit));
        assertNull(shadowOf(host).getNextStartedActivity());
        // an expired item blocks checkout
        lease.adapter.getItems().get(0).setDel_flag("Y");
        ((CheckBox) lease.getView().findViewById(R.id.btn_select_all)).setChecked(true);
        click(lease.getView().findViewById(R.id.commit));
        assertTrue(ShadowToast.showedToast("不能选择已失效的商品"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void emptyCartAndServerError() {
        // An empty list shows the noOrder_x view instead of rows.
        answer("api/cart/items", "{\"lastPage\":true,\"list\":[]}");
        FragmentActivity host = hostBox();
        ShoppingCartFragment lease = page(host, "Y");
        waitFor(() -> lease.getView().findViewById(R.id.noOrder_x).getVisibility() == View.VISIBLE);

        answerError("api/cart/items", "请重新登录");
        // A second host is opened to trigger a fresh request; its errmsg is shown as a toast.
        hostBox();
        waitFor(() -> ShadowToast.showedToast("请重新登录"));
        assertFalse(server.requests().isEmpty());
    }
}
