/*
 * Robolectric tests for withdrawing money to a bank card. They cover the withdrawal form and its
 * balance checks, adding a card when there is none, picking and deleting cards, and setting a
 * withdrawal password through an SMS code. signIn stores the user id, the account phone and the
 * has_txpwd flag in SpUtil. open builds TakeOutMoneyActivity into the shared screen field and
 * waits for its first data, so every test that reads screen must call open first. Adding or
 * picking a card returns to the withdrawal screen as an activity result, which the tests pass back
 * with receiveResult.
 */
package com.brisaza.zhubaobei.mine;

import static com.brisaza.zhubaobei.mine.MineMessageJobsTest.row;
import static com.brisaza.zhubaobei.mine.MineMessageJobsTest.text;
import static com.brisaza.zhubaobei.mine.MineOrderJobsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.mine.setting.AddBankCardActivity;
import com.brisaza.zhubaobei.mine.setting.MoneyAccountActivity;
import com.brisaza.zhubaobei.mine.setting.SetMoneyPwdFragment;
import com.brisaza.zhubaobei.mine.setting.TakeOutMoneyActivity;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdraw points to a bank card (cards: add, pick, delete), setting the withdrawal password. */
public class MineWithdrawJobsTest extends ServerTest {

    /**
     * Set by open and used by every step that touches the withdrawal screen. It stays null in
     * tests that never call open, such as pickAndDeleteCards.
     */
    private TakeOutMoneyActivity screen;

    @Before
    public void signIn() {
        SpUtil.getInstance().putString("user_id", "1");
        // This account number is sent as mobile with a withdrawal and as phone when an SMS code is
        // requested.
        SpUtil.getInstance().putString("account", "13800000000");
        // With has_txpwd true, a withdrawal goes straight to the password dialog.
        // setWithdrawalPassword clears it before open to reach the set-password path.
        SpUtil.getInstance().putBoolean("has_txpwd", true);
    }

