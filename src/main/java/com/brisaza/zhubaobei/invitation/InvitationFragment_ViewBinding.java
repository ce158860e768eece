/*
 * Binds InvitationFragment to its layout: the constructor looks up the views it needs in source by
 * id, assigns six of them to the fragment's fields and sends clicks on four views to the
 * fragment's handler methods. The four clickable views are also kept in this object's own fields
 * so that unbind can detach their listeners. unbind clears everything and may run only once per
 * binding.
 */
package com.brisaza.zhubaobei.invitation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

public class InvitationFragment_ViewBinding implements Unbinder {
  private InvitationFragment target;

  private View btnRightView;

  private View btnInviteView;

  private View takeoutView;

  private View meiLiMemberView;

  @UiThread
  public InvitationFragment_ViewBinding(InvitationFragment target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBtnBack'", ImageView.class);
    target.mBarTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'mBarTitle'", TextView.class);
    View view;
    // btn_right is both a field and a click target, so it is looked up once as a plain View and
    // then cast, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'setBtnRight'");
    target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", TextView.class);
    btnRightView = view;
    // DebouncingOnClickListener debounces repeated clicks, so a quick double tap normally reaches
    // setBtnRight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnRight();
      }
    });
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", TextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'mText2'", TextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'mText3'", TextView.class);
    // btn_invite, takeoutMoney and meili_member have only click bindings and no fragment field, so
    // the listener fields here are their only references.
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'setInvite'");
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.takeoutMoney, "method 'setOnTakeout'");
    takeoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnTakeout();
      }
    });
    view = Utils.findRequiredView(source, R.id.meili_member, "method 'setMeiLi'");
    meiLiMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setMeiLi();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second call fail at the check above instead of
    // running the cleanup twice.
    this.target = null;

    target.mBtnBack = null;
    target.mBarTitle = null;
    target.mBtnRight = null;
    target.mText1 = null;
    target.mText2 = null;
    target.mText3 = null;

    // Each listener captures target, so removing it stops the views from keeping the fragment
    // reachable after unbinding.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    takeoutView.setOnClickListener(null);
    takeoutView = null;
    meiLiMemberView.setOnClickListener(null);
    meiLiMemberView = null;
  }
}
