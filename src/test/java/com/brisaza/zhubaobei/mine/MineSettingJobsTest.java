/*
 * Robolectric tests for the settings screen, run against the test server and a LitePal database
 * holding the user row. Before each test a session is set up in SpUtil and one User is saved.
 * Tests then open SettingActivity, click entries, and check the started intents, the toasts, the
 * dialogs and what is left in SpUtil and the database afterwards. Log-out and account deletion
 * both pass through a confirm dialog, and deletion also needs the server's reply.
 */
package com.brisaza.zhubaobei.mine;

import static com.brisaza.zhubaobei.mine.MineMessageJobsTest.text;
import static com.brisaza.zhubaobei.mine.MineOrderJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.mine.setting.SettingActivity;
import com.brisaza.zhubaobei.model.User;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;

import java.io.File;
import java.nio.file.Files;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (about, legal pages, push, service phone, app version), log out or delete the account. */
public class MineSettingJobsTest extends ServerTest {

    private SettingActivity screen;

    /**
     * Saves a token, login flag and user id, plus a LitePal User row. The log-out and delete tests
     * later check that each of these was cleared.
     */
    @Before
    public void signIn() {
        SpUtil.getInstance().putString("user_id", "1");
        SpUtil.getInstance().putString("access_token", "t");
        SpUtil.getInstance().putBoolean("is_login", true);
        User user = new User();
        user.setUserId("1");
        user.setNickName("张三");
        user.setAvatar("");
        user.save();
    }

    /**
     * The phone field is filled from a server reply, so text there marks the screen as loaded.
     */
    private void open() {
        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.phone).length() > 0);
    }

    /**
     * Clicks the entry and returns the "url" extra of the activity it started. If no activity was
     * started, getNextStartedActivity returns null and this throws.
     */
    private String opened(int id) {
        click(screen.findViewById(id));
        return shadowOf(screen).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void settings() {
        open();
        assertEquals("张三", text(screen.getWindow().getDecorView(), R.id.textView_settings_user_name));
        assertEquals("1.0.0", text(screen.getWindow().getDecorView(), R.id.latestVersion));
        // The about and legal pages are server URLs built on CommonUtil.getBaseUrl(), while the
        // privacy page is a bundled asset file.
        assertEquals(CommonUtil.getBaseUrl() + "h5/common/goGetCompanyIntro?plateForm=member", opened(R.id.aboutLayout));
        assertEquals(CommonUtil.getBaseUrl() + "h5/common/goLawStatement?plateForm=member", opened(R.id.lawLayout));
        assertEquals("file:///android_asset/privacy_agreement_zbb.html", opened(R.id.privacyLayout));

        // Unchecking the switch stops push and writes false under "JPush1". The read uses a
        // default of true, so false can only come from the value written.
        Switch push = screen.findViewById(R.id.btnSwitch);
        push.setChecked(false);
        assertTrue(JPushInterface.isPushStopped(screen));
        assertFalse(SpUtil.getInstance().getBoolean("JPush1", true));
        push.setChecked(true);
        assertFalse(JPushInterface.isPushStopped(screen));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(screen.findViewById(R.id.servicePhone));
        assertEquals("tel:4008000000", shadowOf(screen).getNextStartedActivity().getDataString());

        // With the default version reply, the check finds nothing newer and only shows a toast.
        click(screen.findViewById(R.id.versionLayout));
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** With no stored user row the screen opens with an empty header, which opens an empty profile. */
    @Test
    public void noStoredUser() {
        // Deletes every User row before open(), so the screen and the profile it opens have no
        // stored name.
        DataSupport.deleteAll(User.class);
        open();
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.textView_settings_user_name));
        click(screen.findViewById(R.id.linearLayout_settings_user));
        Intent toProfile = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), toProfile.getComponent().getClassName());
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, toProfile).setup().get();
        assertEquals("", text(profile.getWindow().getDecorView(), R.id.userName));
    }

    @Test
    public void updateTheApp() throws Exception {
        // The apk is a four-byte file in the server's data directory, so a downloaded length of 4
        // shows the whole body arrived.
        String url = server.baseUrl() + "app/zhubaobei.apk";
        new File(data, "app").mkdir();
        Files.write(new File(data, "app/zhubaobei.apk").toPath(), new byte[]{'P', 'K', 3, 4});
        // A reply naming version 1.1.0 with a download URL on the test server makes the version
        // click ask to update; the version name is reused in the dialog text and the saved file
        // name.
        answer("api/member/mine/clientVersion", "{\"version_name\":\"1.1.0\",\"inner_code\":\"2\",\"version_url\":\"" + url + "\"}");
        open();
        click(screen.findViewById(R.id.versionLayout));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("最新版本为：1.1.0，立即更新吗", text(ask.getWindow().getDecorView(), R.id.dialog_content));
        ask.findViewById(R.id.dialog_confirm).performClick();
        // The download is treated as finished when the file was requested and the dialogFragment
        // (the download dialog) has been removed.
        waitFor(() -> server.lastRequest("app/zhubaobei.apk") != null
                && screen.getSupportFragmentManager().findFragmentByTag("dialogFragment") == null);
        File apk = new File(screen.getExternalFilesDir(null), "猪宝贝_1.1.0.apk");
        assertEquals(4, apk.length());
        Intent install = shadowOf(screen).getNextStartedActivity();
        // After the download the screen starts an intent typed as an Android package archive.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void logOut() {
        open();
        click(screen.findViewById(R.id.logoutLayouts));
        // Confirming log-out clears the id, login flag and User row, stops push and finishes the
        // screen; all of this is checked right after the click.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_ok).performClick();
        assertEquals("已退出当前账号", ShadowToast.getTextOfLatestToast());
        assertEquals("", SpUtil.getInstance().getString("user_id"));
        assertFalse(SpUtil.getInstance().getBoolean("is_login"));
        assertNull(DataSupport.findLast(User.class));
        assertTrue(JPushInterface.isPushStopped(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteAccount() {
        open();
        click(screen.findViewById(R.id.cancellation));
        // The confirm sends the deletion request with the stored user id as memberId; the success
        // AlertDialog appears only after the reply.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_ok).performClick();
        assertEquals("1", waitForRequest("api/sys/cancellationUser").json().get("memberId").getAsString());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Only after its positive button is the token cleared and the screen finished.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("", SpUtil.getInstance().getString("access_token"));
        assertNull(DataSupport.findLast(User.class));
        assertTrue(screen.isFinishing());
    }

    /** Open orders block the deletion; a failed version check shows the server's message; signed out, log-out does nothing. */
    @Test
    public void refusalsAndErrors() {
        // Both errors are set before open(), so the deletion refusal and the version-check failure
        // come from the same screen.
        answerError("api/sys/cancellationUser", "有未完成订单");
        answerError("api/member/mine/clientVersion", "版本服务维护中");
        open();
        click(screen.findViewById(R.id.cancellation));
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_confirm_ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The dialog title is the app's own text, not the server's message, and the session stays
        // signed in.
        assertEquals("用户有未完成的订单", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        assertTrue(SpUtil.getInstance().getBoolean("is_login"));
        click(screen.findViewById(R.id.versionLayout));
        waitFor(() -> "版本服务维护中".equals(ShadowToast.getTextOfLatestToast()));
        // With the login flag false, the log-out click opens no dialog, so the latest dialog is
        // the same object as before.
        SpUtil.getInstance().putBoolean("is_login", false);
        Dialog before = ShadowDialog.getLatestDialog();
        click(screen.findViewById(R.id.logoutLayouts));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
