/*
 * Static helpers shared by the screen tests: they drain the main looper after an action, read text
 * and click views by id, lay a RecyclerView out so a row's view exists, send a synthetic tap, and
 * read the latest toast and a string from a JSON body.
 */
package com.brisaza.zhubaobei.productdetail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

/** Small view helpers for the tests of the screens outside the core. */
public final class Ui {

    public static void idle() {
        // Runs every task queued on the main looper, so posted UI updates and callbacks land
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        // Fails with ClassCastException if the id is not a TextView and NullPointerException if no
        // view has it.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static View row(RecyclerView rv, int position) {
        // A RecyclerView makes no view holders until measured and laid out; a fixed 1080 by 4000
        // pixel frame gives rows room, and a position outside it has no holder, so the next line
        // throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on a row, for lists that read taps through a gesture detector. */
    public static void tapRow(RecyclerView rv, int position) {
        View r = row(rv, position);
        long t = SystemClock.uptimeMillis();
        // The row's centre, in the list's coordinates because a child's left and top are relative
        // to its parent.
        float x = r.getLeft() + r.getWidth() / 2f, y = r.getTop() + r.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 50 ms after the DOWN at the same point, so it reads as a tap rather than a
        // drag or a long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static String str(JsonObject o, String key) {
        // A JSON null gives Java null; a missing key makes get return null and the call throws
        // NullPointerException.
        return o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }
}
