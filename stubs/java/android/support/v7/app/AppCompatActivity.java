// Stand-in for the support library's AppCompatActivity, which the served video player (cn.jzvd
// 6.2.12) tests its activity against when a video ends or goes full screen. The support library
// (com.android.support:appcompat-v7 28.0.0) is served, but the app is built on androidx and the
// support library's resources would clash with androidx appcompat's in this build, so this class
// and ContextThemeWrapper, the two the player checks against, stand in for it. No activity of the
// app is one, so the player takes its plain Activity paths.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
