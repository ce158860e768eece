/*
 * Wires InvitationActivity to its layout. The ivRight view is stored in mImageView and, like the
 * invitation view, gets a debouncing click listener that calls callCustomerService or invite. The
 * one-argument constructor binds against the window's decor view, and unbind clears the field and
 * both listeners and may run only once.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  private View kefuView;

  private View inviteView;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The view is kept in kefuView so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'mImageView' and method 'callCustomerService'");
    target.mImageView = Utils.castView(view, R.id.ivRight, "field 'mImageView'", ImageView.class);
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callCustomerService();
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation, "method 'invite'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    kefuView.setOnClickListener(null);
    kefuView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
