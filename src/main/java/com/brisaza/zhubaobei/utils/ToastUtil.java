/*
 * Shows toasts through the application context, so callers need no activity. Both public methods
 * pass only a duration to the one private method.
 */
package com.brisaza.zhubaobei.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brisaza.zhubaobei.common.BeautyApp;

/** Shows its toasts on the main thread, whichever thread calls. */
public class ToastUtil {

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(final String msg, final int duration) {
        // A toast has to be created on a looper thread, so calls from any other thread are posted
        // to the main looper and run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BeautyApp.getInstance(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BeautyApp.getInstance(), msg, duration).show());
        }
    }
}
