/*
 * Tests the app's start path against the per-test server: the privacy dialog and intro pager on
 * first run, and the splash's sign-in with a saved token and how it forwards a product link or
 * push id. It also covers the bottom tabs and their sign-in gates, the version check that
 * downloads and installs an update, and the pop-ups a signed-in user gets at launch. consent and
 * signIn write preferences before any activity is built. launch builds WelcomeActivity and returns
 * the Intent it starts, from which a test builds MainActivity.
 */
package com.brisaza.zhubaobei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisaza.zhubaobei.choose.ChooseFragment;
import com.brisaza.zhubaobei.common.WebActivity;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.PrivacyDialog;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.widget.ActivityFragment;
import com.brisaza.zhubaobei.widget.BeautyDialog;
import com.brisaza.zhubaobei.widget.RedPacketListFragment;
import com.brisaza.zhubaobei.widget.UpdateFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Privacy and intro, splash and sign-in, tabs, update, launch pop-ups. */
public class StartJobsTest extends ServerTest {

    /**
     * Together the three keys mark a returning user. They record consent for the running version
     * and mark the intro as seen; firstRunShowsPrivacyThenIntro shows the flow without them.
     */
    static void consent() {
        SpUtil.getInstance().putBoolean("agree", true);
        SpUtil.getInstance().putString("version", CommonUtil.getVersionName(RuntimeEnvironment.getApplication()));
        SpUtil.getInstance().putBoolean("is_first_install_v2.0", false);
    }

    /**
     * Writes the user id, token and login flag directly, so launch makes no sign-in request. The
     * id "1" is the value the push-registration request is checked against.
     */
    static void signIn() {
        SpUtil.getInstance().putString("user_id", "1");
        SpUtil.getInstance().putString("access_token", "t1");
        SpUtil.getInstance().putBoolean("is_login", true);
    }

    /**
     * idleFor advances the main looper's clock by ms and runs whatever falls due. waitFor, by
     * contrast, polls in real time. This is what fires posts delayed by the app.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The launcher as the app starts it; answers the Intent it starts next. */
    Intent launch(Intent intent) {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        // The splash may wait for the sign-in answer from the io threads before starting anything,
        // so the looper is run until an Intent is queued.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        return shadowOf(welcome).getNextStartedActivity();
    }

    MainActivity main() {
        // Built without an Intent, so no link or push extras reach MainActivity.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void firstRunShowsPrivacyThenIntro() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With no "agree" stored, setup opens the privacy dialog, so the latest dialog is that one
        // straight after.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog);
        privacy.findViewById(R.id.textView_agree).performClick();
        assertTrue(SpUtil.getInstance().getBoolean("agree"));
        // Agreeing restarts WelcomeActivity instead of moving on, so the intro is seen only in the
        // second build, made from this restart Intent.
        Intent restart = shadowOf(welcome).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());

