/*
 * Drives ProductDetailActivity against the test server, opened with product id "1" and awaited
 * until its title is filled. Its own helpers click with the main looper idled before and after,
 * read TextViews by id and read JsonObject strings, while signIn stores the login flag, user id
 * and access token in SpUtil for the signed-in paths. Tests cover the detail fields, collecting,
 * sharing, the cart, reserving an out-of-stock item, calling customer service, sending guests to
 * sign in, the member and hot-sale price rules and a server error toast. Where a case needs other
 * data, answer replaces the canned reply before open.
 */
package com.brisaza.zhubaobei.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.widget.BeautyDialogFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Product detail, collecting, sharing, adding to the cart, reserving, customer service. */
public class ProductJobsTest extends ServerTest {

    /**
     * Called at the start of a test, before open, so the activity is built for a signed-in user;
     * guestIsSentToSignIn leaves it out.
     */
    static void signIn() {
        SpUtil.getInstance().putBoolean("is_login", true);
        SpUtil.getInstance().putString("user_id", "1");
        SpUtil.getInstance().putString("access_token", "t1");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idling before the click lets pending main-thread work finish. Idling after runs what the
     * click posted before the caller checks the result.
     */
    static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String str(JsonObject o, String key) {
        // get returns null for an absent key, so a missing key fails the test with
        // NullPointerException.
        return o.get(key).getAsString();
    }

    private ProductDetailActivity open() {
        ProductDetailActivity a = Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        // The detail loads asynchronously, and a non-empty title means the reply has been bound.
        waitFor(() -> text(a, R.id.title).length() > 0);
        return a;
    }

    @Test
    public void productDetail() {
        ProductDetailActivity a = open();
        // The detail request sends the product id taken from the intent.
        assertEquals("1", str(server.lastRequest("api/prod/prodDetail1").json(), "id"));
        assertEquals("18K金钻石项链", text(a, R.id.title));
        assertEquals(2, ((ViewPager) a.findViewById(R.id.cover)).getAdapter().getCount());
        // The price is shown with one decimal and the old price with none.
        assertEquals("￥2999.0", text(a, R.id.price));
        assertEquals("￥3999", text(a, R.id.old_price));
        assertEquals("租金:", text(a, R.id.rentLabel));
        assertTrue(text(a, R.id.rent_price).startsWith("￥20"));
        assertEquals("以实际重量为准", text(a, R.id.textView_weight));
        assertEquals("12人喜欢", text(a, R.id.collect_count));
        RecyclerView related = a.findViewById(R.id.recyclerView_relate);
        // The related list may be set after the detail, so the test waits for both a non-null
        // adapter and its two items.
        waitFor(() -> related.getAdapter() != null && related.getAdapter().getItemCount() == 2);
    }

    @Test
    public void collect() {
        signIn();
        ProductDetailActivity a = open();
        click(a, R.id.btn_like);
        JsonObject sent = waitForRequest("api/prod/prodCollect").json();
        assertEquals("1", str(sent, "prodId"));
        // Collecting sends status Y for the product, and the like button becomes selected once the
        // reply is handled.
        assertEquals("Y", str(sent, "status"));
        waitFor(() -> a.findViewById(R.id.btn_like).isSelected());
    }

    @Test
    public void shareGoesToTheShareStandIn() {
        signIn();
        ProductDetailActivity a = open();
        // Storage permissions are granted before the share click, which then shows the sheet
        // tagged dialogFragment.
        shadowOf(a).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.imageView_share);
        View sheet = a.getSupportFragmentManager().findFragmentByTag("dialogFragment").getView();
        sheet.findViewById(R.id.weixin).performClick();
        JsonObject sent = waitForRequest("api/member/mine/memberShareSave").json();
        // The WeChat row sends shareWay 1 with the product id.
        assertEquals("1", str(sent, "shareWay"));
        assertEquals("1", str(sent, "id"));
    }

