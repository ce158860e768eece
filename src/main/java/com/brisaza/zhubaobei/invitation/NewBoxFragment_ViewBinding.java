/*
 * Binds NewBoxFragment to its layout. The constructor assigns four views from source to the
 * fragment's fields and sends clicks on textView_manager to edit(). unbind clears those fields and
 * the one listener, and it can run only once.
 */
package com.brisaza.zhubaobei.invitation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class NewBoxFragment_ViewBinding implements Unbinder {
  private NewBoxFragment target;

  private View editView;

  @UiThread
  public NewBoxFragment_ViewBinding(NewBoxFragment target, View source) {
    this.target = target;

    target.constrainLayout_box = Utils.findRequiredViewAsType(source, R.id.constrainLayout_box, "field 'constrainLayout_box'", ConstraintLayout.class);
    target.smartTabLayout_box = Utils.findRequiredViewAsType(source, R.id.smartTabLayout_box, "field 'smartTabLayout_box'", SmartTabLayout.class);
    View view;
    // textView_manager is both a field and a click target. It is found once as a View, then cast,
    // and editView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.textView_manager, "field 'textView_manager' and method 'edit'");
    target.textView_manager = Utils.castView(view, R.id.textView_manager, "field 'textView_manager'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.viewpager_box = Utils.findRequiredViewAsType(source, R.id.viewpager_box, "field 'viewpager_box'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw at the check above.
    this.target = null;

    target.constrainLayout_box = null;
    target.smartTabLayout_box = null;
    target.textView_manager = null;
    target.viewpager_box = null;

    // The listener captures target, so removing it keeps the view from holding the fragment.
    editView.setOnClickListener(null);
    editView = null;
  }
}
