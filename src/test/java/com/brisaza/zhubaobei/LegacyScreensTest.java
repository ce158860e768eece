/*
 * Drives screens that no other screen opens, each built straight from Robolectric against the stub
 * server that ServerTest provides. Tests that need a user call signIn first, and any call to
 * answer or answerError must come before the screen loads so that its first fetch sees that body.
 * Each test then waits with waitFor, because replies arrive off the main thread. Sent requests are
 * checked through sent, which waits for the path, or through server.lastRequest, which reads what
 * has already arrived. The helpers host, started, sent and type are shared with other test
 * classes.
 */
package com.brisaza.zhubaobei;

import static com.brisaza.zhubaobei.StartJobsTest.signIn;
import static com.brisaza.zhubaobei.productdetail.Ui.click;
import static com.brisaza.zhubaobei.productdetail.Ui.idle;
import static com.brisaza.zhubaobei.productdetail.Ui.row;
import static com.brisaza.zhubaobei.productdetail.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.common.BeautyApp;
import com.brisaza.zhubaobei.common.WebActivity;
import com.brisaza.zhubaobei.home.HomeFragment;
import com.brisaza.zhubaobei.home.HotProductActivity;
import com.brisaza.zhubaobei.home.ProductListActivity;
import com.brisaza.zhubaobei.home.adapter.GuessLikeAdapter;
import com.brisaza.zhubaobei.invitation.LikeFragment;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.login.RegisterActivity;
import com.brisaza.zhubaobei.mine.CreditActivity;
import com.brisaza.zhubaobei.mine.level.LevelActivity;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.brisaza.zhubaobei.model.result.GuessLike;
import com.brisaza.zhubaobei.model.result.ProductDetail;
import com.brisaza.zhubaobei.productdetail.BuyActivity;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.productdetail.SettleBillActivity;
import com.brisaza.zhubaobei.productdetail.ShoppingCarActivity;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The screens nothing in the app opens, each from its own start: the old home page, a category list, register, the Zhima credit page, the old buy sheet and cart, LikeFragment. */
public class LegacyScreensTest extends ServerTest {

    /**
     * Puts the fragment in a bare FragmentActivity under android.R.id.content. commitNow attaches
     * it at once, so getView is non-null on return, and idle lets posted layout and loading work
     * run first.
     */
    static View host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.getView();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calls made one after another see
     * successive starts. With none queued it throws a NullPointerException instead of returning
     * null.
     */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Waits through ServerTest for a request to the given path and returns its body as JSON, so
     * the field values the screen sent can be asserted.
     */
    static JsonObject sent(ServerTest t, String path) {
        return t.waitForRequest(path).json();
    }

