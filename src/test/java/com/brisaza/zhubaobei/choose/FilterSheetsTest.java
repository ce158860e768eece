/*
 * Tests the catalogue filters: FilterFragment and RangeFragment shown as dialogs in a bare
 * AppCompatActivity, and the rent and sell chips in ChooseFragment's header inside MainActivity.
 * The sheets' listeners write their output into the chosen and range fields, which the tests then
 * read by index. openFilter clears the server's recorded requests first, so the five requests it
 * waits for are that sheet's own. dragRight lays a RangeSeekBar out at a fixed 1000 px width, so
 * touch x values map to predictable positions on the bar.
 */
package com.brisaza.zhubaobei.choose;

import static com.brisaza.zhubaobei.productdetail.Ui.click;
import static com.brisaza.zhubaobei.productdetail.Ui.idle;
import static com.brisaza.zhubaobei.productdetail.Ui.row;
import static com.brisaza.zhubaobei.productdetail.Ui.str;
import static com.brisaza.zhubaobei.productdetail.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.MainActivity;
import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.model.FilterBody;
import com.google.gson.JsonObject;
import com.jaygoo.widget.RangeSeekBar;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Filter the catalogue: the filter sheet (tags, new, discount, price and rent ranges), the range sheet
 * and the catalogue tab's rent and sell chips.
 */
public class FilterSheetsTest extends ServerTest {

    /**
     * Holds the listener's arguments in order: style, porp, material, price min and max, rent min
     * and max, new flag, discount flag. So index 0 is style, 3 and 4 are the price bounds, 7 is
     * the new flag and 8 is the discount flag.
     */
    private String[] chosen;
    /**
     * The min and max passed to RangeFragment's save listener.
     */
    private int[] range;

    /**
     * Passing a FilterBody reopens the sheet with earlier choices; passing null opens it fresh.
     */
    private FilterFragment openFilter(FilterBody before) {
        server.clearRequests();
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FilterFragment f = new FilterFragment();
        f.setFilterBody(before);
        f.setOnFilterSelectListener((style, porp, material, pMin, pMax, rMin, rMax, isNew, discount) ->
                chosen = new String[] {style, porp, material, pMin, pMax, rMin, rMax, isNew, discount});
        f.show(a.getSupportFragmentManager(), "filter");
        idle();
        RecyclerView styles = f.getView().findViewById(R.id.styleListView);
        // The test touches the sheet only after all five lookups are recorded and the style list
        // holds two rows.
        waitFor(() -> server.requests().size() == 5 && styles.getAdapter().getItemCount() == 2);
        return f;
    }

    /** A drag of the bar's right thumb to x (the bar laid out 1000 px wide). */
    private static void dragRight(RangeSeekBar bar, float x) {
        // Measures the bar exactly 1000 px wide with an unspecified height, then lays it out at
        // that size, so touch coordinates fall on a sized bar.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        long t = SystemClock.uptimeMillis();
        // A down at x 990, near the right end, grabs the right thumb, and the up at x moves it. In
        // rangeSheetChoosesRent an up at 1000 takes the maximum from 300 to the bound 500.
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 990, 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
    }

    @Test
    public void chosenFiltersGoBackToCatalogue() {
        FilterFragment f = openFilter(null);
        // Each of the five requests names its type group in groupid, and the style and price
        // groups must be among them.
        List<String> groups = server.requests().stream().map(r -> str(r.json(), "groupid")).collect(Collectors.toList());
        assertEquals(5, groups.size());
        assertTrue(groups.contains(FilterFragment.styleTypeCode));
        assertTrue(groups.contains(FilterFragment.priceTypeCode));
        View v = f.getView();
        RecyclerView styles = v.findViewById(R.id.styleListView);
        assertEquals("铂金", text(row(styles, 1), R.id.textView_filter));
        // Row 1 is 铂金; once selected, its code "2" comes back as chosen[0].
        row(styles, 1).performClick();
        idle();
        assertTrue(row(styles, 1).findViewById(R.id.textView_filter).isSelected());
        click(v, R.id.btn_new);
        click(v, R.id.btn_filter);
        assertEquals("2", chosen[0]);
        assertEquals("", chosen[1]);
        // The price bar was never touched, so the price minimum is null, while porp is an empty
        // string.
        assertNull(chosen[3]);
        // Clicking btn_new sets the new flag to Y; discount was left alone and stays N.
        assertEquals("Y", chosen[7]);
        assertEquals("N", chosen[8]);
    }

