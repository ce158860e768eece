/*
 * Binds BuyVipActivity's view fields to views found under a root view, and connects six clickable
 * views to activity methods; unbind later reverses all of it. The constructor looks up each id
 * once, stores the view in the activity field, and attaches a listener that calls the matching
 * activity method. The six listener-holding views are also kept in this object's own fields,
 * because unbind needs them to detach the listeners after the activity's fields are cleared. A
 * binding is meant to be unbound once: a second unbind call throws, since target is already null
 * by then.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;
import com.zhouwei.mzbanner.MZBannerView;

public class BuyVipActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared.
   */
  private BuyVipActivity target;

  /**
   * Each of the six View fields below keeps a view that was given a click listener, so unbind can
   * remove that listener again.
   */
  private View kefuView;

  private View commitView;

  private View privilegeLayoutView;

  private View foldExpandView;

  private View protocolDescView;

  private View redPacketLayoutView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found; the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    // Reused for every view that is both stored in a field and given a click listener.
    View view;
    // Looks the view up once and then casts it, so the same instance is both stored in mImageView
    // and given the listener; the text names the field and method in the error raised if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.kefu, "field 'mImageView' and method 'callCustomerService'");
    target.mImageView = Utils.castView(view, R.id.kefu, "field 'mImageView'", ImageView.class);
    kefuView = view;
    // A debouncing listener drops a rapid repeat tap, so a double tap calls callCustomerService
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callCustomerService();
      }
    });
    // Views that only fill a field and take no click are found and cast in one call.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.deposit = Utils.findRequiredViewAsType(source, R.id.deposit, "field 'deposit'", TextView.class);
    target.newUser = Utils.findRequiredViewAsType(source, R.id.new_user, "field 'newUser'", TextView.class);
    target.redPacket = Utils.findRequiredViewAsType(source, R.id.redPacket, "field 'redPacket'", TextView.class);
    target.mPointMoney = Utils.findRequiredViewAsType(source, R.id.pointMoney, "field 'mPointMoney'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'setCommit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCommit();
      }
    });
    target.mPointDown = Utils.findRequiredViewAsType(source, R.id.point_down, "field 'mPointDown'", ImageView.class);
    target.mPointUp = Utils.findRequiredViewAsType(source, R.id.point_up, "field 'mPointUp'", ImageView.class);
    target.mInputPoint = Utils.findRequiredViewAsType(source, R.id.inputPoint, "field 'mInputPoint'", TextView.class);
    target.availablePointTextView = Utils.findRequiredViewAsType(source, R.id.availablePoint, "field 'availablePointTextView'", TextView.class);
    target.recyclerView_vip_privilege = Utils.findRequiredViewAsType(source, R.id.recyclerView_vip_privilege, "field 'recyclerView_vip_privilege'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.constrainLayout_vip_privilege, "field 'constrainLayout_vip_privilege' and method 'seeAllPrivilege'");
    target.constrainLayout_vip_privilege = Utils.castView(view, R.id.constrainLayout_vip_privilege, "field 'constrainLayout_vip_privilege'", ConstraintLayout.class);
    privilegeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeAllPrivilege();
      }
    });
    target.linearLayout_score = Utils.findRequiredViewAsType(source, R.id.linearLayout_score, "field 'linearLayout_score'", LinearLayout.class);
    target.relativeLayout_recommend_offer = Utils.findRequiredViewAsType(source, R.id.relativeLayout_recommend_offer, "field 'relativeLayout_recommend_offer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_fold_expand, "field 'imageView_fold_expand' and method 'foldAndExpand'");
    target.imageView_fold_expand = Utils.castView(view, R.id.imageView_fold_expand, "field 'imageView_fold_expand'", ImageView.class);
    foldExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.foldAndExpand();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_protocol_desc, "field 'textView_protocol_desc' and method 'protocol'");
    target.textView_protocol_desc = Utils.castView(view, R.id.textView_protocol_desc, "field 'textView_protocol_desc'", TextView.class);
    protocolDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.protocol();
      }
    });
    target.checkbox_protocol = Utils.findRequiredViewAsType(source, R.id.checkbox_protocol, "field 'checkbox_protocol'", CheckBox.class);
    target.checkbox_vip = Utils.findRequiredViewAsType(source, R.id.checkbox_vip, "field 'checkbox_vip'", CheckBox.class);
    // Only a click handler is bound here; the activity has no field for this view, so
    // redPacketLayoutView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.redPacketLayout, "method 'setRedPacket'");
    redPacketLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRedPacket();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipActivity target = this.target;
    // Reading and checking target first makes a repeated unbind fail at once, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the activity drop its view references after
    // unbinding.
    target.mImageView = null;
    target.banner = null;
    target.price = null;
    target.deposit = null;
    target.newUser = null;
    target.redPacket = null;
    target.mPointMoney = null;
    target.discount = null;
    target.hint = null;
    target.totalPrice = null;
    target.commit = null;
    target.mPointDown = null;
    target.mPointUp = null;
    target.mInputPoint = null;
    target.availablePointTextView = null;
    target.recyclerView_vip_privilege = null;
    target.constrainLayout_vip_privilege = null;
    target.linearLayout_score = null;
    target.relativeLayout_recommend_offer = null;
    target.imageView_fold_expand = null;
    target.textView_protocol_desc = null;
    target.checkbox_protocol = null;
    target.checkbox_vip = null;

    // Each listener is an inner object that refers to the target, so detaching it stops a stray
    // click from reaching an unbound activity.
    kefuView.setOnClickListener(null);
    kefuView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    privilegeLayoutView.setOnClickListener(null);
    privilegeLayoutView = null;
    foldExpandView.setOnClickListener(null);
    foldExpandView = null;
    protocolDescView.setOnClickListener(null);
    protocolDescView = null;
    redPacketLayoutView.setOnClickListener(null);
    redPacketLayoutView = null;
  }
}
