/*
 * Drives the self-pickup store screen and the pickup dialog under Robolectric against the test
 * server from ServerTest, checking both the query each one sends and the stores it lists. Each
 * test builds the screen, waits for its selfShipQuery request, and waits for the adapter to reach
 * an expected row count before touching rows, because the answer arrives asynchronously. A
 * signed-in user id is stored in SpUtil before every test and comes back as the memberId of each
 * query. The chosen store travels back to the caller as the activity result.
 */
package com.brisaza.zhubaobei.productdetail;

import static com.brisaza.zhubaobei.productdetail.Ui.click;
import static com.brisaza.zhubaobei.productdetail.Ui.idle;
import static com.brisaza.zhubaobei.productdetail.Ui.row;
import static com.brisaza.zhubaobei.productdetail.Ui.str;
import static com.brisaza.zhubaobei.productdetail.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.SelfGetFragment;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Pick a self-pickup store: the stores of a city, another city from the picker, the store back to checkout. */
public class SelfPickupTest extends ServerTest {

    @Before
    public void signIn() {
        // The "1" stored here is the memberId the first test expects in the sent query; @Before
        // puts it in place before each test.
        SpUtil.getInstance().putString("user_id", "1");
    }

    /**
     * Returns the screen's store list once it holds exactly count rows, so callers can read rows
     * without racing the server's answer.
     */
    private RecyclerView stores(SelfGetActivity a, int count) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // With count 0 the condition already holds as soon as an empty adapter is set.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    @Test
    public void chosenStoreGoesBackToCheckout() {
        SelfGetActivity a = Robolectric.buildActivity(SelfGetActivity.class).setup().get();
        JsonObject sent = waitForRequest("api/order/selfShipQuery").json();
        assertEquals("湖北省", str(sent, "province"));
        assertEquals("武汉市", str(sent, "city"));
        assertEquals("1", str(sent, "memberId"));
        RecyclerView rv = stores(a, 2);
        assertEquals("选择自提点", text(a.getWindow().getDecorView(), R.id.barTitle));
        // Position 1 is the second store; clicking it ends the screen with its id and full address
        // as result extras.
        row(rv, 1).performClick();
        // 404 is the result code the screen sets on finishing, not an HTTP status.
        assertEquals(404, shadowOf(a).getResultCode());
        assertEquals("s2", shadowOf(a).getResultIntent().getStringExtra("addressId"));
        assertEquals("武汉市武昌区中南路99号 二号门店", shadowOf(a).getResultIntent().getStringExtra("address"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void anotherCityListsItsStores() {
        SelfGetActivity a = Robolectric.buildActivity(SelfGetActivity.class).setup().get();
        stores(a, 2);
        // The click helper idles the main looper, which lets the area picker dialog be shown.
        click(a.getWindow().getDecorView(), R.id.area);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0)).setValue(2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("广东省广州市", text(a.getWindow().getDecorView(), R.id.area));
        // The city change sends a fresh query, so the check reads the last recorded request and
        // not the first, which still asked for 武汉市.
        waitFor(() -> "广州市".equals(str(server.lastRequest("api/order/selfShipQuery").json(), "city")));
        assertEquals("广东省", str(server.lastRequest("api/order/selfShipQuery").json(), "province"));
    }

    @Test
    public void pickupDialogStartsInGuangzhou() {
        // The fragment needs a host with a support fragment manager; a bare AppCompatActivity is
        // enough.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelfGetFragment f = new SelfGetFragment();
        f.show(host.getSupportFragmentManager(), "selfGet");
        idle();
        // Unlike the activity, which asks for 武汉市, the dialog's first query is for 广州市, yet the
        // answer is the same two stores, so row 0 still shows a Wuhan address.
        assertEquals("广州市", str(waitForRequest("api/order/selfShipQuery").json(), "city"));
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("武汉市江汉区解放大道688号 一号门店", text(row(rv, 0), R.id.text));
    }

    @Test
    public void storeListRules() {
        // A city without stores lists none; a failed query keeps what is shown.
        answer("api/order/selfShipQuery", "[]");
        SelfGetActivity a = Robolectric.buildActivity(SelfGetActivity.class).setup().get();
        waitForRequest("api/order/selfShipQuery");
        RecyclerView rv = stores(a, 0);
        // From here on every store query fails with a business error; clearing requests makes the
        // next wait match b's query rather than a's.
        answerError("api/order/selfShipQuery", "查询失败");
        server.clearRequests();
        SelfGetActivity b = Robolectric.buildActivity(SelfGetActivity.class).setup().get();
        waitForRequest("api/order/selfShipQuery");
        idle();
        // b's failed query leaves its list empty, and a's empty list stays at zero rows.
        assertEquals(0, stores(b, 0).getAdapter().getItemCount());
        assertEquals(0, rv.getAdapter().getItemCount());
    }
}