    /**
     * Casts the view to EditText, so an id naming any other widget throws ClassCastException.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    // The old home page: header (slides, activity tops), hot products, cart badge.
    @Test
    public void oldHomePage() {
        signIn();
        View home = host(new HomeFragment());
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        // Both parts are needed: the item count can reach 3 before the header row is bound, and
        // reading the header earlier would give empty text.
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && text(row(rv, 0), R.id.hot_title).length() > 0);
        // Row 0 is the header with slides and activity tops, and rows 1 and 2 are products. Row 2
        // is expected to show the VIP flag.
        View header = row(rv, 0);
        assertEquals("爆款抢购", text(header, R.id.hot_title));
        assertEquals("遇见更好的自己", text(header, R.id.act_info_title));
        assertEquals("18K金钻石项链", text(row(rv, 1), R.id.title));
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.vip_flag).getVisibility());
        // The badge shows the count from the stub's default cart-count answer.
        assertEquals("2", text(home, R.id.car_num));
        Activity a = (Activity) home.getContext();
        // Each click consumes its own intent through getNextStartedActivity or started, so every
        // assertion sees only the start that its click caused.
        row(rv, 1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        click(header, R.id.boom);
        assertEquals(HotProductActivity.class.getName(), started(a));
        click(header, R.id.act_info_image);
        assertEquals("h5/meet", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        click(header, R.id.vip_banner);
        assertEquals(LevelActivity.class.getName(), started(a));
    }

    // Branches: a guest is sent to log in; badge shows 99+ above 99 and hides at 0.
    @Test
    public void oldHomePageGuestAndBadge() {
        // Answered before the fragment loads. 120 is above 99, so the badge shows "99+" rather
        // than the number.
        answer("api/cart/nums", "{\"nums\":\"120\"}");
        signIn();
        View home = host(new HomeFragment());
        waitFor(() -> text(home, R.id.car_num).equals("99+"));
        // With is_login false in SpUtil, the cart tap opens login instead of the cart.
        SpUtil.getInstance().putBoolean("is_login", false);
        click(home, R.id.shopping_car);
        assertEquals(LoginActivity.class.getName(), started((Activity) home.getContext()));
        // The badge is forced visible before the refresh, so waiting for GONE proves that the
        // "refresh_cart_num" event refetched 0 and hid it. The visibility did not merely stay as
        // it was.
        answer("api/cart/nums", "{\"nums\":\"0\"}");
        SpUtil.getInstance().putBoolean("is_login", true);
        home.findViewById(R.id.car_num).setVisibility(View.VISIBLE);
        com.brisaza.zhubaobei.utils.RxBus.getInstance().post("refresh_cart_num");
        waitFor(() -> home.findViewById(R.id.car_num).getVisibility() == View.GONE);
    }

    // A category list, sorted by hot then sales count, and a product liked.
    @Test
    public void categoryProductList() {
        signIn();
        // The extra "name" becomes the bar title, and "id" is sent as prodTypeId.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("id", "5").putExtra("name", "项链")).setup().get();
        assertEquals("项链", text(list.getWindow().getDecorView(), R.id.barTitle));
        JsonObject q = sent(this, "api/prod/list");
        assertEquals("5", q.get("prodTypeId").getAsString());
        // The first query sorts by hot, which is orderBy "1".
        assertEquals("1", q.get("orderBy").getAsString());
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("18K金钻石项链", text(row(rv, 0), R.id.name));

        // The earlier request is cleared so the next sent waits for the query that the sales
        // button triggers. Tapping it re-queries with orderBy "2" and selects the button.
        server.clearRequests();
        click(list.getWindow().getDecorView(), R.id.btn_sales_count);
        assertEquals("2", sent(this, "api/prod/list").get("orderBy").getAsString());
        assertTrue(list.findViewById(R.id.btn_sales_count).isSelected());

        // Liking sends status "Y", and the success toast is expected to mention the points gained.
        row(rv, 0).findViewById(R.id.btn_like).performClick();
        assertEquals("Y", sent(this, "api/prod/prodCollect").get("status").getAsString());
        waitFor(() -> ShadowToast.showedToast("收藏成功 +2积分"));
    }

    // Register with phone, SMS code and password; the new account is signed in.
    @Test
    public void register() {
        // No signIn here, because registering is what signs the account in.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.account, "13900000000");
        click(reg.getWindow().getDecorView(), R.id.getCodeBtn);
        JsonObject sms = sent(this, "api/sms/send");
        assertEquals("13900000000", sms.get("phone").getAsString());
        assertEquals("2", sms.get("smsType").getAsString());
        // After the SMS request the button shows a countdown ending in "s" and stays disabled
        // until it runs out.
        waitFor(() -> text(reg.getWindow().getDecorView(), R.id.getCodeBtn).endsWith("s"));
        assertTrue(!reg.findViewById(R.id.getCodeBtn).isEnabled());

        type(reg, R.id.password, "secret1");
        type(reg, R.id.checkPassword, "secret1");
        type(reg, R.id.code, "1234");
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        // A refused register shows the server's message (sent from an io thread).
        answerError("api/sys/register", "该手机号已注册");
        click(reg.getWindow().getDecorView(), R.id.register);
        waitFor(() -> ShadowToast.showedToast("该手机号已注册"));
        // A "null" body counts as success. The second tap then sends valiCode "1234", and the
        // screen logs in with the same phone.
        answer("api/sys/register", "null");
        click(reg.getWindow().getDecorView(), R.id.register);
        assertEquals("1234", sent(this, "api/sys/register").get("valiCode").getAsString());
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(reg));
        assertEquals("13900000000", server.lastRequest("api/sys/login").json().get("mobile").getAsString());
        // The token "t1" and is_login are expected in SpUtil once that login reply has been
        // handled.
        assertEquals("t1", SpUtil.getInstance().getString("access_token"));
        assertTrue(SpUtil.getInstance().getBoolean("is_login"));
    }

    // Branches: the form is checked in order, one toast at a time; nothing is sent.
    @Test
    public void registerFormChecks() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View v = reg.getWindow().getDecorView();
        click(v, R.id.getCodeBtn);
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        // Each row fills one field and names the toast the next tap must show, because the checks
        // run in order and stop at the first failure. For example, once account is typed, the
        // empty password fails the length check. Once password is typed, the empty confirmation
        // fails "密码不一致".
        String[][] steps = {{"account", "13900000000", "密码长度不能小于6位数"}, {"password", "secret1", "密码不一致"},
                {"checkPassword", "secret1", "验证码不能为空"}, {"code", "1234", "您未同意用户协议"}};
        // With every field empty the phone check comes first.
        click(v, R.id.register);
        assertTrue(ShadowToast.showedToast("手机号码不正确"));
        for (String[] s : steps) {
            // Field ids are looked up by their resource names, so each row's first string must
            // match a view id.
            type(reg, reg.getResources().getIdentifier(s[0], "id", reg.getPackageName()), s[1]);
            click(v, R.id.register);
            assertTrue(ShadowToast.showedToast(s[2]));
        }
        click(v, R.id.jumpToLogin);
        assertEquals(LoginActivity.class.getName(), started(reg));
        // A null lastRequest shows that no register request was ever sent through the checks.
        assertEquals(null, server.lastRequest("api/sys/register"));
    }

    // The Zhima score and the deposit waiver it allows; "shop" goes back to the catalogue.
    @Test
    public void credit() {
        signIn();
        CreditActivity credit = Robolectric.buildActivity(CreditActivity.class).setup().get();
        View v = credit.getWindow().getDecorView();
        // A score of 680 is expected to waive a 200 deposit.
        waitFor(() -> text(v, R.id.creditPoint).equals("680"));
        assertEquals("可免押金200元", text(v, R.id.hint));
        assertEquals("评估时间  2024-05-01", text(v, R.id.updateTime));
        assertEquals(View.VISIBLE, v.findViewById(R.id.pointLayout).getVisibility());
        click(v, R.id.shopping);
        // "shop" sets go_to_choose in SpUtil and finishes the screen.
        assertTrue(SpUtil.getInstance().getBoolean("go_to_choose"));
        assertTrue(credit.isFinishing());
    }

    // Branches: below 650 waives 100; no score asks for authorization, which opens in the web screen.
    @Test
    public void creditBranches() {
        signIn();
        // 649 is one below 650, the boundary at which the waiver drops to 100.
        answer("api/member/mine/mySeSameRecord", "{\"sesame_point\":\"649\",\"create_date\":\"2024-05-01 10:00:00\"}");
        CreditActivity credit = Robolectric.buildActivity(CreditActivity.class).setup().get();
        waitFor(() -> text(credit.getWindow().getDecorView(), R.id.hint).equals("可免押金100元"));

        // An empty score is shown as "暂无数据", waives 0 and reveals the authorization layout.
        answer("api/member/mine/mySeSameRecord", "{\"sesame_point\":\"\",\"create_date\":\"2024-05-01 10:00:00\"}");
        // The goAuth answer is a quoted JSON string, which the screen reads as the link.
        answer("api/zhima/goAuth", "\"https://auth.example/zhima\"");
        CreditActivity none = Robolectric.buildActivity(CreditActivity.class).setup().get();
        View v = none.getWindow().getDecorView();
        waitFor(() -> text(v, R.id.creditPoint).equals("暂无数据"));
        assertEquals("可免押金0元", text(v, R.id.hint));
        assertEquals(View.VISIBLE, v.findViewById(R.id.authLayout).getVisibility());
        // taps count once the authorization link has come
        waitFor(() -> v.findViewById(R.id.zhima).performClick() && shadowOf(none).peekNextStartedActivity() != null);
        idle();
        Intent web = shadowOf(none).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://auth.example/zhima", web.getStringExtra("url"));
        // The extra "zhima" is expected alongside the URL when the web screen opens.
        assertEquals("zhima", web.getStringExtra("zhima"));
    }

    /**
     * Stores the detail in the BeautyApp singleton, which BuyActivity reads instead of a request.
     * The rates are day 30, week 140 and month 400, with deposit 2999, sale price 2599 and rent
     * 140.
     */
    static void product() {
        BeautyApp.getInstance().setProductDetail(new Gson().fromJson("{\"body\":{\"id\":\"1\",\"prod_name\":\"18K金钻石项链\","
                + "\"thumb_image\":\"a.jpg,b.jpg\",\"week_rent_flag\":\"Y\",\"day_rent_flag\":\"Y\",\"month_rent_flag\":\"Y\",\"day_rent_amount\":\"30\","
                + "\"week_rent_amount\":\"140\",\"month_rent_amount\":\"400\",\"deposit\":\"2999\",\"present_price\":\"2599\",\"rent_amount\":\"140\"}}",
                ProductDetail.class));
    }

