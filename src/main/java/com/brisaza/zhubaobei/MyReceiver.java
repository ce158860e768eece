/*
 * Receives JPush broadcasts, logs each action and acts only on opened notifications. A tap reads
 * noticeId from the notification's JSON extras. When MainActivity is alive, the message detail
 * opens directly; otherwise the tap goes through WelcomeActivity with the id under "pushId", the
 * same extra MainActivity reads in handleIntentExtras.
 */
package com.brisaza.zhubaobei;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.brisaza.zhubaobei.mine.message.MessageDetailActivity;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    private NotificationManager notificationManager;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle.toString());

        // Registration, custom messages and unknown actions are only logged; a received
        // notification logs its contents, and an opened one is handed to handleNotificationOpened.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Log.d(TAG, "JPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的自定义消息");

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(TAG, "接受到推送下来的通知");
            logNotification(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");

            handleNotificationOpened(context, bundle);

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 处理点击事件
     */
    private void handleNotificationOpened(Context context, Bundle bundle) {

        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String pushId;
        try {
            // optString yields an empty string when noticeId is absent; extras that fail to parse
            // end the handling with a warning.
            pushId = new JSONObject(extras).optString("noticeId");
        } catch (Exception e) {
            Log.w(TAG, "Unexpected: extras is not a valid json", e);
            return;
        }

        // With MainActivity alive, the detail screen opens on top of it; otherwise the app starts
        // from WelcomeActivity and carries the id along.
        if (ActivityCollector.isActivityAlive(MainActivity.class)) {
            Intent messageIntent = new Intent(context, MessageDetailActivity.class);
            messageIntent.putExtra("id", pushId);
            // FLAG_ACTIVITY_NEW_TASK is needed on both paths because the receiver's context is not
            // an activity.
            messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(messageIntent);

        } else {
            Intent welcomeIntent = new Intent(context, WelcomeActivity.class);
            welcomeIntent.putExtra("pushId", pushId);
            welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(welcomeIntent);

        }
    }

    // 打印通知的标题、内容和附加数据
    private void logNotification(Context context, Bundle bundle) {
        Log.d(TAG, " title : " + bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        Log.d(TAG, "message : " + bundle.getString(JPushInterface.EXTRA_ALERT));
        Log.d(TAG, "extras : " + bundle.getString(JPushInterface.EXTRA_EXTRA));
    }
}