    @Test
    public void addToCartForRent() {
        signIn();
        ProductDetailActivity a = open();
        click(a, R.id.addToCar);
        JsonObject sent = waitForRequest("api/cart/create").json();
        assertEquals("Y", str(sent, "rentFlag"));
        assertEquals("1", str(sent, "prodId"));
        // One item is added for rent, and afterwards a BeautyDialogFragment is shown under the tag
        // dialogFragment.
        assertEquals(1, sent.get("num").getAsInt());
        waitFor(() -> ShadowToast.showedToast("已加入购物车"));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("dialogFragment") instanceof BeautyDialogFragment);
    }

    @Test
    public void reserveWhenOutOfStock() {
        signIn();
        // This reply, with stock 0 and bookFlag N, hides add to cart and leaves the reserve button
        // for the test to use.
        answer("api/prod/prodDetail1", "{\"id\":\"1\",\"prod_name\":\"戒指\",\"thumb_image\":\"a.jpg\",\"stock\":\"0\",\"bookFlag\":\"N\","
                + "\"rent_sale\":\"1\",\"price\":\"100\",\"week_rent_amount\":\"70\",\"week_lease_term\":\"1\"}");
        ProductDetailActivity a = open();
        assertEquals(View.GONE, a.findViewById(R.id.addToCar).getVisibility());
        click(a, R.id.btn_reservation);
        assertEquals("1", str(waitForRequest("api/prod/prodBook").json(), "prodId"));
        waitFor(() -> text(a, R.id.btn_reservation).equals("已预约"));
        // After a booking the button reads 已预约 and is disabled.
        assertFalse(a.findViewById(R.id.btn_reservation).isEnabled());
    }

    @Test
    public void callCustomerService() {
        ProductDetailActivity a = open();
        // CALL_PHONE is granted before the click. The call may start after an asynchronous step,
        // so the test waits for the started activity.
        shadowOf(a).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a, R.id.afterSales);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008000000", call.getDataString());
    }

    @Test
    public void guestIsSentToSignIn() {
        // Without signIn the activity treats the user as a guest.
        ProductDetailActivity a = open();
        click(a, R.id.addToCar);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("请先登录"));
        click(a, R.id.imageView_share);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // No cart request reaches the server for a guest.
        assertNull(server.lastRequest("api/cart/create"));
    }

    @Test
    public void priceRules() {
        signIn();
        SpUtil.getInstance().putBoolean("are_they_members", true);
        ProductDetailActivity a = open();
        // members see no rent
        assertEquals(View.GONE, a.findViewById(R.id.rentLabel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rent_price).getVisibility());
        // The cart badge is filled by its own request, so the test waits for it.
        waitFor(() -> text(a, R.id.textView_car_num).equals("2"));

        // a sale-only hot product: hot price, no rent, no lease button
        answer("api/prod/prodDetail1", "{\"id\":\"2\",\"prod_name\":\"手镯\",\"thumb_image\":\"a.jpg\",\"stock\":\"3\",\"hot_flag\":\"Y\","
                + "\"rent_sale\":\"2\",\"price\":\"500\",\"week_rent_amount\":\"70\",\"week_lease_term\":\"1\"}");
        // A count of 120 shows as 99+ on the badge.
        answer("api/cart/nums", "{\"nums\":\"120\"}");
        ProductDetailActivity b = open();
        // hot_flag Y labels the price 爆款价, and rent_sale 2 leaves only the buy button.
        assertEquals("爆款价:", text(b, R.id.sale_price_out_label));
        assertEquals(View.GONE, b.findViewById(R.id.addToCar).getVisibility());
        assertEquals(View.GONE, b.findViewById(R.id.rentLabel).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.btn_buy).getVisibility());
        waitFor(() -> text(b, R.id.textView_car_num).equals("99+"));
    }

    @Test
    public void serverErrorIsShown() {
        answerError("api/prod/prodDetail1", "商品已下架");
        // Built directly rather than through open, because the title never fills when the detail
        // request fails.
        Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("id", "9")).setup();
        waitFor(() -> ShadowToast.showedToast("商品已下架"));
    }
}
