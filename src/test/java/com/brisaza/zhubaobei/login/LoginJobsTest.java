/*
 * Runs LoginActivity and BindPhoneActivity under Robolectric against the server that ServerTest
 * runs. The tests cover sending an SMS code and its sixty-second countdown, and automatic sign-in
 * once a four-digit code is typed. They also cover the hand-off to InviteActivity for an account
 * with no inviter, the third-party button without its app, and binding a phone. A sticky bus event
 * is removed before each test and RxJava scheduler hooks are reset after it, since either would
 * otherwise leak into the next test. Small static helpers type text, read text and name the next
 * started activity.
 */
package com.brisaza.zhubaobei.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in by phone and SMS code, by a third-party platform (stand-in), and binding a phone to it. */
public class LoginJobsTest extends ServerTest {

    /** A sign-in of an earlier test leaves the sticky "rx_login" behind, which closes the screen. */
    @Before
    public void noEarlierSignIn() {
        // Without this removal a new LoginActivity could close as soon as it starts, and
        // isFinishing checks would pass for the wrong reason.
        RxBus.getInstance().removeSticky("rx_login");
    }

    @After
    public void resetRx() {
        // smsCountdownRunsSixtySeconds replaces the computation and IO schedulers; resetting here
        // puts later tests back on the defaults.
        RxJavaPlugins.reset();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the next activity the screen started, or null when there is none.
     * Reading it also takes that intent off the shadow's queue, so a second call returns the one
     * after it.
     */
    static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void phoneAndSmsCodeSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.textInputEditText_phone, "13800000000");
        login.findViewById(R.id.materialButton_sms_login).performClick();
        // Sending needs a valid phone, which the request body carries as phone.
        assertEquals("13800000000", waitForRequest("api/sms/send").json().get("phone").getAsString());
        // While the countdown runs the button is disabled and its label shows the seconds left,
        // starting at 60.
        waitFor(() -> !login.findViewById(R.id.materialButton_sms_login).isEnabled());
        assertEquals("60秒后重新获取", text(login, R.id.materialButton_sms_login));

