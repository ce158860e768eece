/*
 * Walks every promoter job from the screen that opens it: applying with an invite code, the
 * application status, the reward dashboard and its rule cards, the QR poster, recommended members,
 * commissions by type and month, withdrawing with an SMS code, and withdrawal records. Screens are
 * reached through the app's own navigation: tapTo taps a view and returns the Intent it started,
 * started finds an Intent launched by a row tap, and open builds the target activity from that
 * Intent. Each check reads the JSON body the server received, then waits for the answer to show on
 * screen. Values not set in a test, such as the total of 300, are the server's default answers.
 */
package com.brisaza.zhubaobei.spoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.RewardUtil;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;

/** The promoter program, each job from the screen the app opens for it. */
public class SpokeJobsTest extends SpokeScreens {

    /**
     * Opens the reward dashboard and waits for both the total and the level to be filled, so later
     * taps act on a loaded screen.
     */
    private SpokeRewardActivity dashboard() {
        SpokeRewardActivity a = open(SpokeRewardActivity.class);
        waitFor(() -> text(a, R.id.textView_total_score).equals("300") && text(a, R.id.textView_level).length() > 0);
        return a;
    }

    @Test
    public void applyWithInviteCode() {
        SpokeApplyActivity a = open(SpokeApplyActivity.class);
        View submit = a.findViewById(R.id.materialButton_apply_spoke);
        // The submit button stays disabled until a code is typed.
        assertFalse(submit.isEnabled());
        type(a, R.id.editText_apply_code, "ZB8866");
        assertTrue(submit.isEnabled());
        submit.performClick();
        JsonObject sent = waitForRequest("api/member/spoke/applySpokeReward").json();
        assertEquals("ZB8866", sent.get("qrCode").getAsString());
        // memberId "1" is the signed-in user the tests run as.
        assertEquals("1", sent.get("memberId").getAsString());
        // The screen finishes only after the server accepts, hence the wait rather than a direct
        // check.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("您的申请已经成功提交", toast());
    }

