/*
 * Wraps one private preferences file named "zhubaobei" behind a single shared instance. The file
 * is looked up through the application instance on every call. Reads fall back to a default, and
 * writes are applied asynchronously.
 */
package com.brisaza.zhubaobei.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisaza.zhubaobei.common.BeautyApp;

/**
 * The app's stored settings (SharedPreferences). A missing string reads as "", a missing boolean
 * as false and a missing int as 0.
 */
public class SpUtil {

    private static final SpUtil INSTANCE = new SpUtil();

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The file is fetched again on each call instead of being cached, so BeautyApp.getInstance()
     * must be available whenever a read or write happens.
     */
    private SharedPreferences sp() {
        return BeautyApp.getInstance().getSharedPreferences("zhubaobei", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
