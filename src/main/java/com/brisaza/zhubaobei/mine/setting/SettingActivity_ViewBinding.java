/*
 * Connects the SettingActivity layout to the activity: six view fields are looked up and assigned,
 * and nine clickable rows get listeners that call the matching handler on the activity. Each
 * clickable view is kept in its own field so unbind can remove its listener and drop the
 * reference. After unbinding, the activity holds no view references from this class.
 */
package com.brisaza.zhubaobei.mine.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View servicePhoneView;
  private View logoutView;
  private View aboutView;
  private View lawView;
  private View cancellationView;
  private View versionView;
  private View profileView;
  private View addressView;
  private View privacyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through findRequiredView, which throws IllegalStateException, naming the
   * field or method from the description string, when an id is absent from the layout. An id
   * removed from activity_setting therefore breaks binding here.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.mLatestVersion = Utils.findRequiredViewAsType(source, R.id.latestVersion, "field 'mLatestVersion'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    View view;
    // The service-phone row is both the mServiceLayout field and the click source for
    // setServicePhone, so one lookup serves both and the view is cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.servicePhone, "field 'mServiceLayout' and method 'setServicePhone'");
    target.mServiceLayout = Utils.castView(view, R.id.servicePhone, "field 'mServiceLayout'", RelativeLayout.class);
    servicePhoneView = view;
    // Debounced listeners drop taps in quick succession, so fast repeated taps do not each start a
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setServicePhone();
      }
    });
    target.mBtnSwitch = Utils.findRequiredViewAsType(source, R.id.btnSwitch, "field 'mBtnSwitch'", Switch.class);
    target.imageView_settings_user = Utils.findRequiredViewAsType(source, R.id.imageView_settings_user, "field 'imageView_settings_user'", ImageView.class);
    target.textView_settings_user_name = Utils.findRequiredViewAsType(source, R.id.textView_settings_user_name, "field 'textView_settings_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logoutLayouts, "method 'setLogout'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutLayout, "method 'setAboutLayout'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAboutLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.lawLayout, "method 'setLawLayout'");
    lawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLawLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation, "method 'setCancellation'");
    cancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCancellation();
      }
    });
    view = Utils.findRequiredView(source, R.id.versionLayout, "method 'setVersionLayout'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setVersionLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_settings_user, "method 'jumpToProfile'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_settings_address, "method 'jumpToAddress'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpToAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyLayout, "method 'privacyClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacyClick();
      }
    });
  }

  /**
   * A second call finds target null and throws. Fields are nulled before the listeners are
   * detached, and each listener is cleared before its view reference is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLatestVersion = null;
    target.mPhone = null;
    target.mServiceLayout = null;
    target.mBtnSwitch = null;
    target.imageView_settings_user = null;
    target.textView_settings_user_name = null;

    // Detaching the listeners removes the views' references to the anonymous listeners, which hold
    // the activity.
    servicePhoneView.setOnClickListener(null);
    servicePhoneView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    lawView.setOnClickListener(null);
    lawView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
