/*
 * Tests InvitationActivity with Robolectric against the server that ServerTest runs. A signed-in
 * member opens the share sheet, shares to one channel, copies the invitation link and calls
 * customer service. A guest is sent to LoginActivity only once. The checks look at requests the
 * server received, the clipboard and the intents the screen started.
 */
package com.brisaza.zhubaobei.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Inviting friends: InvitationActivity and its share sheet. */
public class InviteJobsTest extends ServerTest {

    @Test
    public void inviteFriends() {
        // is_login and user_id mark a signed-in member; without them the screen sends the user to
        // LoginActivity, as the second test shows.
        SpUtil.getInstance().putBoolean("is_login", true);
        SpUtil.getInstance().putString("user_id", "1");
        InvitationActivity a = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        // Opening the screen requests the invite points.
        waitForRequest("api/invite/invitePoint");
        // Granting these lets the share and call paths run without permission requests.
        shadowOf(a).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
        a.findViewById(R.id.invitation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is a dialog fragment found by its tag. Fragment transactions commit
        // asynchronously, so it can only be found after the looper idles.
        View sheet = a.getSupportFragmentManager().findFragmentByTag("dialogFragment").getView();
        assertEquals("邀请您的好友", ((TextView) sheet.findViewById(R.id.shareTitle)).getText().toString());
        // This sheet hides the circle option.
        assertEquals(View.GONE, sheet.findViewById(R.id.circle).getVisibility());
        sheet.findViewById(R.id.weixin).performClick();
        // Sharing records the invitation through this request.
        waitForRequest("api/invite/memberInviteSave");
        // copying the link copies the invitation link
        a.findViewById(R.id.invitation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.getSupportFragmentManager().findFragmentByTag("dialogFragment").getView().findViewById(R.id.link).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor(() -> clip.hasPrimaryClip());
        // The copied text is the base URL followed by the invite path and the invite id.
        assertEquals(CommonUtil.getBaseUrl() + "h5/invite/memberInviteUrl?inviteId=81", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // customer service
        a.findViewById(R.id.ivRight).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The intent dials the service number directly with ACTION_CALL, which needs the
        // CALL_PHONE permission granted above.
        assertEquals("tel:4008000000", call.getDataString());
    }

    /** A guest is sent to sign in once; backing out of the login screen leaves the invitation screen. */
    @Test
    public void guestIsSentToSignIn() {
        ActivityController<InvitationActivity> c = Robolectric.buildActivity(InvitationActivity.class).setup();
        InvitationActivity a = c.get();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Cycling back to resumed acts like returning from the login screen, and no second login
        // intent may be started.
        c.pause().stop().restart().start().resume();
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
