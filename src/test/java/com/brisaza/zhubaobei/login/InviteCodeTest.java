/*
 * Drives InviteActivity under Robolectric against the server that ServerTest runs, for a member
 * whose id and token are saved but who has no inviter. Before each test the setup method builds
 * the activity. The tests then type into its code field and click through the static Ui helpers.
 * Finally they read back the request the server got, the latest toast and the is_login flag.
 */
package com.brisaza.zhubaobei.login;

import static com.brisaza.zhubaobei.productdetail.Ui.click;
import static com.brisaza.zhubaobei.productdetail.Ui.str;
import static com.brisaza.zhubaobei.productdetail.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Enter an inviter's code: after sign-in without an inviter, a valid code (or skipping) finishes the login. */
public class InviteCodeTest extends ServerTest {

    private InviteActivity a;
    private View v;

    @Before
    public void signedInWithoutInviter() {
        // The saved member id is what the check request must carry as memberId, so the first test
        // expects "1".
        SpUtil.getInstance().putString("user_id", "1");
        SpUtil.getInstance().putString("access_token", "t1");
        a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // Both tests search this decor view, so it is taken only after setup() has inflated the
        // layout.
        v = a.getWindow().getDecorView();
    }

    @Test
    public void validCodeFinishesLogin() {
        // The verify button starts disabled and turns on only once the field holds text.
        assertFalse(v.findViewById(R.id.materialButton_verify_invite_code).isEnabled());
        ((EditText) v.findViewById(R.id.editText_code_invite)).setText("ABC123");
        assertTrue(v.findViewById(R.id.materialButton_verify_invite_code).isEnabled());
        click(v, R.id.materialButton_verify_invite_code);
        // The posted body is read back to check both the typed code and the saved member id.
        JsonObject sent = waitForRequest("api/member/spoke/checkQrcode").json();
        assertEquals("ABC123", str(sent, "qrCode"));
        assertEquals("1", str(sent, "memberId"));
        // A successful check closes the screen, and is_login must be set by then.
        waitFor(a::isFinishing);
        assertTrue(SpUtil.getInstance().getBoolean("is_login"));
    }

    @Test
    public void inviteCodeRules() {
        // A wrong code or a refused one keeps the screen; clearing empties the field; skipping
        // finishes the login without a code.
        EditText code = v.findViewById(R.id.editText_code_invite);
        // The first check answers false, so the generic wrong-code toast appears. The next answer
        // is an error whose message is shown as it stands.
        answer("api/member/spoke/checkQrcode", "false");
        code.setText("XYZ");
        assertEquals(View.VISIBLE, v.findViewById(R.id.imageView_clear_code_invite).getVisibility());
        click(v, R.id.materialButton_verify_invite_code);
        waitFor(() -> "请输入正确的邀请码".equals(toast()));
        answerError("api/member/spoke/checkQrcode", "邀请码不存在");
        click(v, R.id.materialButton_verify_invite_code);
        waitFor(() -> "邀请码不存在".equals(toast()));
        assertFalse(a.isFinishing());
        // Clearing reverses typing: the field empties, the verify button turns off and the clear
        // icon is hidden.
        click(v, R.id.imageView_clear_code_invite);
        assertEquals("", code.getText().toString());
        assertFalse(v.findViewById(R.id.materialButton_verify_invite_code).isEnabled());
        assertEquals(View.GONE, v.findViewById(R.id.imageView_clear_code_invite).getVisibility());
        // Skipping sends no check: the screen finishes and is_login is set at once.
        click(v, R.id.materialButton_skip_invite);
        assertTrue(a.isFinishing());
        assertTrue(SpUtil.getInstance().getBoolean("is_login"));
    }
}
