// Stand-in for the unserved library Umeng hybrid analytics (com.umeng.hybrid): web page events
// are not rebuilt, so execute() records nothing.
package com.umeng.hybrid;

import android.content.Context;
import android.webkit.WebView;

public class UMHBAnalyticsSDK {

    private static UMHBAnalyticsSDK instance;

    public static synchronized UMHBAnalyticsSDK getInstance(Context context) {
        if (instance == null) {
            instance = new UMHBAnalyticsSDK();
        }
        return instance;
    }

    public void execute(String url, WebView webView) {
    }
}
