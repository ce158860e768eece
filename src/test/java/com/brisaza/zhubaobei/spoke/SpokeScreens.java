/*
 * Gives screen tests a signed-in session and a controlled Rx clock, then drives activities through
 * Robolectric. The open helpers build an activity and set it up fully, the tap, type and text
 * helpers act on its views, and started checks the next launched Intent. Before each test the
 * session values go into SpUtil and the computation scheduler is swapped for clock, so countdowns
 * move only when a test advances it. After each test RxJavaPlugins is reset. The row helpers lay
 * the RecyclerView out first, so view holders exist before they are read or touched.
 */
package com.brisaza.zhubaobei.spoke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.utils.SpUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A signed-in promoter, the screens' helpers, and Rx time held still (the SMS countdown). */
public abstract class SpokeScreens extends ServerTest {

    /**
     * Each test instance gets its own scheduler, and signIn installs it again before every test
     * because resetRx clears the handler afterwards.
     */
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void signIn() {
        SpUtil.getInstance().putString("user_id", "1");
        SpUtil.getInstance().putString("access_token", "token1");
        SpUtil.getInstance().putString("account", "13800000000");
        SpUtil.getInstance().putBoolean("is_login", true);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps the view and answers the Intent it started (asserting its screen). */
    static Intent tapTo(Activity from, int id, Class<?> to) {
        from.findViewById(id).performClick();
        return started(from, to);
    }

    static Intent started(Activity from, Class<?> to) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // If nothing was started, next is null and this line throws NullPointerException. If a
        // different screen was started, the AssertionError carries that Intent.
        if (!next.getComponent().getClassName().equals(to.getName())) throw new AssertionError(next);
        return next;
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    static View row(RecyclerView rv, int position) {
        // Without a measure and layout pass the list binds no rows. A position outside the 1080 by
        // 4000 px area gives no view holder, so the call below fails with NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on a row (the screens read taps through a gesture detector). */
    static void tapRow(RecyclerView rv, int position) {
        View r = row(rv, position);
        // Down and then up at the row's centre, in the list's own coordinates and with no move
        // between them, reach the gesture detector as one tap.
        touch(rv, MotionEvent.ACTION_DOWN, r.getLeft() + r.getWidth() / 2f, r.getTop() + r.getHeight() / 2f);
        touch(rv, MotionEvent.ACTION_UP, r.getLeft() + r.getWidth() / 2f, r.getTop() + r.getHeight() / 2f);
        // Runs what the tap posted to the main thread, so the test sees its effects right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down time and the event time are both the current uptime, and the meta state is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