    /**
     * Calls product() first, so the sheet always opens on that detail. "type" chooses add, buyNow
     * or book, and salesType "" is used for a guest.
     */
    static BuyActivity buy(String type, String salesType) {
        product();
        return Robolectric.buildActivity(BuyActivity.class, new Intent().putExtra("type", type)
                .putExtra("salesType", salesType).putExtra("productType", "Y")).setup().get();
    }

    // Rent two of the product held in BeautyApp into the cart.
    @Test
    public void buySheetAddsToCart() {
        signIn();
        BuyActivity sheet = buy("add", "1");
        View v = sheet.getWindow().getDecorView();
        assertEquals("租金 ：", text(v, R.id.price_label));
        // The sheet opens on rent_amount 140 with a count of 1.
        assertEquals("140.0", text(v, R.id.price));
        click(v, R.id.count_up);
        // Two items give 2 × 140 = 280.00 rent and 2 × 2999 = 5998.00 deposit.
        assertEquals("280.00", text(v, R.id.price));
        assertEquals("5998.00", text(v, R.id.rent_price));
        ((Spinner) v.findViewById(R.id.rent_spinner)).setSelection(1);
        idle();
        click(v, R.id.count_down);
        // Spinner position 1 is the day term, so one item costs 30.00.
        assertEquals("30.00", text(v, R.id.price));
        click(v, R.id.count_up);
        ((Spinner) v.findViewById(R.id.rent_spinner)).setSelection(2);
        idle();
        click(v, R.id.commit);
        JsonObject body = sent(this, "api/cart/create");
        assertEquals("month", body.get("rentUnit").getAsString());
        assertEquals(2, body.get("num").getAsInt());
        assertEquals("10寸", body.get("prodSize").getAsString());
        assertEquals("Y", body.get("rentFlag").getAsString());
        waitFor(sheet::isFinishing);
        // After the add succeeds, the sheet finishes with result code 202.
        assertEquals(202, shadowOf(sheet).getResultCode());
    }

