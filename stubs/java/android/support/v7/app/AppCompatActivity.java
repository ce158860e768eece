// Stand-in for the support library's AppCompatActivity (not served; the app is built on androidx),
// which the served video player (cn.jzvd 6.2.12) tests its activity against when a video ends or
// goes full screen. No activity of the app is one, so the player takes its plain Activity paths.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
