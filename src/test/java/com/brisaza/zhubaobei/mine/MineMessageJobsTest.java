/*
 * Robolectric tests for the message screens and the shared-orders list, run against the test
 * server. A click on the message-type screen yields an intent that builds the list screen, and a
 * row's intent builds the detail screen, so data flows through the extras from one screen to the
 * next. The static row and text helpers are shared with the other Mine tests through static
 * imports. Most checks first wait for a request or a filled view, then read rows laid out by row.
 */
package com.brisaza.zhubaobei.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.mine.message.MessageActivity;
import com.brisaza.zhubaobei.mine.message.MessageDetailActivity;
import com.brisaza.zhubaobei.mine.message.MessageListActivity;
import com.brisaza.zhubaobei.mine.myshare.ShareOrderFragment;
import com.brisaza.zhubaobei.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Messages (types, list, detail) and the shared-orders list. */
public class MineMessageJobsTest extends ServerTest {

    /**
     * Stores both the user id and the login flag before each test builds its screens.
     */
    @Before
    public void signIn() {
        SpUtil.getInstance().putString("user_id", "1");
        SpUtil.getInstance().putBoolean("is_login", true);
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured and laid out
     * in a fixed 1080 by 4000 area first. A position that was not laid out there, or is past the
     * item count, has no holder and makes this throw a NullPointerException.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws a ClassCastException if the id names a view that is not a TextView, and a
     * NullPointerException if no view has that id under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void readMessages() {
        MessageActivity types = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // orderContent gets text only once the type list has been bound, so the sysContent check
        // after it sees server data.
        waitFor(() -> text(types.getWindow().getDecorView(), R.id.orderContent).length() > 0);
        assertEquals("欢迎来到珠宝贝", text(types.getWindow().getDecorView(), R.id.sysContent));

        types.findViewById(R.id.systemMsgLayout).performClick();
        Intent toList = shadowOf(types).getNextStartedActivity();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, toList).setup().get();
        // The system-message entry asks the list endpoint for type "1".
        assertEquals("1", waitForRequest("api/member/message/list").json().get("type").getAsString());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Waits for all three rows of the reply before laying out row 0.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View first = row(rv, 0);
        assertEquals("系统升级通知", text(first, R.id.title));
        assertEquals("05-03", text(first, R.id.date));

        first.performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        // The row's message id travels as the "id" extra, and the detail screen sends that same id
        // in its request, which the last assertion checks.
        assertEquals("301", toDetail.getStringExtra("id"));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, toDetail).setup().get();
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.title).length() > 0);
        assertEquals("平台将于今晚升级", text(detail.getWindow().getDecorView(), R.id.desc));
        assertEquals("301", server.lastRequest("api/member/message/detail").json().get("id").getAsString());
    }

    @Test
    public void sharedOrders() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ShareOrderFragment()).commitNow();
        // ShareOrderFragment requests its page with shareType "1".
        assertEquals("1", waitForRequest("api/member/mine/mySharePage").json().get("shareType").getAsString());
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        View first = row(rv, 0);
        assertEquals("订单编号：O202405010001", text(first, R.id.order_number));
        assertEquals("\u5206\u4eab\u5df2\u53d1\u51fa", text(first, R.id.status));
        assertEquals("2024\u5e7405\u6708", text(first, R.id.date));
        View second = row(rv, 1);
        assertEquals("\u5206\u4eab\u6210\u529f \uff01", text(second, R.id.status));
        assertEquals(View.VISIBLE, second.findViewById(R.id.dateLayout).getVisibility());
    }

    /** The withdrawal type loads type "3"; an empty first page shows the empty view; a server error is shown. */
    @Test
    public void listTypesEmptyAndErrors() {
        // A page that is both first and last with an empty list; it is set before the list screen
        // is built and requests it.
        answer("api/member/message/list", "{\"firstPage\":true,\"lastPage\":true,\"pageNumber\":1,\"list\":[]}");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                new Intent().putExtra("type", "cashMsg")).setup().get();
        assertEquals("提现通知", text(list.getWindow().getDecorView(), R.id.barTitle));
        assertEquals("3", waitForRequest("api/member/message/list").json().get("type").getAsString());
        waitFor(() -> list.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);

        // The message-type screen built next gets this error, and its message is shown as a toast.
        answerError("api/member/message/typelist", "消息服务维护中");
        Robolectric.buildActivity(MessageActivity.class).setup();
        waitFor(() -> "消息服务维护中".equals(ShadowToast.getTextOfLatestToast()));
        // Stopping the server makes the detail request fail at the network level, which shows the
        // app's generic error toast instead of a server message. It comes last because no later
        // request in this test can reach the server.
        server.stop();
        Robolectric.buildActivity(MessageDetailActivity.class, new Intent().putExtra("id", "301")).setup();
        waitFor(() -> "访问网络出错".equals(ShadowToast.getTextOfLatestToast()));
    }
}