    // A lease product without a week term opens on the week price, the rent and count buttons price
    // the day term, and the sheet survives a recreate.
    @Test
    public void leaseSheetPricesTheDayTerm() {
        // This product uses the lease fields. The week term is empty while week_rent is 300, the
        // day term is 2 with day_rent 50 and day_rent_amount 20, and there is no month term.
        BeautyApp.getInstance().setProductDetail(new Gson().fromJson("{\"body\":{\"id\":\"1\",\"thumb_image\":\"a.jpg\",\"lease_status\":\"1\","
                + "\"sf_week\":\"Y\",\"sf_day\":\"Y\",\"sf_month\":\"N\",\"week_lease_term\":\"\",\"week_rent\":\"300\",\"day_lease_term\":\"2\",\"day_rent\":\"50\",\"day_rent_amount\":\"20\"}}",
                ProductDetail.class));
        ActivityController<BuyActivity> sheet = Robolectric.buildActivity(BuyActivity.class,
                new Intent().putExtra("type", "add").putExtra("salesType", "1")).setup();
        View v = sheet.get().getWindow().getDecorView();
        // The rent button opens on the week price, 300.00, even though the week term is empty.
        click(v, R.id.btn_rent);
        assertEquals("300.00", text(v, R.id.price));
        ((Spinner) v.findViewById(R.id.rent_spinner)).setSelection(1);
        idle();
        click(v, R.id.rent_up);
        // On the day term, the first rent_up prices 20.00 and the second 50.00.
        assertEquals("20.00", text(v, R.id.price));
        click(v, R.id.rent_up);
        assertEquals("50.00", text(v, R.id.price));
        click(v, R.id.count_up);
        // A second item doubles that to 2 × 50 = 100.00.
        assertEquals("100.00", text(v, R.id.price));
        // recreate rebuilds the activity from the same intent, and the label must still read as
        // rent.
        sheet.recreate();
        assertEquals("租金 ：", text(sheet.get().getWindow().getDecorView(), R.id.price_label));
    }