    @Test
    public void rangeSheetChoosesRent() {
        // The bounds are answered as typecodes 0 and 500, which become the bar's ends and the ￥0
        // and ￥500 labels.
        answer("api/sys/typelist", "[{\"typecode\":\"0\",\"typename\":\"最低\"},{\"typecode\":\"500\",\"typename\":\"最高\"}]");
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RangeFragment f = new RangeFragment();
        // The rent type code makes the sheet ask for the rent group and title itself for rent. The
        // current values 100 and 300 place the thumbs, shown as "100 ~ 300元/周".
        f.setTypeCode(FilterFragment.rentPriceTypeCode);
        f.setCurrentMin(100);
        f.setCurrentMax(300);
        f.setOnSaveClickListener((min, max) -> range = new int[] {min, max});
        f.show(a.getSupportFragmentManager(), "range");
        idle();
        View v = f.getView();
        assertEquals(FilterFragment.rentPriceTypeCode, str(waitForRequest("api/sys/typelist").json(), "groupid"));
        waitFor(() -> text(v, R.id.title).length() > 0);
        assertEquals("选择租金区间", text(v, R.id.title));
        assertEquals("￥0", text(v, R.id.rank_min));
        assertEquals("￥500", text(v, R.id.rank_max));
        assertEquals("100 ~ 300元/周", text(v, R.id.rank_text));
        // Only the right thumb moves, so the text becomes 100 ~ 500 and commit passes (100, 500)
        // to the listener.
        dragRight(v.findViewById(R.id.seekBar), 1000);
        assertEquals("100 ~ 500元/周", text(v, R.id.rank_text));
        click(v, R.id.commit);
        assertEquals(100, range[0]);
        assertEquals(500, range[1]);
    }

    @Test
    public void rangeRules() {
        // Price bars span the server's two bounds; an upper bound of 0 drops the range; a chosen
        // filter comes back when the sheet opens again, and reset clears it.
        answer("api/sys/typelist", "[{\"typecode\":\"0\",\"typename\":\"最低\"},{\"typecode\":\"1000\",\"typename\":\"最高\"}]");
        // A saved filter with price 200 to 800, style 1000, new N and discount Y; reopening the
        // sheet shows the price text and restores the style selection.
        FilterBody before = new FilterBody("1", "1", "1");
        before.setProdPriceDown("200");
        before.setProdPriceUp("800");
        before.setProdStyle("1000");
        before.setNewFlag("N");
        before.setDiscountFlag("Y");
        FilterFragment f = openFilter(before);
        View v = f.getView();
        assertEquals("￥200 -- ￥800", text(v, R.id.price));
        assertTrue(row(v.findViewById(R.id.styleListView), 1).findViewById(R.id.textView_filter).isSelected());
        // Dragging the rent bar to its end spans 0 to the server's upper bound of 1000, which
        // arrive as chosen[5] and chosen[6]; the untouched price range keeps 200 and 800.
        dragRight(v.findViewById(R.id.seekBar2), 1000);
        assertEquals("￥0 -- ￥1000", text(v, R.id.rent_price));
        click(v, R.id.btn_filter);
        assertEquals("1000", chosen[0]);
        assertEquals("200", chosen[3]);
        assertEquals("800", chosen[4]);
        assertEquals("0", chosen[5]);
        assertEquals("1000", chosen[6]);
        assertEquals("Y", chosen[8]);

        f = openFilter(null);
        v = f.getView();
        dragRight(v.findViewById(R.id.seekBar), 1000);
        // Moving the right thumb back down to 0 leaves an upper bound of 0, which drops the price
        // range: both ends come back null.
        dragRight(v.findViewById(R.id.seekBar), 0);
        click(v, R.id.btn_filter);
        assertNull(chosen[3]);
        assertNull(chosen[4]);

        f = openFilter(before);
        // Reset clears the saved filter: style becomes empty, the price range is dropped and
        // discount returns to N.
        click(f.getView(), R.id.reset);
        click(f.getView(), R.id.btn_filter);
        assertEquals("", chosen[0]);
        assertNull(chosen[3]);
        assertEquals("N", chosen[8]);
    }

    /** Taps a chip of the catalogue tab's header and answers the rent flag its reload sent (null: none). */
    private String tapChip(View header, int id) {
        // Clearing first makes waitForRequest see only the reload triggered by this tap.
        server.clearRequests();
        click(header, id);
        JsonObject sent = waitForRequest("api/prod/list").json();
        return sent.has("rentFlag") ? str(sent, "rentFlag") : null;
    }

    @Test
    public void deselectedRentOrSellChipDropsTheRentFilter() {
        // The header holding the chips is row 0 of the catalogue's product list.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.tab_choose);
        ChooseFragment choose = (ChooseFragment) main.getSupportFragmentManager().findFragmentByTag(ChooseFragment.class.getName());
        RecyclerView products = choose.getView().findViewById(R.id.recyclerView);
        waitFor(() -> products.getAdapter().getItemCount() > 1);
        View header = row(products, 0);
        // A chip tapped again lifts the rent filter rather than keeping the query on rentals.
        assertEquals("1", tapChip(header, R.id.rent_product));
        assertNull(tapChip(header, R.id.rent_product));
        assertEquals("0", tapChip(header, R.id.sell_product));
        assertNull(tapChip(header, R.id.sell_product));
    }
}
