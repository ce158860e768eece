/*
 * Checks the rules the promoter screens keep at their edges, each time against a server answer set
 * up in the test: an approved status, date ranges from the time picker, withdrawal amounts, the
 * SMS countdown under a controlled clock, empty lists with their footer text, and business and
 * network errors. A date range is returned from the picker as an activity result and fed back to
 * the month screen with receiveResult, and sent reads what that screen then queried. The withdraw
 * checks type into every field and watch the apply button's enabled state, which needs all four
 * fields and an amount that is in whole hundreds and within the balance.
 */
package com.brisaza.zhubaobei.spoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.utils.RewardUtil;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zyyoona7.picker.DatePickerView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The rules the promoter jobs rest on: status, date ranges, amounts, the SMS countdown, empty lists, errors. */
public class SpokeRulesTest extends SpokeScreens {

    /**
     * The month reward query, shared by the date range checks, the empty list check and sent.
     */
    private static final String REWARD = "api/member/spoke/selectReward";

    /** An approved application shows the success state, without a way back. */
    @Test
    public void approvedStatus() {
        // Status "3" from the server overrides the 1 passed in the Intent.
        answer("api/member/spoke/spokeStatus", "{\"spokeStatus\":\"3\"}");
        SpokeStatusActivity a = open(SpokeStatusActivity.class, new Intent().putExtra("spokeStatus", 1));
        waitFor(() -> a.findViewById(R.id.group_apply_success).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.group_apply_progress).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.back).getVisibility());
        assertEquals("申请成功", text(a, R.id.barTitle));
    }

    /** Turns the picker's wheels as a finger would. */
    private static void turn(Activity picker, int year, int month, int day) {
        DatePickerView p = picker.findViewById(R.id.datePickerView_time);
        p.setSelectedYear(year);
        p.setSelectedMonth(month);
        p.setSelectedDay(day);
        // Calls the day wheel's change listener directly, old value 1, so the screen hears a turn
        // ending on the chosen day and updates the field being picked.
        shadowOf(p.getDayWv()).getOnValueChangeListener().onValueChange(p.getDayWv(), 1, day);
    }

    private String sent(String key) {
        // Reads a field from the last month query; it throws if none was sent.
        return server.lastRequest(REWARD).json().get(key).getAsString();
    }

    /** Day mode needs an end day; a range is sent as picked, a past month ends on its last day, this month today. */
    @Test
    public void dateRanges() {
        SpokeRewardDetailActivity month = open(SpokeRewardDetailActivity.class);
        waitForRequest(REWARD);
        Intent toPicker = tapTo(month, R.id.textView_date_select, SpokeTimeSelectActivity.class);
        SpokeTimeSelectActivity picker = open(SpokeTimeSelectActivity.class, toPicker);
        // The picker opens in month mode with the month it was given under "time".
        assertEquals(toPicker.getStringExtra("time"), text(picker, R.id.textView_time_start));
        assertEquals(View.GONE, picker.findViewById(R.id.textView_time_end).getVisibility());
        // Switching to day mode shows the end field.
        picker.findViewById(R.id.textView_time_type_select).performClick();
        assertEquals(View.VISIBLE, picker.findViewById(R.id.textView_time_end).getVisibility());
        picker.findViewById(R.id.right_btn).performClick();
        // Confirming without an end day toasts and keeps the picker open.
        assertEquals("请选择结束时间", toast());
        assertFalse(picker.isFinishing());
        picker.findViewById(R.id.textView_time_start).performClick();
        // Months are 1-based here: 2024, 1, 5 is 5 January 2024.
        turn(picker, 2024, 1, 5);
        picker.findViewById(R.id.textView_time_end).performClick();
        turn(picker, 2024, 2, 1);
        assertEquals("2024-02-01", text(picker, R.id.textView_time_end));
        picker.findViewById(R.id.right_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        server.clearRequests();
        // receiveResult hands the picker's result to the month screen as if the picker had
        // returned.
        shadowOf(month).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        waitForRequest(REWARD);
        assertEquals("2024-01-05 - 2024-02-01", text(month, R.id.textView_date_select));
        assertEquals("2024-01-05", sent("startDate"));
        assertEquals("2024-02-01", sent("endDate"));
        // Reopening the picker passes the current range back in.
        SpokeTimeSelectActivity again = open(SpokeTimeSelectActivity.class, tapTo(month, R.id.textView_date_select, SpokeTimeSelectActivity.class));
        assertEquals("2024-01-05", text(again, R.id.textView_time_start));
        assertEquals("2024-02-01", text(again, R.id.textView_time_end));

        // A month result for February 2024 gives 2024-02-01 to 2024-02-29, the last day of a leap
        // February.
        shadowOf(month).receiveResult(toPicker, Activity.RESULT_OK,
                new Intent().putExtra("isMonth", true).putExtra("startDate", "2024-02"));
        waitFor(() -> sent("endDate").equals("2024-02-29"));
        assertEquals("2024-02-01", sent("startDate"));
        assertEquals("2024-02", text(month, R.id.textView_date_select));

        Calendar today = Calendar.getInstance();
        // The current month is padded here, so on 9 May 2024 it is "2024-05" and the end is
        // "2024-05-09", today.
        String now = String.format("%d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        shadowOf(month).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("isMonth", true).putExtra("startDate", now));
        waitFor(() -> sent("endDate").equals(now + String.format("-%02d", today.get(Calendar.DAY_OF_MONTH))));

        // A cancelled pick leaves the shown month as it was.
        shadowOf(month).receiveResult(toPicker, Activity.RESULT_CANCELED, null);
        assertEquals(now, text(month, R.id.textView_date_select));
    }

    /** Points show as yuan; the amount must be whole hundreds within the balance; all four fields enable withdrawing. */
    @Test
    public void withdrawAmounts() {
        // 12345 points are ￥123.45, so the hint offers 123.45.
        answer("api/member/mine/index", "{\"memberPointMap\":{\"present_point\":\"12345\"}}");
        SpokeWithDrawActivity a = open(SpokeWithDrawActivity.class);
        waitFor(() -> text(a, R.id.textView_account_over).equals("￥123.45"));
        EditText money = a.findViewById(R.id.editText_withdraw_money);
        assertEquals("可提现123.45", money.getHint().toString());
        View apply = a.findViewById(R.id.materialButton_apply_withdraw);
        type(a, R.id.editText_withdraw_card_master_money, "张三");
        type(a, R.id.editText_withdraw_card_no_money, "6222000000001234");
        type(a, R.id.editText_withdraw_sms_money, "6688");
        // 150 is not whole hundreds: the text turns red and applying stays off.
        type(a, R.id.editText_withdraw_money, "150");
        assertEquals(Color.RED, money.getCurrentTextColor());
        assertFalse(apply.isEnabled());
        // 200 is whole hundreds but over 123.45, so a toast explains and applying stays off.
        type(a, R.id.editText_withdraw_money, "200");
        assertEquals("输入金额超过可提现金额", toast());
        assertFalse(apply.isEnabled());
        type(a, R.id.editText_withdraw_money, "100");
        assertEquals(Color.BLACK, money.getCurrentTextColor());
        assertTrue(apply.isEnabled());
        // Emptying the card number turns applying off again.
        type(a, R.id.editText_withdraw_card_no_money, "");
        assertFalse(apply.isEnabled());

        // Whole hundreds with a zero among the other digits are whole hundreds too.
        answer("api/member/mine/index", "{\"memberPointMap\":{\"present_point\":\"2000000\"}}");
        SpokeWithDrawActivity rich = open(SpokeWithDrawActivity.class);
        waitFor(() -> text(rich, R.id.textView_account_over).equals("￥20000.00"));
        type(rich, R.id.editText_withdraw_card_master_money, "张三");
        type(rich, R.id.editText_withdraw_card_no_money, "6222000000001234");
        type(rich, R.id.editText_withdraw_sms_money, "6688");
        // 10100 is whole hundreds with a zero inside and within ￥20000.00, so it is accepted.
        type(rich, R.id.editText_withdraw_money, "10100");
        assertEquals(Color.BLACK, ((EditText) rich.findViewById(R.id.editText_withdraw_money)).getCurrentTextColor());
        assertTrue(rich.findViewById(R.id.materialButton_apply_withdraw).isEnabled());
    }

    /** The SMS button counts down 60 seconds, sends once meanwhile, then comes back. */
    @Test
    public void smsCountdown() {
        SpokeWithDrawActivity a = open(SpokeWithDrawActivity.class);
        // Work scheduled on the IO scheduler from here on runs inline on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        View sms = a.findViewById(R.id.materialButton_sms);
        sms.performClick();
        // The first click starts at 60 seconds and disables the button.
        assertEquals("60秒后重新获取", text(a, R.id.materialButton_sms));
        assertFalse(sms.isEnabled());
        // One second on, the label reads 59.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("59秒后重新获取", text(a, R.id.materialButton_sms));
        // A click during the countdown and a typed code both leave the button off.
        sms.performClick();
        type(a, R.id.editText_withdraw_sms_money, "6");
        assertFalse(sms.isEnabled());
        // The remaining 59 seconds bring the total to 60 and restore the label and the button.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取验证码", text(a, R.id.materialButton_sms));
        assertTrue(sms.isEnabled());
        // Only the first click sent an SMS request.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("api/sms/send")).count());
    }

    /**
     * Returns the text of the refresh layout's ClassicsFooter, or null when it has none.
     */
    private static String footer(Activity a) {
        ViewGroup refresh = a.findViewById(R.id.swipe_refresh_layout);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof ClassicsFooter) return ((ClassicsFooter) refresh.getChildAt(i)).getText().toString();
        }
        return null;
    }

    @Test
    public void emptyLists() {
        // Zero counts and empty lists make the members screen show its empty state.
        answer("api/member/spoke/selectRecommend", "{\"firstRecommendNum\":\"0\",\"secondRecommendNum\":\"0\","
                + "\"totalRecommendNum\":\"0\",\"firstList\":[],\"secondList\":[]}");
        SpokeRecommendActivity members = open(SpokeRecommendActivity.class);
        waitFor(() -> members.findViewById(R.id.textView_no_recommend).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(list(members, R.id.recyclerView_recommend)));

        answer(REWARD, "{\"totalPoint\":\"0\",\"firstPoint\":\"0\",\"secondPoint\":\"0\",\"upPoint\":\"0\",\"branchPoint\":\"0\","
                + "\"firstMoney\":\"0\",\"secondMoney\":\"0\",\"upMoney\":\"0\",\"branchMoney\":\"0\","
                + "\"firstList\":[],\"secondList\":[],\"upList\":[],\"branchList\":[]}");
        SpokeRewardDetailActivity month = open(SpokeRewardDetailActivity.class);
        waitFor(() -> month.findViewById(R.id.textView_no_recommend_detail).getVisibility() == View.VISIBLE);
        assertEquals("0", text(month, R.id.textView_total_recommend_score));
        assertEquals(0, rows(list(month, R.id.recyclerView_reward_detail)));

        // Although totalNum is 5, the empty member list shows 0 and the footer says there is no
        // more data.
        answer("api/member/spoke/recommendDetails", "{\"totalNum\":\"5\",\"memberList\":[]}");
        Bundle type = new Bundle();
        // The type travels as a Serializable inside a Bundle under "typeBundle".
        type.putSerializable("type", RewardUtil.REWARD.FIRST);
        SpokeRecommenNumDetailActivity detail = open(SpokeRecommenNumDetailActivity.class, new Intent().putExtra("typeBundle", type));
        waitFor(() -> "没有更多数据了".equals(footer(detail)));
        assertEquals("0", text(detail, R.id.textView_recommend_num));

        answer("api/member/drawcash/point/drawcashDetail", "{\"list\":[]}");
        SpokeWithDrawRecordsActivity records = open(SpokeWithDrawRecordsActivity.class);
        waitFor(() -> "没有更多数据了".equals(footer(records)));
        assertEquals(0, rows(list(records, R.id.recyclerView_withdraw_records)));
    }

    /** A business error shows the server's message and keeps the screen; a network failure shows a fixed one. */
    @Test
    public void serverErrors() {
        // The dashboard shows the server's message and leaves the total empty.
        answerError("api/member/spoke/myTotalReward", "推广员资格已取消");
        SpokeRewardActivity home = open(SpokeRewardActivity.class);
        waitFor(() -> "推广员资格已取消".equals(toast()));
        assertEquals("", text(home, R.id.textView_total_score));

        answerError("api/member/spoke/applySpokeReward", "邀请码无效");
        SpokeApplyActivity apply = open(SpokeApplyActivity.class);
        type(apply, R.id.editText_apply_code, "XX");
        apply.findViewById(R.id.materialButton_apply_spoke).performClick();
        waitFor(() -> "邀请码无效".equals(toast()));
        // A refused code keeps the apply screen open.
        assertFalse(apply.isFinishing());

        // With the server stopped, loading and the SMS request fail with fixed messages and the
        // balance shows ￥0.00.
        server.stop();
        SpokeWithDrawActivity withdraw = open(SpokeWithDrawActivity.class);
        waitFor(() -> "访问网络出错".equals(toast()));
        assertEquals("￥0.00", text(withdraw, R.id.textView_account_over));
        withdraw.findViewById(R.id.materialButton_sms).performClick();
        waitFor(() -> "获取验证码失败".equals(toast()));
    }
}
