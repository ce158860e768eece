/*
 * Static logging helpers over android.util.Log that print only while the process-wide enabled flag
 * is set. The flag starts false, so nothing is logged until setEnabled(true) is called. Overloads
 * without a tag use "LogUtil", and logErrorAll uses "all".
 */
package com.brisaza.zhubaobei.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";
    /**
     * One setting covers every caller in the process.
     */
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    public static void logErrorDefault(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }

    public static void logErrorAll(String msg) {
        if (enabled) {
            Log.e("all", msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    public static void logDebug(String msg) {
        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void logInfo(String msg) {
        if (enabled) {
            Log.i(TAG, msg);
        }
    }

    public static void logError(String msg) {
        // Uses the same gate and tag as logErrorDefault.
        logErrorDefault(msg);
    }

    public static void logWarn(String msg) {
        if (enabled) {
            Log.w(TAG, msg);
        }
    }

}
