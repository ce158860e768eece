/*
 * Drives the checkout's pay sheet, SelectPayFragment, shown on a bare activity with price and pay
 * amount 100.00 and a Huabei balance of 500.00. The sheet reports the chosen pay code and
 * instalment count through its save listener, which the tests capture in two fields; a null code
 * means nothing was chosen. Choosing Huabei instalments and committing posts the pay amount to
 * stageDetails and opens a child SelectStagingFragment, and the plan chosen there is what the
 * listener receives. Each test first stores user_id and card level "1" for the member hints.
 */
package com.brisaza.zhubaobei.productdetail;

import static com.brisaza.zhubaobei.productdetail.Ui.click;
import static com.brisaza.zhubaobei.productdetail.Ui.idle;
import static com.brisaza.zhubaobei.productdetail.Ui.str;
import static com.brisaza.zhubaobei.productdetail.Ui.tapRow;
import static com.brisaza.zhubaobei.productdetail.Ui.text;
import static com.brisaza.zhubaobei.productdetail.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.model.result.Staging.BodyBean.STAGING;
import com.brisaza.zhubaobei.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Pay for an order: the pay sheet and the Huabei instalment sheet the checkout opens. */
public class PaySheetsTest extends ServerTest {

    /**
     * Written only by the save listener. JUnit builds a new test instance for each test method, so
     * these start null every time.
     */
    private String payCode;
    private STAGING staging;

    @Before
    public void member() {
        SpUtil.getInstance().putString("user_id", "1");
        SpUtil.getInstance().putString("card_level", "1");
    }

    /** Opened the way the checkout opens it: price, amount, Huabei shown or not, instalments or not. */
    private SelectPayFragment open(boolean hasStaging, boolean hbHidden) {
        // The activity only hosts the sheet; every input the sheet uses is set through setters
        // before show.
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SelectPayFragment f = new SelectPayFragment();
        f.setPrice("100.00");
        f.setPayAmount("100.00");
        f.setHbBalance("500.00");
        f.setHasStaging(hasStaging);
        f.setHbHidden(hbHidden);
        f.setSaveListener((code, s) -> {
            payCode = code;
            staging = s;
        });
        f.show(a.getSupportFragmentManager(), "selectPayFragment");
        // show only schedules the fragment transaction, so idle is called first to make getView
        // non-null when the caller reads it.
        idle();
        return f;
    }

    @Test
    public void chosenPayWayGoesBackToCheckout() {
        SelectPayFragment f = open(false, false);
        View v = f.getView();
        assertEquals("100.00", text(v, R.id.price));
        // Before any pay way is picked the button reads 免费领取, and picking WeChat turns it into
        // 去支付.
        assertEquals("免费领取", text(v, R.id.commit));
        assertEquals(View.GONE, v.findViewById(R.id.hbStagingPayLayout).getVisibility());
        click(v, R.id.wxPayLayout);
        assertEquals("去支付", text(v, R.id.commit));
        click(v, R.id.commit);
        assertEquals("wx", payCode);
        // A plain pay way reports STAGING.S_0 with its code, and the sheet dismisses itself, which
        // leaves it with no fragment manager.
        assertEquals(STAGING.S_0, staging);
        assertNull(f.getFragmentManager());
    }

    @Test
    public void chosenInstalmentCountGoesBackToCheckout() {
        SelectPayFragment f = open(true, false);
        click(f.getView(), R.id.hbStagingPayLayout);
        click(f.getView(), R.id.commit);
        // The stageDetails request carries the sheet's pay amount.
        assertEquals("100.00", str(waitForRequest("api/order/stageDetails").json(), "payAmount"));
        SelectStagingFragment s = (SelectStagingFragment) f.getChildFragmentManager().findFragmentByTag("selectStagingFragment");
        RecyclerView plans = s.getView().findViewById(R.id.recyclerView_hb_staging);
        // Plans arrive asynchronously, so the test waits for three rows; row 1 shows its
        // per-period amount times 6 periods.
        waitFor(() -> plans.getAdapter().getItemCount() == 3);
        assertEquals("104.50元 × 6期", text(Ui.row(plans, 1), R.id.textView_hb_staging_list_title));
        tapRow(plans, 1);
        click(s.getView(), R.id.hb_staging_pay_now);
        assertEquals("hbStaging", payCode);
        // Tapping the 6-period row and then pay now reports hbStaging with S_6.
        assertEquals(STAGING.S_6, staging);
    }

    @Test
    public void payWayRules() {
        // Without Huabei the sheet starts on Alipay and shows no Huabei row or amount hints.
        SelectPayFragment f = open(false, true);
        View v = f.getView();
        assertEquals(View.GONE, v.findViewById(R.id.hbPayLayout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.textView_ali_hint).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.textView_vip_hint).getVisibility());
        click(v, R.id.commit);
        assertEquals("ali", payCode);

        // Members see what they pay; level 3 names 4000.
        SpUtil.getInstance().putString("card_level", "3");
        // The card level is changed before the new sheet opens, so that sheet shows the level-3
        // member hint.
        v = open(false, false).getView();
        assertEquals("需支付100.00元，会员可免押金4000元", text(v, R.id.textView_vip_hint));
        assertEquals("需支付100.00元", text(v, R.id.textView_wx_hint));
    }

    @Test
    public void instalmentPlanErrors() {
        // 0601: no plans for this amount, the sheet closes; any failure shows its message.
        answer("api/order/stageDetails", "{\"header\":{\"errcode\":\"0601\",\"errmsg\":\"金额不支持分期\"},\"body\":null}");
        SelectPayFragment f = open(true, false);
        click(f.getView(), R.id.hbStagingPayLayout);
        click(f.getView(), R.id.commit);
        waitFor(() -> "金额不支持分期".equals(toast()));
        idle();
        // After the error the staging sheet is gone, and the listener never ran.
        assertNull(f.getChildFragmentManager().findFragmentByTag("selectStagingFragment"));
        assertNull(payCode);

        // An empty plan list leaves nothing to pay with: pay now keeps the sheet and chooses nothing.
        answer("api/order/stageDetails", "[]");
        f = open(true, false);
        click(f.getView(), R.id.hbStagingPayLayout);
        click(f.getView(), R.id.commit);
        // Only the request is awaited here, because an empty list gives no rows to wait for.
        waitForRequest("api/order/stageDetails");
        SelectStagingFragment s = (SelectStagingFragment) f.getChildFragmentManager().findFragmentByTag("selectStagingFragment");
        click(s.getView(), R.id.hb_staging_pay_now);
        assertNull(payCode);
        // The staging sheet stays attached because nothing could be chosen.
        assertTrue(s.isAdded());
    }
}