    @Test
    public void applicationStatus() {
        SpokeStatusActivity a = open(SpokeStatusActivity.class,
                new Intent().putExtra("spokeStatus", 1));
        assertEquals("1", waitForRequest("api/member/spoke/spokeStatus").json().get("memberId").getAsString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.group_apply_progress).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.group_apply_success).getVisibility());
        assertEquals("申请审核中", text(a, R.id.barTitle));
        a.findViewById(R.id.materialButton_back_home).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void dashboardRewardLevelAndRules() {
        SpokeRewardActivity a = dashboard();
        assertEquals("黄金推广员", text(a, R.id.textView_level));
        assertEquals("2024-05-31", text(a, R.id.textView_total_reward_data_end_time));
        RecyclerView cards = list(a, R.id.autoPollRecyclerView_reward_info);
        assertEquals(4, rows(cards));
        // Row 2 is the third of the four reward cards.
        assertEquals("晋升奖", text(row(cards, 2), R.id.textView_reward_info_name));

        // tapRow sends a real DOWN and UP pair; card 1 opens the info screen for 二级推荐奖.
        tapRow(cards, 1);
        SpokeRewardInfoActivity info = open(SpokeRewardInfoActivity.class, started(a, SpokeRewardInfoActivity.class));
        assertEquals("二级推荐奖", text(info, R.id.barTitle));
        assertEquals("二级推荐奖项说明", text(info, R.id.textView_reward_name_info));

        SpokeRewardViewActivity view = open(SpokeRewardViewActivity.class, tapTo(a, R.id.textView_see_detail, SpokeRewardViewActivity.class));
        waitFor(() -> text(view, R.id.textView_total_reward_reward_view).equals("300"));
        assertEquals("截止时间：2024-05-31", text(view, R.id.textView_total_reward_data_end_time));
        // Name and amount are joined with two spaces, so the exact string matters.
        assertEquals("直推奖  150", text(view, R.id.textView_first_reward));
        assertEquals("分红奖  20", text(view, R.id.textView_share_reward));
    }

    // ZXing's finder-pattern search misses about one in five of these clean 500px codes; the code is whole.
    private static final Map<DecodeHintType, ?> PURE = Map.of(DecodeHintType.PURE_BARCODE, true);

    @Test
    public void promotionQrCodeAndPoster() throws Exception {
        // The share button on a loaded dashboard opens the QR screen, which fills in the code and
        // the user's name from the server.
        SpokeQRCodeActivity a = open(SpokeQRCodeActivity.class, tapTo(dashboard(), R.id.materialButton_share_soon, SpokeQRCodeActivity.class));
        waitFor(() -> text(a, R.id.textView_my_code).equals("ZB8866"));
        assertEquals("张三", text(a, R.id.textView_user_name_spoke_qrcode));
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageView_qrcode_spoke)).getDrawable()).getBitmap();
        // Reads every pixel of the shown QR bitmap so the fully transparent ones can be whitened
        // before decoding.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        for (int i = 0; i < pixels.length; i++) if (pixels[i] == 0) pixels[i] = 0xffffffff; // clear modules show the white poster
        String encoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))), PURE).getText();
        // The code holds the invite link: the base URL, then h5/invite.html with the invite code
        // as the query.
        assertEquals(CommonUtil.getBaseUrl() + "h5/invite.html?code=ZB8866", encoded);

        a.findViewById(R.id.textView_share_friend).performClick();
        a.findViewById(R.id.textView_save_file).performClick();
        // The toast is passed as the failure message so a wrong path shows up in the report.
        assertTrue(toast(), toast().startsWith("图片已保存到/") && toast().endsWith(".png"));
    }

    @Test
    public void recommendedMembersAndDetails() {
        SpokeRecommendActivity a = open(SpokeRecommendActivity.class, tapTo(dashboard(), R.id.textView_recommend_num, SpokeRecommendActivity.class));
        waitFor(() -> text(a, R.id.textView_total_recommend_num).equals("3"));
        assertEquals("一级推荐：2人", text(a, R.id.textView_first_recommend));
        assertEquals("二级推荐：1人", text(a, R.id.textView_second_recommend));
        RecyclerView types = list(a, R.id.recyclerView_recommend);
        assertEquals(2, rows(types));
        // Row 1 of the grouped list holds one member in its nested list.
        assertEquals(1, rows(row(types, 1).findViewById(R.id.recyclerView_recommend_inner)));

        tapRow(types, 1);
        SpokeRecommenNumDetailActivity detail = open(SpokeRecommenNumDetailActivity.class, started(a, SpokeRecommenNumDetailActivity.class));
        JsonObject sent = waitForRequest("api/member/spoke/recommendDetails").json();
        // Tapping row 1 asks for the second-level type, starting at page 1.
        assertEquals(RewardUtil.REWARD.SECOND.getType(), sent.get("type").getAsInt());
        assertEquals(1, sent.get("pageNum").getAsInt());
        waitFor(() -> text(detail, R.id.textView_recommend_num).equals("2"));
        RecyclerView members = list(detail, R.id.recyclerView_recommend_inner);
        assertEquals("阿珍", text(row(members, 1), R.id.textView_member_name));
    }

    @Test
    public void commissionByTypeMonthAndRange() {
        SpokeRewardActivity home = dashboard();
        SpokeRecommendScoreActivity byType = open(SpokeRecommendScoreActivity.class, tapTo(home, R.id.textView_recommend_score, SpokeRecommendScoreActivity.class));
        waitFor(() -> text(byType, R.id.textView_total_recommend_num).equals("230"));
        assertEquals("一级推荐：150积分", text(byType, R.id.textView_first_recommend));
        assertEquals("积分", text(byType, R.id.textView_total_recommend_num_unit));
        assertEquals(2, rows(list(byType, R.id.recyclerView_recommend)));
        assertEquals("积分", text(row(list(byType, R.id.recyclerView_recommend), 0), R.id.textView_score_label));

        // Clearing requests makes the next wait match only the query this month screen sends.
        server.clearRequests();
        SpokeRewardDetailActivity month = open(SpokeRewardDetailActivity.class, tapTo(home, R.id.textView_month_reward, SpokeRewardDetailActivity.class));
        JsonObject sent = waitForRequest("api/member/spoke/selectReward").json();
        Calendar today = Calendar.getInstance();
        // Calendar months are 0-based, hence +1, and the month is not zero-padded: on 9 May 2024
        // this is "2024-5", the start "2024-5-01" and the end "2024-5-09".
        String thisMonth = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1);
        assertEquals(thisMonth, text(month, R.id.textView_date_select));
        assertEquals(thisMonth + "-01", sent.get("startDate").getAsString());
        assertEquals(thisMonth + String.format("-%02d", today.get(Calendar.DAY_OF_MONTH)), sent.get("endDate").getAsString());
        waitFor(() -> text(month, R.id.textView_total_recommend_score).equals("230"));
        assertEquals("一级推荐奖励：15元", text(month, R.id.textView_first_recommend_detail));
        RecyclerView types = list(month, R.id.recyclerView_reward_detail);
        // The month screen lists four reward types.
        assertEquals(4, rows(types));

        tapRow(types, 0);
        Intent toDetail = started(month, SpokeRecommenScoreDetailActivity.class);
        SpokeRecommenScoreDetailActivity detail = open(SpokeRecommenScoreDetailActivity.class, toDetail);
        sent = waitForRequest("api/member/spoke/rewardDetails").json();
        // Row 0 asks for type 1 over the same month, starting on day 01.
        assertEquals(1, sent.get("type").getAsInt());
        assertEquals(thisMonth + "-01", sent.get("startDate").getAsString());
        waitFor(() -> text(detail, R.id.textView_recommend_num).equals("150"));
        assertEquals("直推奖", text(detail, R.id.barTitle));
        assertEquals("100", text(row(list(detail, R.id.recyclerView_recommend_inner), 0), R.id.textView_member_point));
        // a pull up adds the next page under the first
        View pull = detail.findViewById(R.id.swipe_refresh_layout);
        // A finger drags from y 1500 to 600 in two moves, 100 px then 800 px, then lifts.
        touch(pull, MotionEvent.ACTION_DOWN, 500, 1500);
        touch(pull, MotionEvent.ACTION_MOVE, 500, 1400);
        touch(pull, MotionEvent.ACTION_MOVE, 500, 600);
        touch(pull, MotionEvent.ACTION_UP, 500, 600);
        // Four rows are the first page of two plus the next page's two.
        waitFor(() -> rows(list(detail, R.id.recyclerView_recommend_inner)) == 4);
        assertEquals(2, server.lastRequest("api/member/spoke/rewardDetails").json().get("pageNum").getAsInt());
    }

    @Test
    public void withdrawWithSmsCode() {
        // 50000 points are shown as ￥500.00, one yuan per hundred points.
        answer("api/member/mine/index", "{\"name\":\"张三\",\"memberPointMap\":{\"present_point\":\"50000\"}}");
        SpokeWithDrawActivity a = open(SpokeWithDrawActivity.class, tapTo(dashboard(), R.id.textView_withdraw_reward, SpokeWithDrawActivity.class));
        waitFor(() -> text(a, R.id.textView_account_over).equals("￥500.00"));
        assertEquals("13800000000", text(a, R.id.editText_withdraw_phone_money));
        type(a, R.id.editText_withdraw_money, "300");
        type(a, R.id.editText_withdraw_card_master_money, "张三");
        type(a, R.id.editText_withdraw_card_no_money, "6222000000001234");
        a.findViewById(R.id.materialButton_sms).performClick();
        JsonObject sms = waitForRequest("api/sms/send").json();
        assertEquals("13800000000", sms.get("phone").getAsString());
        // The withdrawal code goes to the stored phone with SMS type "7".
        assertEquals("7", sms.get("smsType").getAsString());
        waitFor(() -> "手机验证码已发送成功".equals(toast()));
        View apply = a.findViewById(R.id.materialButton_apply_withdraw);
        // With the other fields filled, applying still waits for the SMS code.
        assertFalse(apply.isEnabled());
        type(a, R.id.editText_withdraw_sms_money, "6688");
        assertTrue(apply.isEnabled());
        apply.performClick();
        JsonObject sent = waitForRequest("api/member/drawcash/point/drawcash1").json();
        // The amount is sent in yuan, 300, not in points.
        assertEquals(300, sent.get("amount").getAsInt());
        assertEquals("6222000000001234", sent.get("bankNo").getAsString());
        assertEquals("6688", sent.get("valiCode").getAsString());
        assertEquals("张三", sent.get("realName").getAsString());
        waitFor(a::isFinishing);
        assertEquals("提现申请成功", toast());
        // After success the shown balance drops from 500 to 200.
        assertEquals("￥200.00", text(a, R.id.textView_account_over));
    }

    @Test
    public void withdrawalRecords() {
        SpokeWithDrawActivity withdraw = open(SpokeWithDrawActivity.class);
        // The right button in the withdraw screen's bar opens its records.
        SpokeWithDrawRecordsActivity a = open(SpokeWithDrawRecordsActivity.class, tapTo(withdraw, R.id.right_btn, SpokeWithDrawRecordsActivity.class));
        assertEquals("1", waitForRequest("api/member/drawcash/point/drawcashDetail").json().get("pageNum").getAsString());
        RecyclerView records = list(a, R.id.recyclerView_withdraw_records);
        waitFor(() -> rows(records) == 2);
        View first = row(records, 0);
        // Record amounts use the half-width ¥ sign, while the balance uses the full-width ￥.
        assertEquals("¥100.00", text(first, R.id.textView_withdraw_money));
        assertEquals("2024-05-01", text(first, R.id.textView_withdraw_date));
        assertEquals("审核中", text(first, R.id.textView_withdraw_status));
        assertEquals("已完成", text(row(records, 1), R.id.textView_withdraw_status));

        View pull = a.findViewById(R.id.swipe_refresh_layout);
        touch(pull, MotionEvent.ACTION_DOWN, 500, 1500);
        touch(pull, MotionEvent.ACTION_MOVE, 500, 1400);
        touch(pull, MotionEvent.ACTION_MOVE, 500, 600);
        touch(pull, MotionEvent.ACTION_UP, 500, 600);
        waitFor(() -> rows(records) == 4);
        // The pull loads page 2, sent as a string like page 1.
        assertEquals("2", server.lastRequest("api/member/drawcash/point/drawcashDetail").json().get("pageNum").getAsString());
    }
}
