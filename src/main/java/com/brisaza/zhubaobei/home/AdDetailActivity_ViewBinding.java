/*
 * Looks up imageView and progressBar in the given root, which is the activity's decor view by
 * default, and assigns them to the target's fields, throwing if either view is missing or of the
 * wrong type. unbind nulls both fields so the views are not held afterwards.
 */
package com.brisaza.zhubaobei.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class AdDetailActivity_ViewBinding implements Unbinder {
  private AdDetailActivity target;

  @UiThread
  public AdDetailActivity_ViewBinding(AdDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdDetailActivity_ViewBinding(AdDetailActivity target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind fails the check above.
    this.target = null;

    target.mImageView = null;
    target.mProgressBar = null;
  }
}