    private void open() {
        screen = Robolectric.buildActivity(TakeOutMoneyActivity.class).setup().get();
        // Both the balance text and the bankList request are awaited. The looper is then idled so
        // tasks posted by those replies run before the test goes on.
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.available_money).length() > 0
                && server.lastRequest("api/member/mine/bankList") != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private void passwordDialog(String password) {
        // Fills and confirms whatever dialog was shown last, so it must run right after the step
        // that opens the password dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.password)).setText(password);
        d.findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void withdrawToCard() {
        open();
        // 255 is the balance in yuan. The card row shows only the last four digits, so
        // 6222020000001234 becomes 1234.
        assertEquals("可提现255元，每满100元可提现", text(screen.getWindow().getDecorView(), R.id.available_money));
        assertEquals("卡号：1234", text(screen.getWindow().getDecorView(), R.id.card_number));
        type(screen, R.id.takeoutMoney, "100");
        click(screen.findViewById(R.id.btn_ok));
        passwordDialog("123456");
        // The request carries the typed amount, the full card number, the password from the dialog
        // and the account phone from signIn.
        JsonObject sent = waitForRequest("api/member/drawcash/point/drawcash").json();
        assertEquals("100", sent.get("amount").getAsString());
        assertEquals("6222020000001234", sent.get("bankNo").getAsString());
        assertEquals("123456", sent.get("password").getAsString());
        assertEquals("13800000000", sent.get("mobile").getAsString());
        waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the amount field is emptied.
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.takeoutMoney));
    }

    /** Withdraw-all fills the whole yuan balance; more than it is refused; a refused withdrawal shows why. */
    @Test
    public void amountsAndBalance() {
        open();
        click(screen.findViewById(R.id.btn_get_all_money));
        // Withdraw-all copies the whole 255 balance into the field.
        assertEquals("255", text(screen.getWindow().getDecorView(), R.id.takeoutMoney));
        type(screen, R.id.takeoutMoney, "300");
        click(screen.findViewById(R.id.btn_ok));
        // 300 is over the 255 balance and is refused with a toast, checked here without any wait.
        assertEquals("提现金额不能大于可用余额", ShadowToast.getTextOfLatestToast());
        // The error reply is set only after the refused case. 200 fits the balance, so this
        // attempt reaches the server and its error message becomes the toast.
        answerError("api/member/drawcash/point/drawcash", "提现密码错误");
        type(screen, R.id.takeoutMoney, "200");
        click(screen.findViewById(R.id.btn_ok));
        passwordDialog("000000");
        waitFor(() -> "提现密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Without a card the withdrawal asks for one and the card row adds one, checking the form first. */
    @Test
    public void addCardWhenNone() {
        // An empty card list leaves nothing to withdraw to. The form asks for a card, and the card
        // row opens AddBankCardActivity.
        answer("api/member/mine/bankList", "[]");
        open();
        type(screen, R.id.takeoutMoney, "100");
        click(screen.findViewById(R.id.btn_ok));
        assertEquals("请选择一张银行卡", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.card_select));
        Intent toAdd = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddBankCardActivity.class.getName(), toAdd.getComponent().getClassName());

        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class, toAdd).setup().get();
        // Each row holds a name, card number, mobile and the expected toast. Each case breaks one
        // field, while the other two hold the values used in the final, accepted submit.
        String[][] forms = {{"", "6222020000005678", "13900000000", "请输入持卡人姓名"},
                {"李四", "62220200", "13900000000", "请输入正确的银行卡号"},
                {"李四", "6222020000005678", "2390000000", "请输入正确的手机号"}};
        for (String[] f : forms) {
            type(add, R.id.name, f[0]);
            type(add, R.id.bank_no, f[1]);
            type(add, R.id.mobile, f[2]);
            add.findViewById(R.id.btn_ok).performClick();
            assertEquals(f[3], ShadowToast.getTextOfLatestToast());
        }
        // Only the mobile is retyped, because the last case left the name and card number at their
        // accepted values. Choosing credit makes bankType 2.
        type(add, R.id.mobile, "13900000000");
        add.findViewById(R.id.credit).performClick();
        add.findViewById(R.id.btn_ok).performClick();
        JsonObject sent = waitForRequest("api/member/mine/bankAdd").json();
        assertEquals("2", sent.get("bankType").getAsString());
        assertEquals("李四", sent.get("name").getAsString());
        waitFor(add::isFinishing);
        // The add screen finishes with RESULT_CARD_ADDED. Passing that result back makes the
        // withdrawal screen show the new card's last four digits, 5678.
        assertEquals(TakeOutMoneyActivity.RESULT_CARD_ADDED, shadowOf(add).getResultCode());
        shadowOf(screen).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("卡号：5678", text(screen.getWindow().getDecorView(), R.id.card_number));
    }

    @Test
    public void pickAndDeleteCards() {
        // selectType selectCard opens the list in pick mode, where tapping a row returns that
        // card.
        MoneyAccountActivity cards = Robolectric.buildActivity(MoneyAccountActivity.class,
                new Intent().putExtra("selectType", "selectCard")).setup().get();
        RecyclerView rv = cards.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View card = row(rv, 0);
        assertEquals("工商银行", text(card, R.id.bank_name));
        assertEquals("储蓄卡", text(card, R.id.card_type));
        // A delete asks for confirmation first, and the request then sends the card's id 51.
        card.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        assertEquals("51", waitForRequest("api/member/mine/bankDelete").json().get("id").getAsString());
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 is read again after the delete. Tapping it finishes the screen with
        // RESULT_CARD_SELECTED and the full card number as cardNum.
        row(rv, 0).performClick();
        assertTrue(cards.isFinishing());
        assertEquals(TakeOutMoneyActivity.RESULT_CARD_SELECTED, shadowOf(cards).getResultCode());
        assertEquals("6222020000001234", shadowOf(cards).getResultIntent().getStringExtra("cardNum"));
    }

    @Test
    public void setWithdrawalPassword() {
        // Clearing has_txpwd before open makes the withdrawal ask to set a password instead of
        // showing the password dialog.
        SpUtil.getInstance().putBoolean("has_txpwd", false);
        open();
        type(screen, R.id.takeoutMoney, "100");
        click(screen.findViewById(R.id.btn_ok));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("检测到您未设置提现密码", ((TextView) ask.findViewById(R.id.dialog_title)).getText().toString());
        ask.findViewById(R.id.dialog_confirm).performClick();
        // Idling lets the dialog fragment attach before it is looked up by its tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SetMoneyPwdFragment pwd = (SetMoneyPwdFragment) screen.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        View v = pwd.getView();
        click(v.findViewById(R.id.getCodeBtn));
        // The code is sent to the account phone stored in signIn.
        assertEquals("13800000000", waitForRequest("api/sms/send").json().get("phone").getAsString());
        waitFor(() -> "已发送".equals(text(v, R.id.getCodeBtn)));
        click(v.findViewById(R.id.btn_ok));
        // Confirming with no code typed is stopped with a toast.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A wrong code shows the server's error as a toast. The null answer set afterwards lets
        // code 2468 pass.
        answerError("api/sms/validCode", "验证码错误");
        ((EditText) v.findViewById(R.id.code)).setText("1111");
        click(v.findViewById(R.id.btn_ok));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        answer("api/sms/validCode", "null");
        ((EditText) v.findViewById(R.id.code)).setText("2468");
        click(v.findViewById(R.id.btn_ok));
        assertEquals("2468", waitForRequest("api/sms/validCode").json().get("validateCode").getAsString());
        // After a valid code, a new dialog with a password field replaces the ask dialog. Waiting
        // on both conditions keeps passwordDialog from filling the old dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().findViewById(R.id.password) != null);
        passwordDialog("654321");
        JsonObject sent = waitForRequest("api/member/mine/saveTxPassword").json();
        assertEquals("654321", sent.get("password").getAsString());
        // The password is saved with user id 1 from signIn, and has_txpwd becomes true once it is
        // saved.
        assertEquals("1", sent.get("id").getAsString());
        waitFor(() -> SpUtil.getInstance().getBoolean("has_txpwd"));
    }
}
