/*
 * Walks the app's launch as a returning guest and prints what the screen shows. It seeds the
 * preferences so the welcome screen skips consent and intro, takes the Intent the splash starts
 * and builds MainActivity from it, then waits on the server's request log and the home list. It
 * lays the window out at 1080×1920 and dumps it. print walks the laid-out view tree and passes
 * each visible list row to texts, which flattens the row into one line. It asserts nothing, so it
 * fails only on a timeout or an exception.
 */
package com.brisaza.zhubaobei;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the app in its host with the server stand-in holding the
 * default data (stubs/data), walks from the launcher past the splash into MainActivity and prints
 * what the screen shows. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends ServerTest {

    @Test
    public void start() {
        System.out.println("Stand-ins: shop server stubserver.StubServer at " + server.baseUrl()
                + " (a copy of stubs/data); stubs/ stand-ins for JPush, LitePal, ImagePicker,"
                + " SmartRefreshLayout, MZBannerView, PageIndicatorView");
        // A returning user: privacy consent given for this version, intro pages seen.
        SpUtil.getInstance().putBoolean("agree", true);
        // The version name is read from the running application, so the stored value always
        // matches the build under test whatever its version is.
        SpUtil.getInstance().putString("version", CommonUtil.getVersionName(RuntimeEnvironment.getApplication()));
        SpUtil.getInstance().putBoolean("is_first_install_v2.0", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        System.out.println("WelcomeActivity: splash");
        // The splash starts its next screen through the main looper, so waitFor runs the looper
        // until an Intent is queued; peek leaves it queued for getNextStartedActivity below.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Building MainActivity from the splash's own Intent carries over any extras the splash
        // attached.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The count must be exactly 3: a fourth product-list call before the check would keep this
        // waiting until the 5 s timeout, so the home screen's first load is pinned to three list
        // calls plus the banner-image call.
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals("api/prod/list")).count() == 3
                && server.lastRequest("api/member/index/indexImage") != null);
        // Answers reach the adapters through the main looper after the calls are logged, so the
        // dump waits until the new-products list has at least one child.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.recyclerView_new)).getChildCount() > 0);
        // distinct keeps each path once in first-call order, reduce joins them with ", ", and
        // orElse("") covers an empty log.
        System.out.println(next.getComponent().getShortClassName() + " (guest), server calls: "
                + server.requests().stream().map(r -> r.path).distinct().reduce((a, b) -> a + ", " + b).orElse(""));
        View root = main.getWindow().getDecorView();
        // The decor view gets an explicit measure and layout pass at 1080×1920; RecyclerViews
        // create their rows only during layout, so without this the lists below would print no
        // rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        print(main.findViewById(R.id.container), "  ");
        StringBuilder tabs = new StringBuilder("Tabs:");
        // Each tab is a TextView whose selected state marks the current one; the selected tab's
        // text is printed in brackets.
        for (int id : new int[]{R.id.tab_home, R.id.tab_choose, R.id.tab_beauty, R.id.tab_invite, R.id.tab_mine}) {
            TextView tab = main.findViewById(id);
            tabs.append(tab.isSelected() ? " [" + tab.getText() + "]" : " " + tab.getText());
        }
        System.out.println(tabs);
    }

    /** Texts, lists and linked images of the visible views, in layout order. */
    private static void print(View v, String indent) {
        // Refresh headers and footers are skipped so their hint texts do not mix with the content.
        if (v.getVisibility() != View.VISIBLE || v instanceof RefreshHeader || v instanceof RefreshFooter) return;
        if (v instanceof MZBannerView) {
            // A banner is reported by its pager adapter's page count instead of walking the pages'
            // views.
            System.out.println(indent + "banner: " + ((MZBannerView<?>) v).getViewPager().getAdapter().getCount() + " pages");
        } else if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            // getResourceEntryName needs the list to have an id. The adapter count can exceed the
            // rows printed below, since only laid-out children are walked.
            System.out.println(indent + v.getResources().getResourceEntryName(v.getId()) + ", "
                    + rv.getAdapter().getItemCount() + " items:");
            for (int i = 0; i < rv.getChildCount(); i++) {
                String row = texts(rv.getChildAt(i), new StringBuilder()).toString().trim();
                // A row with no visible text trims to an empty string and is shown as "(image)".
                System.out.println(indent + "  - " + (row.isEmpty() ? "(image)" : row));
            }
        } else if (v instanceof ViewGroup) {
            // Plain containers are walked in child order at the same indent, so only list rows are
            // indented further.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        } else if (v instanceof TextView && ((TextView) v).length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        } else if (v instanceof ImageView && v.getContentDescription() != null && v.getContentDescription().length() > 0) {
            System.out.println(indent + "image -> " + v.getContentDescription());
        }
    }

    /**
     * Appends the text of every visible TextView and described image under v, depth first, each
     * followed by one space. Unlike print it keeps empty texts and refresh headers, and it returns
     * the same builder so the recursive calls share one output.
     */
    private static StringBuilder texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        } else if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof ImageView && v.getContentDescription() != null) {
            out.append("image -> ").append(v.getContentDescription()).append(' ');
        }
        return out;
    }
}
