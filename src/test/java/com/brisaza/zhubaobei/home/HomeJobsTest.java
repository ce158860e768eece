/*
 * Exercises MainActivity's home page and catalogue tab, SearchActivity, HotProductActivity and
 * WebActivity against the stub server, checking what the screens show and which requests and
 * intents they send. Package-private helpers are shared: signIn writes the signed-in values into
 * SpUtil, row forces a layout so a view holder exists for a position, and sent gathers the JSON
 * bodies recorded for one path. home waits for three product-list requests, the index image
 * request and a filled new-products list, so each test starts from a loaded page. Tests that skip
 * signIn check the signed-out gates, such as the cart leading to LoginActivity.
 */
package com.brisaza.zhubaobei.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.choose.RangeFragment;
import com.brisaza.zhubaobei.common.WebActivity;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.google.gson.JsonObject;
import com.zhouwei.mzbanner.MZBannerView;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Home page, its promo links, search, hot products, the catalogue and its filters. */
public class HomeJobsTest extends ServerTest {

    /**
     * Marks user 1 as signed in through SpUtil; tests call it before building the screen under
     * test.
     */
    static void signIn() {
        SpUtil.getInstance().putString("user_id", "1");
        SpUtil.getInstance().putBoolean("is_login", true);
    }

    /**
     * Runs every task queued on the main looper, so posted work from clicks and fragment
     * transactions completes before the next check.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measuring and laying out the recycler view at 1080 by 4000 px binds the rows that fit, so a
     * view holder exists for them. For a position outside that area
     * findViewHolderForAdapterPosition gives null, and reading itemView then throws.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started activity off the shadow's queue, so consecutive calls see consecutive
     * starts.
     */
    static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    List<JsonObject> sent(String path) {
        return server.requests().stream().filter(r -> r.path.equals(path)).map(StubServer.Request::json)
                .collect(Collectors.toList());
    }

    /**
     * Returns false when the key is absent, so a body without the flag never matches.
     */
    static boolean is(JsonObject body, String key, String value) {
        return body.has(key) && value.equals(body.get(key).getAsString());
    }

    MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The three product-list requests, the index images and a non-empty new-products list mark
        // the page as loaded.
        waitFor(() -> sent("api/prod/list").size() == 3 && server.lastRequest("api/member/index/indexImage") != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView_new)).getAdapter().getItemCount() > 0);
        return main;
    }

    @Test
    public void homePageShowsTheServersListsAndImages() {
        signIn();
        MainActivity main = home();
        // The three home lists ask with rentFlag 0, 1 and none; sorting the strings gives "[0, 1,
        // null]" whatever order the requests came in.
        assertEquals("[0, 1, null]", sent("api/prod/list").stream().map(b -> b.has("rentFlag") ? b.get("rentFlag").getAsString() : "null")
                .sorted().collect(Collectors.toList()).toString());
        assertEquals("18K金钻石项链", text(row(main.findViewById(R.id.recyclerView_new), 0), R.id.textView_name_new));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerView_rent)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerView_charm)).getAdapter().getItemCount());
        waitFor(() -> main.findViewById(R.id.carNum).getVisibility() == View.VISIBLE);
        // After the count answer changes to 120, the sticky refresh_cart_num event makes the page
        // reload it, and a count above 99 is shown as "99+".
        answer("api/cart/nums", "{\"nums\":\"120\"}");
        RxBus.getInstance().postSticky("refresh_cart_num");
        waitFor(() -> "99+".equals(text(main.getWindow().getDecorView(), R.id.carNum)));

        main.findViewById(R.id.imageView_rent).performClick();
        idle();
        assertTrue(main.findViewById(R.id.tab_choose).isSelected());
        // The rent image switches to the catalogue tab, whose load adds at least one more rentFlag
        // 1 request to the one from the home list.
        waitFor(() -> sent("api/prod/list").stream().filter(b -> is(b, "rentFlag", "1")).count() >= 2);
    }

    @Test
    public void homeEntriesAndTheirGates() {
        MainActivity main = home();
        // Signed out, the cart badge is hidden and the cart leads to LoginActivity.
        assertEquals(View.GONE, main.findViewById(R.id.carNum).getVisibility());
        main.findViewById(R.id.imageView_shopping_car).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
        main.findViewById(R.id.imageView_search_home).performClick();
        assertEquals(SearchActivity.class.getName(), started(main));
        main.findViewById(R.id.imageView_explosion).performClick();
        assertEquals(HotProductActivity.class.getName(), started(main));
        main.findViewById(R.id.imageView_famous).performClick();
        // This entry starts nothing; it only shows a toast.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        RecyclerView news = main.findViewById(R.id.recyclerView_new);
        View second = row(news, 1);
        float x = second.getLeft() + 5, y = second.getTop() + 5;
        // The touch goes through the recycler view as a down and then an up 50 ms later, 5 px
        // inside row 1, and the detail it starts carries that row's id "2".
        news.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        news.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void promoLinksOpenTheWebPage() {
        MainActivity main = home();
        // Clicking the first banner's image starts WebActivity with the promo address in the url
        // extra.
        View page = main.findViewById(R.id.mzBannerView_top_banner_home).findViewById(R.id.image);
        page.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.jewelry-shop.example/h5/newcomer", web.getStringExtra("url"));
        main.findViewById(R.id.imageView_rent_flow).performClick();
        assertEquals("https://app.jewelry-shop.example/h5/rentFlow", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        WebActivity page1 = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // Building WebActivity from the captured intent shows its back button.
        assertTrue(page1.findViewById(R.id.back).getVisibility() == View.VISIBLE);
        // a greeting-card banner hands over to WeChat's mini program instead
        ViewGroup pages = ((MZBannerView<?>) main.findViewById(R.id.mzBannerView_top_banner_home)).getViewPager();
        pages.getChildAt(1).findViewById(R.id.image).performClick();
        assertEquals("正在跳转到微信小程序", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchShowsKeywordsAndResults() {
        signIn();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup hot = search.findViewById(R.id.hotKey);
        // Signed in, the screen fills two hot keywords and one history keyword.
        waitFor(() -> hot.getChildCount() == 2 && ((ViewGroup) search.findViewById(R.id.historyKey)).getChildCount() == 1);
        assertEquals("项链", text(hot.getChildAt(0), R.id.tv_tag));

        String item = "{\"id\":\"1\",\"prod_name\":\"18K金钻石项链\",\"present_price\":\"2999.00\",\"rent_sale\":\"1\",\"week_rent_amount\":\"99.00\","
                + "\"week_lease_term\":\"1\",\"collect_count\":\"12\",\"collect_flag\":\"N\",\"new_flag\":\"Y\",\"vip\":\"N\"}";
        // Ten copies make a full page, which is what makes scrolling to the end ask for the next
        // one.
        answer("api/member/index/searchProd", "{\"pageNumber\":1,\"list\":[" + String.join(",", Collections.nCopies(10, item)) + "]}");
        EditText box = search.findViewById(R.id.btn_search);
        box.setText("耳环");
        // The search action sends the typed text as keyword.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("耳环", waitForRequest("api/member/index/searchProd").json().get("keyword").getAsString());
        RecyclerView results = search.findViewById(R.id.recyclerView);
        waitFor(() -> results.getVisibility() == View.VISIBLE);
        // a full page scrolled to its end asks for the next one and appends it
        results.scrollBy(0, 100000);
        // Two pages of ten make twenty items, and the count of 21 includes one row beyond them;
        // the second request asks for pageNum 2.
        waitFor(() -> results.getAdapter().getItemCount() == 21);
        assertEquals("2", server.lastRequest("api/member/index/searchProd").json().get("pageNum").getAsString());
        assertEquals("18K金钻石项链", text(row(results, 0), R.id.name));
        row(results, 0).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals("1", detail.getStringExtra("id"));

        // Clearing the box hides the results and shows the hot keywords again; tapping one
        // searches for that word.
        box.setText("");
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, hot.getVisibility());
        hot.getChildAt(0).performClick();
        waitFor(() -> "项链".equals(server.lastRequest("api/member/index/searchProd").json().get("keyword").getAsString()));
    }

    @Test
    public void searchRulesAndErrors() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Signed out, only the recommended keywords are requested, never the recent searches.
        waitForRequest("api/member/index/recommandSearch");
        assertNull(server.lastRequest("api/member/index/recentSearch"));
        EditText box = search.findViewById(R.id.btn_search);
        // A query of only spaces sends no search request.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertNull(server.lastRequest("api/member/index/searchProd"));
        // The error answer's message is shown as a toast.
        answerError("api/member/index/searchProd", "搜索服务维护中");
        box.setText("戒指");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> "搜索服务维护中".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hotProductsListAndOpen() {
        HotProductActivity hot = Robolectric.buildActivity(HotProductActivity.class).setup().get();
        assertEquals("爆款", text(hot.getWindow().getDecorView(), R.id.barTitle));
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View first = row(list, 0);
        assertEquals("钻石项链限时抢", text(first, R.id.title));
        // 25 items sold are shown as "已抢25件" and the share as "25.00%", with two decimals.
        assertEquals("已抢25件", text(first, R.id.current_order));
        assertEquals("25.00%", text(first, R.id.percent));
        first.performClick();
        Intent detail = shadowOf(hot).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        // The first load asks for pageNum 1.
        assertEquals("1", waitForRequest("api/member/index/actPopularPage").json().get("pageNum").getAsString());
    }

    @Test
    public void catalogueBrowsingAndFilters() {
        MainActivity main = home();
        main.findViewById(R.id.tab_choose).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.container).findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        assertEquals("珍珠耳环", text(row(list, 2), R.id.name));
        // The catalogue's latest product request carries selectFlag Y.
        assertEquals("Y", sent("api/prod/list").get(sent("api/prod/list").size() - 1).get("selectFlag").getAsString());

        View header = row(list, 0);
        // Each chip adds to the query and keeps the ones before it: depositFlag Y first, then
        // rentFlag 0 sent together with it.
        header.findViewById(R.id.deposit_free).performClick();
        waitFor(() -> sent("api/prod/list").stream().anyMatch(b -> is(b, "depositFlag", "Y")));
        header.findViewById(R.id.sell_product).performClick();
        waitFor(() -> sent("api/prod/list").stream().anyMatch(b -> is(b, "depositFlag", "Y") && is(b, "rentFlag", "0")));
        RecyclerView materials = header.findViewById(R.id.material_list);
        waitFor(() -> materials.getAdapter().getItemCount() == 2);
        // Choosing material 1 adds prodMaterial to the query and shows the list of selected
        // filters.
        row(materials, 0).performClick();
        waitFor(() -> sent("api/prod/list").stream().anyMatch(b -> is(b, "prodMaterial", "1")));
        assertEquals(View.VISIBLE, header.findViewById(R.id.selected_list).getVisibility());
        // The rent entry opens RangeFragment under the tag dialogFragment; committing it unchanged
        // adds rentFlag 1 while keeping the chosen material.
        header.findViewById(R.id.rent).performClick();
        idle();
        RangeFragment range = (RangeFragment) main.getSupportFragmentManager().findFragmentByTag("dialogFragment");
        waitFor(() -> "选择租金区间".equals(text(range.getView(), R.id.title)));
        idle();
        range.getView().findViewById(R.id.commit).performClick();
        waitFor(() -> sent("api/prod/list").stream().anyMatch(b -> is(b, "prodMaterial", "1") && is(b, "rentFlag", "1")));

        row(list, 1).findViewById(R.id.btn_like).performClick();
        // Signed out, liking a product leads to LoginActivity instead of collecting it.
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void collectingFromTheCatalogueWhenSignedIn() {
        signIn();
        MainActivity main = home();
        main.findViewById(R.id.tab_choose).performClick();
        idle();
        RecyclerView list = main.findViewById(R.id.container).findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        // Signed in, liking row 1 posts prodCollect with prodId "1" and shows the points toast.
        row(list, 1).findViewById(R.id.btn_like).performClick();
        waitFor(() -> "收藏成功 +2积分".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.lastRequest("api/prod/prodCollect").json().get("prodId").getAsString());
    }
}