    // Branches: buy now sends the sale price and rentFlag N; book reserves; a guest is sent to log in.
    @Test
    public void buySheetBranches() {
        // signIn has not run yet in this test, so committing redirects to login with a toast.
        BuyActivity guest = buy("add", "");
        click(guest.getWindow().getDecorView(), R.id.commit);
        assertEquals(LoginActivity.class.getName(), started(guest));
        assertTrue(ShadowToast.showedToast("请先登录"));

        signIn();
        BuyActivity now = buy("buyNow", "1");
        assertEquals("售价：", text(now.getWindow().getDecorView(), R.id.price_label));
        // buyNow labels the sheet as a sale and shows present_price 2599.0.
        assertEquals("2599.0", text(now.getWindow().getDecorView(), R.id.price));
        click(now.getWindow().getDecorView(), R.id.commit);
        assertEquals("N", sent(this, "api/cart/create").get("rentFlag").getAsString());

        BuyActivity book = buy("book", "1");
        click(book.getWindow().getDecorView(), R.id.commit);
        // Booking posts to prodBook instead of the cart, toasts success and finishes with result
        // code 203.
        assertEquals("1", sent(this, "api/prod/prodBook").get("prodId").getAsString());
        waitFor(book::isFinishing);
        assertTrue(ShadowToast.showedToast("预约成功"));
        assertEquals(203, shadowOf(book).getResultCode());
    }

    // Select a rented item, see the total, check out.
    @Test
    public void oldCartChecksOut() {
        signIn();
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        RecyclerView rv = cart.findViewById(R.id.recyclerView);
        // The default cart reply gives three rows, and the first is a one-week rental at 99.0.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View first = row(rv, 0);
        assertEquals("租期：1周", text(first, R.id.rent_duration));
        assertEquals("￥99.0", text(first, R.id.price));
        ((CheckBox) first.findViewById(R.id.checkbox)).setChecked(true);
        assertEquals("￥3098.0", text(cart.getWindow().getDecorView(), R.id.totalPrice));
        click(cart.getWindow().getDecorView(), R.id.commit);
        Intent settle = shadowOf(cart).getNextStartedActivity();
        assertEquals(SettleBillActivity.class.getName(), settle.getComponent().getClassName());
        // Checkout passes the chosen lines as the parcelable list "data" to SettleBillActivity.
        // The first line carries item 11.
        SettleOrderBody line = settle.<SettleOrderBody>getParcelableArrayListExtra("data").get(0);
        assertEquals("11", line.getItemId());
    }

