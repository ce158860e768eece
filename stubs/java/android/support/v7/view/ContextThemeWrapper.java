// Stand-in for the support library's ContextThemeWrapper (not served), which the served video
// player (cn.jzvd 6.2.12) tests its context against next to AppCompatActivity. No context of the
// app is one.
package android.support.v7.view;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {
}
