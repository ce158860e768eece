package com.brisaza.zhubaobei.utils;

import android.widget.Toast;

import com.brisaza.zhubaobei.common.BeautyApp;

public class ToastUtil {

    public static void showLong(String msg) {
        Toast.makeText(BeautyApp.getInstance(), msg, Toast.LENGTH_LONG).show();
    }

    public static void showShort(String msg) {
        Toast.makeText(BeautyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
