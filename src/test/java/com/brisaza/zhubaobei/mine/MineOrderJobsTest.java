/*
 * Robolectric tests for an order's logistics screen and for the return dialog ConfirmFragment, run
 * against the test server. The return dialog is shown in a bare AppCompatActivity built before
 * each test. Tests switch between the SF pickup and other-courier modes, confirm, and check either
 * the express-return request or the address id passed to the save listener. click idles the main
 * looper after each click so that posted work has run before the next assertion; the other Mine
 * tests import it statically.
 */
package com.brisaza.zhubaobei.mine;

import static com.brisaza.zhubaobei.mine.MineMessageJobsTest.row;
import static com.brisaza.zhubaobei.mine.MineMessageJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.mine.myorder.ConfirmFragment;
import com.brisaza.zhubaobei.mine.myorder.LogisticsActivity;
import com.brisaza.zhubaobei.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** An order's logistics, returning rented goods (ConfirmFragment, as WaitingPayFragment opens it). */
public class MineOrderJobsTest extends ServerTest {

    /**
     * A fresh activity built before each test to host the return dialog and to receive clipboard,
     * toast and dial effects.
     */
    private AppCompatActivity host;
    /**
     * A one-element array because the save-listener lambda can only capture an effectively final
     * variable; the listener writes the address id into slot 0.
     */
    private final String[] saved = new String[1];

    @Before
    public void signIn() {
        SpUtil.getInstance().putString("user_id", "1");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** ButterKnife's listeners take one click per turn of the main loop. */
    static void click(View v) {
        // The idle runs queued main-thread work, such as state changes a listener posts, before
        // the caller asserts on the views.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the return mode, deadline and return address, then shows the dialog under the tag
     * "dialogFragment". Because show commits its transaction rather than running it at once, the
     * fragment view does not exist yet when the listener is attached. The wait covers both the
     * view being created and the address reply being bound, and the created view is returned.
     */
    private View openReturn(String returnMode) {
        ConfirmFragment df = new ConfirmFragment();
        df.setReturnMode(returnMode);
        df.setDeadlineDate("2024-05-10 00:00:00");
        df.setReturnAddress("深圳市南山区科技园1号");
        df.show(host.getSupportFragmentManager(), "dialogFragment");
        df.setOnSaveListener(addressId -> saved[0] = addressId);
        waitFor(() -> df.getView() != null && text(df.getView(), R.id.addressRec).length() > 0);
        return df.getView();
    }

    @Test
    public void trackLogistics() {
        // The "id" extra, not the order number, is what goes out as trackingNumber in the route
        // query.
        Intent intent = new Intent().putExtra("id", "101").putExtra("number", "O202405010001")
                .putExtra("status", "待签收").putExtra("count", 2).putExtra("price", "3098.00").putExtra("cover", "");
        LogisticsActivity screen = Robolectric.buildActivity(LogisticsActivity.class, intent).setup().get();
        assertEquals("101", waitForRequest("api/sf-express/route/query").json().get("trackingNumber").getAsString());
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        // Four rows: a header at position 0, a row at position 1 that is hidden, and route entries
        // after it.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        View header = row(rv, 0);
        assertEquals("订单编号：O202405010001", text(header, R.id.order_number));
        assertEquals("共2件商品", text(header, R.id.product_count));
        assertEquals("【上海】已签收", text(row(rv, 2), R.id.title));
        assertEquals(View.GONE, row(rv, 1).getVisibility());
    }

    @Test
    public void returnByOtherCourier() {
        // An empty return mode keeps the address section shown; the mode "2" test below hides it.
        View v = openReturn("");
        assertEquals("张三", text(v, R.id.userName));
        click(v.findViewById(R.id.bnt_qt));
        assertEquals(View.VISIBLE, v.findViewById(R.id.appointment_return).getVisibility());
        // Tapping the return address copies one line built from the service name, the service
        // phone and the return address set in openReturn.
        click(v.findViewById(R.id.addressRecLayout));
        ClipboardManager clip = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("珠宝贝售后 4008000000 深圳市南山区科技园1号", clip.getPrimaryClip().getItemAt(0).getText().toString());
        ((EditText) v.findViewById(R.id.courier_number)).setText("SF1234567");
        // The order id for the express return is read from SpUtil, so it is stored before
        // confirming; it is sent as orderId.
        SpUtil.getInstance().putString("expressReturnOrderId", "101");
        click(v.findViewById(R.id.btn_ok));
        assertEquals("SF1234567", waitForRequest("api/order/expressReturn").json().get("shipNo").getAsString());
        assertEquals("101", server.lastRequest("api/order/expressReturn").json().get("orderId").getAsString());
        waitFor(() -> "商品归还成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A courier number typed before switching back to SF pickup is not sent. */
    @Test
    public void returnBySfPickupHandsTheAddressBack() {
        // After switching back to bnt_sf, confirming reports the address id "11" through the save
        // listener and sends no express-return request, even though a courier number was typed
        // earlier.
        View v = openReturn("");
        click(v.findViewById(R.id.bnt_qt));
        ((EditText) v.findViewById(R.id.courier_number)).setText("SF1234567");
        click(v.findViewById(R.id.bnt_sf));
        click(v.findViewById(R.id.btn_ok));
        assertEquals("11", saved[0]);
        assertNull(server.lastRequest("api/order/expressReturn"));
    }

    @Test
    public void dropOffShowsDeadlineAndCallsService() {
        // Mode "2" hides the address section and builds the hint from the deadline date and return
        // address passed to openReturn.
        View v = openReturn("2");
        assertEquals(View.GONE, v.findViewById(R.id.addressLayout).getVisibility());
        assertEquals("请在2024-05-10日前将商品归还到深圳市南山区科技园1号", text(v, R.id.hint));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The service button needs the aboutUs reply first, so the test waits for that request
        // before clicking.
        waitFor(() -> server.lastRequest("api/member/mine/aboutUs") != null);
        click(v.findViewById(R.id.kefu));
        assertEquals("tel:4008000000", shadowOf(host).getNextStartedActivity().getDataString());
    }

    /** An express return the server refuses shows its message; no saved address shows the network message. */
    @Test
    public void returnErrors() {
        // Both replies are replaced before the dialog is shown. An empty address list produces the
        // network-error toast, and the refused express return shows the server's own message.
        answerError("api/order/expressReturn", "单号无效");
        answer("api/member/mine/addressList", "[]");
        View v = openReturn("");
        waitFor(() -> "访问网络出错".equals(ShadowToast.getTextOfLatestToast()));
        click(v.findViewById(R.id.bnt_qt));
        ((EditText) v.findViewById(R.id.courier_number)).setText("X1");
        click(v.findViewById(R.id.btn_ok));
        waitFor(() -> "单号无效".equals(ShadowToast.getTextOfLatestToast()));
    }
}
