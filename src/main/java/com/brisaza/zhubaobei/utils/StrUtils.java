package com.brisaza.zhubaobei.utils;

import android.text.TextUtils;

/**
 * Defaults for server strings that may be missing.
 */
public class StrUtils {

    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Null or empty becomes "0", so the value can be parsed as a number.
     */
    public static String emptyToZero(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }
}
