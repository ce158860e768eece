/*
 * Activity that takes all of its behavior from the Umeng WeChat callback activity and adds
 * nothing.
 */
package com.brisaza.zhubaobei.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
