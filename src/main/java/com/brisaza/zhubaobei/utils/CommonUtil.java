package com.brisaza.zhubaobei.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.brisaza.zhubaobei.common.WebActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CommonUtil {

    /**
     * The server's address, which the app's paths (api/..., h5/...) are joined to. The system
     * property zhubaobei.baseUrl replaces it, e.g. to reach a server on 127.0.0.1.
     */
    public static String getBaseUrl() {
        return System.getProperty("zhubaobei.baseUrl", "http://app.jewelry-shop.example/beautyApis/");
    }

    /**
     * The header map of a server call, signed over the call's parameters: timestamp, sign (the MD5
     * hex of the parameters sorted by key as "k=v&", then "timestamp=" and the timestamp) and, once
     * signed in, access_token.
     */
    public static Map<String, String> buildSignedParams(Map<String, String> params) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("timestamp=").append(timestamp);
        Map<String, String> header = new HashMap<>();
        header.put("timestamp", timestamp);
        header.put("sign", md5(text.toString()));
        String token = SpUtil.getInstance().getString("access_token");
        if (!TextUtils.isEmpty(token)) {
            header.put("access_token", token);
        }
        return header;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String joinList(List<?> list, String separator) {
        return TextUtils.join(separator, list);
    }

    /**
     * 5 gives "05".
     */
    public static String formatTwoDigits(int number) {
        return String.format("%02d", number);
    }

    /**
     * A number in text shown with two decimals: "10.0" gives "10.00".
     */
    public static String formatPrice(String number) {
        return String.format("%.2f", Double.parseDouble(number));
    }

    /**
     * A span of time as hours:minutes:seconds, e.g. 3,725,000 ms gives "01:02:05".
     */
    public static String formatElapsed(long millis) {
        long seconds = millis / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Opens a page of the server, given by its path, e.g. "h5/common/goLawStatement".
     */
    public static void openWebPage(Context context, String path) {
        openWebPageRaw(context, getBaseUrl() + path, false);
    }

    /**
     * Opens the url in WebActivity; showButton asks for its agree / disagree buttons.
     */
    public static void openWebPageRaw(Context context, String url, boolean showButton) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("showButton", showButton);
        context.startActivity(intent);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * The first frame of a video, from a file path or an http url.
     */
    public static Bitmap getVideoFrame(String url) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } finally {
            retriever.release();
        }
    }

    public static File saveBitmapToDir(Bitmap bitmap, String dir, String fileName) throws IOException {
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * Starts the system installer on the apk; from Android 7 the file goes out through the app's
     * FileProvider (authority: package name + ".fileprovider").
     */
    public static void installApk(Context context, File apk) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        } else {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * The name and phone number of a contact picked from ContactsContract.Contacts.
     */
    public static String[] getContactInfo(Uri contactUri, Context context) {
        String[] info = new String[2];
        Cursor contact = context.getContentResolver().query(contactUri, new String[]{
                ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        contact.moveToFirst();
        String id = contact.getString(0);
        info[0] = contact.getString(1);
        contact.close();
        Cursor phone = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
        if (phone.moveToFirst()) {
            info[1] = phone.getString(0);
        }
        phone.close();
        return info;
    }
}
