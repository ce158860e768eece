/*
 * Two static helpers: one rounds a number to a given count of decimal places, and the other sets a
 * view's margins given in dp.
 */
package com.brisaza.zhubaobei.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 保留指定位数的小数
 */
public class RetainDigit {

    public static Double roundToDigits(Object obj, int n) {
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
        formatter.setMaximumFractionDigits(n);
        // 千位分隔符会使 Double.valueOf 解析失败
        formatter.setGroupingUsed(false);
        // Parses obj.toString(), formats it with at most n fraction digits and parses the text
        // back, so 3.14159 with n of 2 gives 3.14. Locale.US keeps the decimal separator a dot,
        // which Double.valueOf expects. A toString result that is not a number throws
        // NumberFormatException.
        return Double.valueOf(formatter.format(Double.valueOf(obj.toString())));
    }

    /**
     * 以dp为单位设置外边距
     */
    public static void setMarginsDp(Context context, View targetView, int left, int top, int right, int bottom) {
        // Views whose layout params carry no margins are left unchanged.
        if (targetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            // The int cast truncates, so 8 dp at density 2.625 gives 21 px.
            int leftPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, left, context.getResources().getDisplayMetrics());
            int topPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, context.getResources().getDisplayMetrics());
            int rightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, right, context.getResources().getDisplayMetrics());
            int bottomPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, context.getResources().getDisplayMetrics());
            ((ViewGroup.MarginLayoutParams) targetView.getLayoutParams()).setMargins(
                    leftPx,
                    topPx,
                    rightPx,
                    bottomPx);
            targetView.requestLayout();
        }
    }
}