        WelcomeActivity intro = Robolectric.buildActivity(WelcomeActivity.class, restart).setup().get();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(4, pager.getAdapter().getCount());
        // The default true makes this fail both when the intro left the flag set and when it never
        // wrote it.
        assertFalse(SpUtil.getInstance().getBoolean("is_first_install_v2.0", true));
        // Runs work the intro posted during setup before the go-in button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewById(R.id.goin).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPageAsksForConsentToo() {
        // With showButton the page hides its back control and adds consent buttons; the asset URL
        // is the bundled privacy page.
        Intent privacy = new Intent().putExtra("url", "file:///android_asset/privacy_agreement_zbb.html").putExtra("showButton", true);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, privacy).setup().get();
        assertEquals(View.GONE, web.findViewById(R.id.back).getVisibility());
        ViewGroup page = web.findViewById(R.id.container);
        // The buttons row is the container's last child and agree is its second child; the test
        // depends on that layout order.
        ViewGroup buttons = (ViewGroup) page.getChildAt(page.getChildCount() - 1);
        buttons.getChildAt(1).performClick();
        assertTrue(SpUtil.getInstance().getBoolean("agree"));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingEndsTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_disagree).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(SpUtil.getInstance().getBoolean("agree"));
    }

    @Test
    public void savedTokenSignsInAndPassesTheProductLinkOn() {
        consent();
        SpUtil.getInstance().putString("access_token", "t1");
        SpUtil.getInstance().putString("account", "13800000000");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zhubaobei://product?pid=7")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the link through the package manager checks that the manifest routes this
        // scheme to WelcomeActivity.
        ResolveInfo opener = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(WelcomeActivity.class.getName(), opener.activityInfo.name);
        Intent next = launch(link);
        // With a saved token and account, the splash signs in and sends the account as "mobile"
        // before moving on.
        assertEquals("13800000000", server.lastRequest("api/sys/login").json().get("mobile").getAsString());
        assertTrue(SpUtil.getInstance().getBoolean("is_login"));
        assertEquals("7", next.getStringExtra("pid"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Advances 500 ms of looper time so that MainActivity's handling of the pid extra, if it
        // is posted with a delay, has run before the check.
        idle(500);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The link's pid reaches the product screen under the key "id".
        assertEquals("7", detail.getStringExtra("id"));
    }

    @Test
    public void guestKeepsTheProductLinkAndFailedSignInStaysGuest() {
        consent();
        Intent next = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("zhubaobei://product?pid=7")));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", next.getStringExtra("pid"));
        // Without a token no sign-in call is made, and the pid is still forwarded.
        assertNull(server.lastRequest("api/sys/login"));

        SpUtil.getInstance().putString("access_token", "t1");
        // From here the login endpoint answers a business error, so the next launch's sign-in
        // fails.
        answerError("api/sys/login", "登录已过期");
        next = launch(new Intent().putExtra("pushId", "m1"));
        // A failed sign-in leaves the login flag false, and the push id still travels to the next
        // screen.
        assertFalse(SpUtil.getInstance().getBoolean("is_login"));
        assertEquals("m1", next.getStringExtra("pushId"));
    }

    @Test
    public void tabsSwitchAndGateTheBoxAndPublishing() {
        consent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch(new Intent())).setup().get();
        assertEquals(0, ShadowToast.shownToastCount());
        TextView choose = main.findViewById(R.id.tab_choose);
        // Clearing the log leaves only requests made after the home screen's load, so the page-1
        // count below covers the choose tab alone.
        server.clearRequests();
        choose.performClick();
        // idle(0) runs only what is already due, which completes the tab switch's fragment
        // transaction.
        idle(0);
        assertTrue(choose.isSelected());
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag(ChooseFragment.class.getName());
        assertTrue(shown.isVisible());
        // The tab loads its first page once and lists the filter header and the two products once.
        RecyclerView products = shown.getView().findViewById(R.id.recyclerView);
        waitFor(() -> products.getAdapter().getItemCount() > 1);
        assertEquals(1, server.requests().stream()
                .filter(r -> r.path.equals("api/prod/list") && r.json().get("pageNum").getAsInt() == 1).count());
        // Three items are the filter header plus the two products in the data.
        assertEquals(3, products.getAdapter().getItemCount());

        main.findViewById(R.id.tab_invite).performClick();
        // A guest tapping invite is sent to LoginActivity, and the selected tab stays on choose.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(choose.isSelected());

        TextView beauty = main.findViewById(R.id.tab_beauty);
        beauty.performClick();
        // The first tap shows the beauty tab and relabels it; the second tap asks for publishing,
        // which for a guest toasts and opens sign-in.
        assertEquals("发布", beauty.getText().toString());
        beauty.performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        // The first back press only toasts; a second one finishes the activity.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // The answer gives version 1.1.0 with inner code 2 and a URL relative to the server. The
        // three bytes written next are what the server serves at that path.
        answer("api/member/mine/clientVersion", "{\"version_name\":\"1.1.0\",\"inner_code\":\"2\",\"version_url\":\"app/new.apk\"}");
        new File(data, "app").mkdirs();
        Files.write(new File(data, "app/new.apk").toPath(), new byte[]{1, 2, 3});
        // Both permissions are granted up front so the update flow does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        MainActivity main = main();
        // 1.5 s of looper time lets any delayed start of the version check fire; waitFor then
        // covers the server answer and the dialog.
        idle(1500);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BeautyDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("最新版本为：1.1.0，立即更新吗", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Once the install Intent is started, no UpdateFragment is still added.
        assertNull(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UpdateFragment && f.isAdded()).findFirst().orElse(null));
    }

    @Test
    public void signedInUserGetsCouponsAndActivityPopUps() {
        signIn();
        MainActivity main = main();
        idle(1500);
        // Waits for both the coupon call and the activity pop-up, so every launch pop-up this test
        // reads exists.
        waitFor(() -> server.lastRequest("api/member/index/couponShow") != null
                && main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ActivityFragment));
        // The push registration sends the user id that signIn stored.
        assertEquals("1", server.lastRequest("api/jpush/push-registerid").json().get("user_id").getAsString());
        RedPacketListFragment coupons = (RedPacketListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RedPacketListFragment).findFirst().get();
        assertEquals("新人礼包", ((TextView) coupons.getView().findViewById(R.id.title)).getText().toString());
        // the coupon's row shows its whole validity, month and day of both dates
        RecyclerView list = coupons.getView().findViewById(R.id.recyclerView);
        // The dialog's list is measured and laid out at 1080×2000 so that its first row has a view
        // holder; otherwise findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View coupon = list.findViewHolderForAdapterPosition(0).itemView;
        // The hint is "限" plus the month and day of each date joined by " - ", here 01-01 and
        // 12-31.
        assertEquals("限01-01 - 12-31", ((TextView) coupon.findViewById(R.id.use_hint)).getText().toString());
        // Saving closes onto the choose tab. The preference "zhima" must hold 680 after the launch
        // calls.
        coupons.getView().findViewById(R.id.save).performClick();
        assertTrue(main.findViewById(R.id.tab_choose).isSelected());
        assertEquals(680, SpUtil.getInstance().getInt("zhima"));
    }
}
