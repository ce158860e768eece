/*
 * Each of the three bridge methods wraps the page's string in a Runnable and posts it. The
 * JavaScript call therefore returns without waiting for the callback, and the callbacks run in the
 * order the page made the calls. The string is passed on unchanged; nothing here parses or checks
 * it.
 */
package com.brisaza.zhubaobei.common;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.just.library.AgentWeb;

/**
 * The object a web page reaches as window.AndroidWebView. Calls come on the WebView's bridge
 * thread and are handed to the callback on the main thread.
 */
public class AndroidInterfaceWeb {

    private final Handler handler;
    private final WebJsInterfaceCallback callback;

    public AndroidInterfaceWeb(AgentWeb agentWeb, Context context, WebJsInterfaceCallback callback) {
        // Building the Handler on the context's main looper is what moves the callbacks to the UI
        // thread, whatever thread constructs this object.
        this.handler = new Handler(context.getMainLooper());
        this.callback = callback;
    }

    @JavascriptInterface
    public void applySpoke(final String s) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onApplySpoke(s);
            }
        });
    }

    @JavascriptInterface
    public void getUserInfo(final String s) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetUserInfo(s);
            }
        });
    }

    @JavascriptInterface
    public void buyVip(final String s) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onBuyVip(s);
            }
        });
    }

    public interface WebJsInterfaceCallback {
        void onApplySpoke(String s);

        void onGetUserInfo(String s);

        void onBuyVip(String s);
    }
}
