/*
 * Butter Knife binding for WelcomeFragment. It binds the image view, and it routes clicks on the
 * enter button through a debouncing listener to setLogin. unbind clears the field and the
 * listener, and it throws if called twice.
 */
package com.brisaza.zhubaobei.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a later call can detect that the bindings are already cleared.
   */
  private WelcomeFragment target;

  private View viewGoin;

  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goin, "method 'setLogin'");
    viewGoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    // Removing the listener drops the button's reference to the fragment once the views are
    // unbound.
    viewGoin.setOnClickListener(null);
    viewGoin = null;
  }
}