        login.findViewById(R.id.checkbox_protocol).performClick();
        // No login button is clicked: with the agreement checked, a full four-digit code sends the
        // login request by itself.
        type(login, R.id.verificationCodeEditText_login, "1234");
        JsonObject sent = waitForRequest("api/sys/login").json();
        assertEquals("1234", sent.get("valiCode").getAsString());
        waitFor(login::isFinishing);
        assertTrue(SpUtil.getInstance().getBoolean("is_login"));
        assertEquals("t1", SpUtil.getInstance().getString("access_token"));
    }

    @Test
    public void accountWithoutInviterGoesOnToTheInviteCode() {
        // An empty parent_id in the login answer sends the account on to the invite-code screen
        // instead of finishing sign-in.
        answer("api/sys/login", "{\"id\":\"2\",\"token\":\"t2\",\"parent_id\":\"\"}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.textInputEditText_phone, "13800000001");
        login.findViewById(R.id.checkbox_protocol).performClick();
        type(login, R.id.verificationCodeEditText_login, "1234");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(InviteActivity.class.getName(), started(login));
        // Unlike a full sign-in, the login screen stays open behind the invite screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCountdownRunsSixtySeconds() {
        TestScheduler clock = new TestScheduler();
        // A TestScheduler in place of the computation scheduler lets the test step the countdown's
        // seconds by hand instead of waiting for them.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.textInputEditText_phone, "13800000000");
        login.findViewById(R.id.materialButton_sms_login).performClick();
        // the countdown then subscribes at once, so its ticks follow the test clock from here
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        waitFor(() -> !login.findViewById(R.id.materialButton_sms_login).isEnabled());
        // One simulated second takes the label from 60 to 59. The remaining 59 end the countdown,
        // re-enable the button and restore its first label.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor(() -> text(login, R.id.materialButton_sms_login).equals("59秒后重新获取"));
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        waitFor(() -> login.findViewById(R.id.materialButton_sms_login).isEnabled());
        assertEquals("获取验证码", text(login, R.id.materialButton_sms_login));
    }

    @Test
    public void loginRulesAndErrors() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This ten-digit number starting with 2 is refused before any request is made, so the
        // toast can be read at once.
        type(login, R.id.textInputEditText_phone, "2380000000");
        login.findViewById(R.id.materialButton_sms_login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // A four-digit code signs in by itself only once the agreement box is checked.
        type(login, R.id.textInputEditText_phone, "13800000000");
        type(login, R.id.verificationCodeEditText_login, "1234");
        // An always-true wait lets queued work run once, so any login request would have reached
        // the server before the null check.
        waitFor(() -> true);
        assertNull(server.lastRequest("api/sys/login"));
        // The code is cleared so that the empty-code refusal below can be reached.
        type(login, R.id.verificationCodeEditText_login, "");

        // The button waits for the agreement box; an empty code is refused.
        assertFalse(login.findViewById(R.id.materialButton_login).isEnabled());
        login.findViewById(R.id.checkbox_protocol).performClick();
        // Checking the agreement box is the only change between the disabled and enabled states of
        // the button.
        assertTrue(login.findViewById(R.id.materialButton_login).isEnabled());
        type(login, R.id.textInputEditText_phone, "13800000000");
        login.findViewById(R.id.materialButton_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // From here the server refuses login with a message. Typing a full code triggers the
        // automatic sign-in again, and that message must reach the toast while the screen stays
        // open.
        answerError("api/sys/login", "验证码错误");
        type(login, R.id.verificationCodeEditText_login, "9999");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // With the server stopped, a failed SMS send shows the network-delay toast instead of a
        // server message.
        server.stop();
        login.findViewById(R.id.materialButton_sms_login).performClick();
        waitFor(() -> "网络延时，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thirdPartySignInFailsWithoutThePlatformApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No platform app is installed under Robolectric. The tap must therefore end with no
        // server call, no closing and no screen started.
        login.findViewById(R.id.imageView_wx_login).performClick();
        // Idling the main looper runs whatever the tap posted before the checks are made.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.lastRequest("api/sys/thirdPartyLogin"));
        assertFalse(login.isFinishing());
        assertNull(started(login));
    }

    @Test
    public void bindingAPhoneFinishesThirdPartySignIn() {
        // These extras describe the third-party account; accountType and uid must reach the server
        // unchanged.
        Intent intent = new Intent().putExtra("name", "微信用户").putExtra("uid", "wx-9")
                .putExtra("gender", "女").putExtra("iconurl", "").putExtra("accountType", "wx_account");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        assertEquals("绑定手机号", text(bind, R.id.barTitle));
        type(bind, R.id.textInputEditText_phone_bind, "13800000000");
        bind.findViewById(R.id.materialButton_sms_login_bind).performClick();
        waitForRequest("api/sms/send");
        type(bind, R.id.verificationCodeEditText_login_bind, "1234");
        // The bind request joins the intent's accountType and uid with the typed phone, sent as
        // mobile.
        bind.findViewById(R.id.materialButton_login_bind).performClick();
        JsonObject sent = waitForRequest("api/sys/thirdPartyLogin").json();
        assertEquals("wx_account", sent.get("accountType").getAsString());
        assertEquals("wx-9", sent.get("uid").getAsString());
        assertEquals("13800000000", sent.get("mobile").getAsString());
        // Success opens MainActivity and saves is_login, and the member index is then fetched.
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(bind));
        assertTrue(SpUtil.getInstance().getBoolean("is_login"));
        waitForRequest("api/member/mine/index");
    }

    @Test
    public void bindPhoneRulesAndFailure() {
        // Built without extras, so this screen has no third-party account data.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        type(bind, R.id.textInputEditText_phone_bind, "13800000000");
        // An empty code is reported even though the phone is valid. Once a code is present, the
        // seven-digit phone is refused.
        bind.findViewById(R.id.materialButton_login_bind).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.textInputEditText_phone_bind, "1380000");
        type(bind, R.id.verificationCodeEditText_login_bind, "1234");
        bind.findViewById(R.id.materialButton_login_bind).performClick();
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());

        // The server's refusal is shown and the progress dialog closes.
        answerError("api/sys/thirdPartyLogin", "验证码已失效");
        type(bind, R.id.textInputEditText_phone_bind, "13800000000");
        bind.findViewById(R.id.materialButton_login_bind).performClick();
        waitFor(() -> "验证码已失效".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog shown for the request must also be dismissed when the server answers
        // with an error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A stopped server gives the generic login-failed toast instead of a server message.
        server.stop();
        type(bind, R.id.textInputEditText_phone_bind, "13800000000");
        bind.findViewById(R.id.materialButton_login_bind).performClick();
        waitFor(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
