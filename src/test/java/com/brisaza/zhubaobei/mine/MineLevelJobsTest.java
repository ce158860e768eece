/*
 * Robolectric tests for the membership level screen, run against the test server. Each test builds
 * LevelActivity, or hosts AdvUserFragment in a bare activity, waits until server data fills the
 * views, then clicks and checks the text and the intents started. Started activities are never
 * launched by themselves: the test takes the pending intent from the shadow and builds the target
 * activity from it. answer and answerError replace a path's reply, and are called before the
 * screen that requests that path is built.
 */
package com.brisaza.zhubaobei.mine;

import static com.brisaza.zhubaobei.mine.MineMessageJobsTest.row;
import static com.brisaza.zhubaobei.mine.MineMessageJobsTest.text;
import static com.brisaza.zhubaobei.mine.MineOrderJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.mine.level.AdvUserFragment;
import com.brisaza.zhubaobei.mine.level.LevelActivity;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The membership level pages: LevelActivity and the benefit pages it opens. */
public class MineLevelJobsTest extends ServerTest {

    /**
     * Holds the activity that open() built last, so shadowOf(screen) reads the intents it started;
     * a second open() replaces it.
     */
    private LevelActivity screen;

    @Before
    public void signIn() {
        // Runs before every test, so each screen is built with user id "1" already stored.
        SpUtil.getInstance().putString("user_id", "1");
    }

    /**
     * Builds a fresh LevelActivity and returns its decor view once userName has text. That text
     * marks the point where the index reply has been bound, so assertions made after it do not
     * race the request.
     */
    private View open() {
        screen = Robolectric.buildActivity(LevelActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.userName).length() > 0);
        return root;
    }

    @Test
    public void memberLevelPages() {
        View root = open();
        assertEquals("有效期至2025-05-01", text(root, R.id.date));
        assertEquals("立即续费 >", text(root, R.id.joinVip));
        assertEquals("免租金", text(root, R.id.title));
        // The icon row holds five benefits; clicking the second one (position 1) swaps the title
        // and hint shown above it.
        RecyclerView icons = root.findViewById(R.id.recyclerView);
        assertEquals(5, icons.getAdapter().getItemCount());
        click(row(icons, 1));
        assertEquals("押金减免", text(root, R.id.title));
        assertEquals("预授权500免押", text(root, R.id.hint));

        click(root.findViewById(R.id.btn_quanyi));
        // Each getNextStartedActivity call consumes one pending intent, so this reads the one
        // started by btn_quanyi and not an earlier one.
        Intent benefits = shadowOf(screen).getNextStartedActivity();
        assertEquals("2", benefits.getStringExtra("level"));
        View page = Robolectric.buildActivity(VipActivity.class, benefits).setup().get().getWindow().getDecorView();
        // Idles the main looper so work VipActivity posted during setup has run before its title
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("免租金", text(page, R.id.title));

        click(root.findViewById(R.id.joinVip));
        assertEquals(BuyVipActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A year member's benefits open on the year tab.
        answer("api/member/mine/index", "{\"name\":\"张三\",\"photo\":\"\",\"card_level\":\"4\",\"card_end_date\":\"2025-05-01 00:00:00\"}");
        click(open().findViewById(R.id.btn_quanyi));
        VipActivity year = Robolectric.buildActivity(VipActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewPager) year.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** The upgrade page pays by WeChat through the SDK; with no WeChat here nothing is paid. */
    @Test
    public void upgradeByWeChatStaysUnpaid() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdvUserFragment adv = new AdvUserFragment();
        // The type set here comes back as memberLevel 2 in the payment request checked below.
        adv.setType(2);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, adv).commitNow();
        click(adv.getView().findViewById(R.id.btn_buy));
        // The payment choice is a dialog fragment added under the tag "dialogFragment", so it is
        // found by that tag rather than by view id.
        View pay = host.getSupportFragmentManager().findFragmentByTag("dialogFragment").getView();
        click(pay.findViewById(R.id.wxPayLayout));
        click(pay.findViewById(R.id.commit));
        JsonObject sent = waitForRequest("api/pay/wxpay/memberLevelWxPayment").json();
        assertEquals(2, sent.get("memberLevel").getAsInt());
        assertEquals("Y", sent.get("feeFlag").getAsString());
        // The absence of the success toast is only checked after this flag has dropped.
        waitFor(() -> !BeautyApp.getInstance().isEnabled());
        assertNotEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    /** A non-member is asked to join; the service button dials the number the server gives, or shows its error. */
    @Test
    public void nonMemberAndService() {
        // A reply with no card_end_date, read before open() builds the screen, drives the
        // non-member texts checked next.
        answer("api/member/mine/index", "{\"name\":\"李四\",\"photo\":\"\",\"card_level\":\"1\"}");
        View root = open();
        assertEquals("您还不是会员", text(root, R.id.date));
        assertEquals("加入会员 > ", text(root, R.id.joinVip));
        // The permission is granted before the click so that the dial intent can be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(root.findViewById(R.id.kefu));
        waitFor(() -> server.lastRequest("api/member/mine/aboutUs") != null);
        // Polls because the dial intent only starts after the aboutUs reply arrives, and each poll
        // consumes whatever intent is pending.
        waitFor(() -> {
            Intent call = shadowOf(screen).getNextStartedActivity();
            return call != null && "tel:4008000000".equals(call.getDataString());
        });
        // The reply for the same path is now an error, so the second click shows the server's
        // message as a toast instead of dialing.
        answerError("api/member/mine/aboutUs", "客服不在线");
        click(root.findViewById(R.id.kefu));
        waitFor(() -> "客服不在线".equals(ShadowToast.getTextOfLatestToast()));
    }
}
