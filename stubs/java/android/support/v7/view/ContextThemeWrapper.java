// Stand-in for the support library's ContextThemeWrapper, which the served video player (cn.jzvd
// 6.2.12) tests its context against next to AppCompatActivity. The support library is served, but
// its resources would clash with androidx appcompat's in this build, so the two classes the player
// checks against stand in for it. No context of the app is one.
package android.support.v7.view;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