    // Branches: nothing chosen; an expired item; edit a term (update) and delete a row.
    @Test
    public void oldCartEditsAndDeletes() {
        signIn();
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        View v = cart.getWindow().getDecorView();
        RecyclerView rv = cart.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Committing with nothing checked shows a toast and starts nothing.
        click(v, R.id.commit);
        assertTrue(ShadowToast.showedToast("请选择商品"));

        View first = row(rv, 0);
        // Edit mode relabels the button "完成". count_up then sends an update raising rentTerm from
        // 1 to 2 for item 11.
        click(first, R.id.btn_edit);
        assertEquals("完成", text(first, R.id.btn_edit));
        click(first, R.id.count_up);
        JsonObject update = sent(this, "api/cart/update");
        assertEquals(2, update.get("rentTerm").getAsInt());
        assertEquals("11", update.get("itemId").getAsString());
        // Deleting sends the item id and drops the row from three to two.
        click(first, R.id.btn_delete);
        assertEquals("11", sent(this, "api/cart/delete").get("id").getAsString());
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        // A single item with del_flag "Y" is answered before a fresh cart opens. After loading,
        // the adapter holds two entries.
        answer("api/cart/items", "{\"firstPage\":true,\"lastPage\":true,\"pageNumber\":1,\"list\":[{\"item_id\":\"13\",\"prod_name\":\"戒指\","
                + "\"num\":\"1\",\"present_price\":\"10\",\"deposit\":\"0\",\"rent_flag\":\"N\",\"rent_unit\":\"\",\"rent_term\":\"0\","
                + "\"week_rent_flag\":\"N\",\"day_rent_flag\":\"N\",\"month_rent_flag\":\"N\",\"del_flag\":\"Y\"}]}");
        ShoppingCarActivity expired = Robolectric.buildActivity(ShoppingCarActivity.class).setup().get();
        RecyclerView rv2 = expired.findViewById(R.id.recyclerView);
        waitFor(() -> rv2.getAdapter().getItemCount() == 2);
        ((CheckBox) row(rv2, 0).findViewById(R.id.checkbox)).setChecked(true);
        // Committing a checked expired item is refused with a toast.
        click(expired.getWindow().getDecorView(), R.id.commit);
        assertTrue(ShadowToast.showedToast("不能选择已失效的商品"));
    }

    // The old home's guess-you-like cards: rent_sale 1 and 3 show the rent, others the sale price.
    @Test
    public void guessLikeCards() {
        // The adapter is filled directly, with no server. rent_sale "3" shows rent_amount, "2"
        // shows present_price, and the missing collect_count reads as "0".
        GuessLikeAdapter adapter = new GuessLikeAdapter();
        adapter.setItems(new Gson().fromJson("{\"body\":[{\"id\":\"1\",\"prod_name\":\"项链\",\"rent_sale\":\"3\",\"rent_amount\":\"99\"},"
                + "{\"id\":\"2\",\"prod_name\":\"耳环\",\"rent_sale\":\"2\",\"present_price\":\"899\",\"collect_count\":\"5\"}]}", GuessLike.class).getBody());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(host);
        rv.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        rv.setAdapter(adapter);
        // Setting the RecyclerView as content lets it lay out, so row can find bound children.
        host.setContentView(rv);
        assertEquals("￥99.0", text(row(rv, 0), R.id.price));
        assertEquals("0", text(row(rv, 0), R.id.likeNum));
        assertEquals("￥899.0", text(row(rv, 1), R.id.price));
        row(rv, 1).performClick();
        // Tapping a card starts a screen with that product's id, "2" here.
        assertEquals("2", shadowOf(host).getNextStartedActivity().getStringExtra("id"));
    }

    // The collections page (LikeFragment) lists the favourites.
    @Test
    public void likedProducts() {
        signIn();
        String item = "{\"prodid\":\"1\",\"prod_name\":\"18K金钻石项链\",\"price\":\"2999.00\",\"present_price\":\"2599.00\"}";
        // Ten identical items make one full page. The same answer serves the next page, so the
        // count goes from 10 to 20.
        answer("api/member/mine/myCollectionPage", "{\"list\":[" + String.join(",", Collections.nCopies(10, item)) + "]}");
        View like = host(new LikeFragment());
        RecyclerView rv = like.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("1", server.lastRequest("api/member/mine/myCollectionPage").json().get("pageNum").getAsString());
        // a full page scrolled to its end asks for the next one and appends it
        rv.scrollBy(0, 100000);
        waitFor(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals("2", server.lastRequest("api/member/mine/myCollectionPage").json().get("pageNum").getAsString());
        assertEquals("18K金钻石项链", text(row(rv, 0), R.id.title));
    }
}
