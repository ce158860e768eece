// Stand-in for the unserved library Umeng share (com.umeng.weixin.callback): the WeChat callback
// activity. No WeChat app answers on this phone, so it has nothing to hand on and closes.
package com.umeng.weixin.callback;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
