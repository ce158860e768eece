// Stand-in for the unserved library JPush (cn.jpush.android): push is not rebuilt. init() gives the
// device a registration id of its own and tells the app's receiver, as JPush does on its first
// registration; the id and the stopped state are kept in SharedPreferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String REGISTRATION_ID = "registration_id";
    private static final String STOPPED = "push_stopped";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("cn.jpush.android", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (!prefs(context).contains(REGISTRATION_ID)) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString(REGISTRATION_ID, id).apply();
            context.sendBroadcast(new Intent(ACTION_REGISTRATION_ID).addCategory(context.getPackageName())
                    .setPackage(context.getPackageName()).putExtra(EXTRA_REGISTRATION_ID, id));
        }
    }

    /**
     * "" until init() has registered the device.
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(REGISTRATION_ID, "");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(STOPPED, false);
    }
}
