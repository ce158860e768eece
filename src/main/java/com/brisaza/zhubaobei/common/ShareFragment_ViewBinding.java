/*
 * Connects ShareFragment's @BindView fields to the views in its inflated layout and its cancel
 * button to setCancel. ButterKnife.bind(this, view) in ShareFragment finds this class by the
 * target's name plus "_ViewBinding" and builds it. unbind reverses everything and can run only
 * once.
 */
package com.brisaza.zhubaobei.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class ShareFragment_ViewBinding implements Unbinder {
  private ShareFragment target;

  private View cancelView;

  @UiThread
  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view is not a TextView;
    // the description string names the field in that message.
    target.mWeiXinShare = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'mWeiXinShare'", TextView.class);
    target.mQQShare = Utils.findRequiredViewAsType(source, R.id.qq, "field 'mQQShare'", TextView.class);
    target.mSinaShare = Utils.findRequiredViewAsType(source, R.id.sina, "field 'mSinaShare'", TextView.class);
    target.mPeopleShare = Utils.findRequiredViewAsType(source, R.id.people, "field 'mPeopleShare'", TextView.class);
    target.mLinkShare = Utils.findRequiredViewAsType(source, R.id.link, "field 'mLinkShare'", TextView.class);
    target.mCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'mCircle'", TextView.class);
    target.mShareTitle = Utils.findRequiredViewAsType(source, R.id.shareTitle, "field 'mShareTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'setCancel'");
    cancelView = view;
    // The debouncing listener drops a second click that arrives before it re-enables on the next
    // frame, so setCancel is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFragment target = this.target;
    // Guards against a second unbind. target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeiXinShare = null;
    target.mQQShare = null;
    target.mSinaShare = null;
    target.mPeopleShare = null;
    target.mLinkShare = null;
    target.mCircle = null;
    target.mShareTitle = null;

    // Removing the listener drops the anonymous class's reference to the fragment along with the
    // view.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
