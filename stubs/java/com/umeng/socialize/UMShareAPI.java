// Stand-in for the unserved library Umeng share (com.umeng.socialize): social sign-in is not
// rebuilt, so it answers as on a phone without the platform's app: onError, not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /**
     * Umeng common (9.3 and later) looks for this field to tell a share SDK of 7.1.0 or later, the
     * versions it accepts; without it, it toasts at every start.
     */
    private static boolean isZyb = true;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new Throwable("没有安装应用"));
    }

    /**
     * No platform app was started, so no result is waited for.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
