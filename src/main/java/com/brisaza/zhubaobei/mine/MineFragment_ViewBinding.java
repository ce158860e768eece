/*
 * Binds MineFragment's view fields to views found by id in a given root view, and clears them
 * again on unbind. Each lookup is required, so a layout that lacks any of these ids, or holds one
 * under an unexpected type, makes the constructor throw partway through. No click listeners are
 * attached here; the binding only fills and empties fields. Unlike the activity binding, there is
 * no one-argument constructor, so the caller must pass the inflated fragment root as source.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value afterwards marks the binding as spent.
   */
  private MineFragment target;

  /**
   * Must run on the UI thread, after source has been inflated from a layout that contains every
   * listed id.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class, and its message
    // names the field so a failure points to the one that broke. The lookups do not depend on each
    // other, since each writes only its own field.
    target.mInvitation = Utils.findRequiredViewAsType(source, R.id.my_invitation, "field 'mInvitation'", TextView.class);
    target.mShare = Utils.findRequiredViewAsType(source, R.id.my_share, "field 'mShare'", TextView.class);
    target.mFollow = Utils.findRequiredViewAsType(source, R.id.my_follow, "field 'mFollow'", TextView.class);
    target.mSettingBtn = Utils.findRequiredViewAsType(source, R.id.setting, "field 'mSettingBtn'", ImageView.class);
    target.mScanHistory = Utils.findRequiredViewAsType(source, R.id.scan_history, "field 'mScanHistory'", TextView.class);
    target.mLevelName = Utils.findRequiredViewAsType(source, R.id.level, "field 'mLevelName'", TextView.class);
    target.levelHint = Utils.findRequiredViewAsType(source, R.id.levelHint, "field 'levelHint'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mMyCollectLayout = Utils.findRequiredViewAsType(source, R.id.my_collect_layout, "field 'mMyCollectLayout'", TextView.class);
    target.mBeautyLayout = Utils.findRequiredViewAsType(source, R.id.beautyLayout, "field 'mBeautyLayout'", TextView.class);
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.orderLayout, "field 'mOrderLayout'", TextView.class);
    // These three are bound as LinearLayout, so the layout entries must be LinearLayout or a
    // subclass for the cast to succeed.
    target.mPacketLayout = Utils.findRequiredViewAsType(source, R.id.packet_layout, "field 'mPacketLayout'", LinearLayout.class);
    target.mUserPointLayout = Utils.findRequiredViewAsType(source, R.id.user_point_layout, "field 'mUserPointLayout'", LinearLayout.class);
    target.mFreeDepositLayout = Utils.findRequiredViewAsType(source, R.id.freeDepositLayout, "field 'mFreeDepositLayout'", LinearLayout.class);
    target.mWaitingPay = Utils.findRequiredViewAsType(source, R.id.waitingPay, "field 'mWaitingPay'", TextView.class);
    target.mWaitingSend = Utils.findRequiredViewAsType(source, R.id.waitingSend, "field 'mWaitingSend'", TextView.class);
    target.mWaitingReceive = Utils.findRequiredViewAsType(source, R.id.waitingReceive, "field 'mWaitingReceive'", TextView.class);
    target.mWaitingEvaluation = Utils.findRequiredViewAsType(source, R.id.waitingEvaluation, "field 'mWaitingEvaluation'", TextView.class);
    target.mMyDeposit = Utils.findRequiredViewAsType(source, R.id.my_deposit, "field 'mMyDeposit'", TextView.class);
    target.mTotalPoint = Utils.findRequiredViewAsType(source, R.id.total_point, "field 'mTotalPoint'", TextView.class);
    target.mMemberService = Utils.findRequiredViewAsType(source, R.id.member_service, "field 'mMemberService'", TextView.class);
    target.mGoInvitation = Utils.findRequiredViewAsType(source, R.id.go_invitation, "field 'mGoInvitation'", ImageView.class);
    target.mPacketNum = Utils.findRequiredViewAsType(source, R.id.packet_num, "field 'mPacketNum'", TextView.class);
    target.mBeautyPoint = Utils.findRequiredViewAsType(source, R.id.beauty_point, "field 'mBeautyPoint'", TextView.class);
    target.mFreeDeposit = Utils.findRequiredViewAsType(source, R.id.freeDeposit, "field 'mFreeDeposit'", TextView.class);
    target.joinVip = Utils.findRequiredViewAsType(source, R.id.joinVip, "field 'joinVip'", TextView.class);
    target.vipBg = Utils.findRequiredViewAsType(source, R.id.vip_bg, "field 'vipBg'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.topBarLayout, "field 'mTopBarLayout'", FrameLayout.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mWaitSignNum = Utils.findRequiredViewAsType(source, R.id.waitSignNum, "field 'mWaitSignNum'", TextView.class);
    target.mWaitBackNum = Utils.findRequiredViewAsType(source, R.id.waitBackNum, "field 'mWaitBackNum'", TextView.class);
    target.mWaitCommentNum = Utils.findRequiredViewAsType(source, R.id.waitCommentNum, "field 'mWaitCommentNum'", TextView.class);
    target.mMsgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'mMsgCount'", TextView.class);
    target.mMsgLayout = Utils.findRequiredViewAsType(source, R.id.msg_layout, "field 'mMsgLayout'", FrameLayout.class);
    target.vipCardBag = Utils.findRequiredViewAsType(source, R.id.vipCardBag, "field 'vipCardBag'", TextView.class);
    target.tobe_agent = Utils.findRequiredViewAsType(source, R.id.tobe_agent, "field 'tobe_agent'", TextView.class);
    target.textView_recommend_mine = Utils.findRequiredViewAsType(source, R.id.textView_recommend_mine, "field 'textView_recommend_mine'", TextView.class);
    // view_promotion is looked up with findRequiredView and no cast, so any View type in the
    // layout satisfies it.
    target.view_promotion = Utils.findRequiredView(source, R.id.view_promotion, "field 'view_promotion'");
    // group_my_qrcode is a ConstraintLayout Group, which controls the visibility of the views it
    // references rather than drawing anything itself.
    target.group_my_qrcode = Utils.findRequiredViewAsType(source, R.id.group_my_qrcode, "field 'group_my_qrcode'", Group.class);
    target.textView_recommend_by_name = Utils.findRequiredViewAsType(source, R.id.textView_recommend_by_name, "field 'textView_recommend_by_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind twice throws. The target reference is cleared before the fields so that a
    // repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment must not touch these
    // views after unbind. A field added to the constructor needs a matching line in this list.
    target.mInvitation = null;
    target.mShare = null;
    target.mFollow = null;
    target.mSettingBtn = null;
    target.mScanHistory = null;
    target.mLevelName = null;
    target.levelHint = null;
    target.mAvatar = null;
    target.mUserName = null;
    target.mMyCollectLayout = null;
    target.mBeautyLayout = null;
    target.mOrderLayout = null;
    target.mPacketLayout = null;
    target.mUserPointLayout = null;
    target.mFreeDepositLayout = null;
    target.mWaitingPay = null;
    target.mWaitingSend = null;
    target.mWaitingReceive = null;
    target.mWaitingEvaluation = null;
    target.mMyDeposit = null;
    target.mTotalPoint = null;
    target.mMemberService = null;
    target.mGoInvitation = null;
    target.mPacketNum = null;
    target.mBeautyPoint = null;
    target.mFreeDeposit = null;
    target.joinVip = null;
    target.vipBg = null;
    target.mScrollView = null;
    target.mTopBarLayout = null;
    target.mTitleName = null;
    target.mWaitSignNum = null;
    target.mWaitBackNum = null;
    target.mWaitCommentNum = null;
    target.mMsgCount = null;
    target.mMsgLayout = null;
    target.vipCardBag = null;
    target.tobe_agent = null;
    target.textView_recommend_mine = null;
    target.view_promotion = null;
    target.group_my_qrcode = null;
    target.textView_recommend_by_name = null;
  }
}
