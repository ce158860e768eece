/*
 * Drives the account screen: it shows the signed-in user's profile, membership styling, counters
 * and promotion entry, and routes taps on its views to other screens. A MinePresenter, created in
 * initData, runs the loads and calls back the show* methods, which write into the bound views and
 * into shared fields such as cardLevel and imageDescHref. Sticky string events from RxBus,
 * subscribed in onStart, switch the screen between logged-in and logged-out looks or trigger
 * reloads. Login state is read from SpUtil keys such as is_login and user_id. Taps go through one
 * onClick that first sends logged-out users to LoginActivity.
 */
package com.brisaza.zhubaobei.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.common.WebActivity;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.mine.message.MessageActivity;
import com.brisaza.zhubaobei.mine.mycollect.MyCollectActivity;
import com.brisaza.zhubaobei.mine.myorder.MyOrderActivity;
import com.brisaza.zhubaobei.mine.myshare.MyShareActivity;
import com.brisaza.zhubaobei.mine.presenter.MineContract;
import com.brisaza.zhubaobei.mine.presenter.MinePresenter;
import com.brisaza.zhubaobei.mine.setting.SettingActivity;
import com.brisaza.zhubaobei.model.Profile;
import com.brisaza.zhubaobei.model.SpokeApplyBody;
import com.brisaza.zhubaobei.model.User;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.Credit;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.SpokeApply;
import com.brisaza.zhubaobei.spoke.SpokeQRCodeActivity;
import com.brisaza.zhubaobei.spoke.SpokeRewardActivity;
import com.brisaza.zhubaobei.spoke.SpokeStatusActivity;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.MobclickAgentUtil;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.brisaza.zhubaobei.utils.statusbar.SystemBarHelper;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.litepal.crud.DataSupport;

/**
 * Serves as the click listener for nearly every bound view and as the MineContract view that the
 * presenter reports back to, so data loads and user taps both end up in this class.
 */
public class MineFragment extends RxBaseFragment implements View.OnClickListener, MineContract.View {

    /**
     * ButterKnife fills these fields from the ids in the layout that getLayoutId returns, so they
     * are only usable once that binding has run.
     */
    @BindView(R.id.userName) TextView mUserName;
    @BindView(R.id.beauty_point) TextView mBeautyPoint;
    @BindView(R.id.total_point) TextView mTotalPoint;
    @BindView(R.id.freeDeposit) TextView mFreeDeposit;
    @BindView(R.id.go_invitation) ImageView mGoInvitation;
    @BindView(R.id.setting) ImageView mSettingBtn;
    @BindView(R.id.vip_bg) ImageView vipBg;
    @BindView(R.id.avatar) CircleImageView mAvatar;
    @BindView(R.id.my_invitation) TextView mInvitation;
    @BindView(R.id.my_share) TextView mShare;
    @BindView(R.id.my_follow) TextView mFollow;
    @BindView(R.id.my_collect_layout) TextView mMyCollectLayout;
    @BindView(R.id.beautyLayout) TextView mBeautyLayout;
    @BindView(R.id.waitingPay) TextView mWaitingPay;
    @BindView(R.id.waitingSend) TextView mWaitingSend;
    @BindView(R.id.waitingReceive) TextView mWaitingReceive;
    @BindView(R.id.waitingEvaluation) TextView mWaitingEvaluation;
    @BindView(R.id.packet_layout) LinearLayout mPacketLayout;
    @BindView(R.id.packet_num) TextView mPacketNum;
    @BindView(R.id.my_deposit) TextView mMyDeposit;
    @BindView(R.id.level) TextView mLevelName;
    @BindView(R.id.levelHint) TextView levelHint;
    @BindView(R.id.freeDepositLayout) LinearLayout mFreeDepositLayout;
    /**
     * Made visible only when showSpokeStatus receives status 3, and set back to INVISIBLE for the
     * other handled statuses and on logout.
     */
    @BindView(R.id.group_my_qrcode) Group group_my_qrcode;
    @BindView(R.id.title_name) TextView mTitleName;
    @BindView(R.id.waitSignNum) TextView mWaitSignNum;
    @BindView(R.id.waitBackNum) TextView mWaitBackNum;
    @BindView(R.id.waitCommentNum) TextView mWaitCommentNum;
    @BindView(R.id.orderLayout) TextView mOrderLayout;
    @BindView(R.id.member_service) TextView mMemberService;
    @BindView(R.id.msg_count) TextView mMsgCount;
    @BindView(R.id.scrollView) ScrollView mScrollView;
    @BindView(R.id.user_point_layout) LinearLayout mUserPointLayout;
    @BindView(R.id.scan_history) TextView mScanHistory;
    @BindView(R.id.vipCardBag) TextView vipCardBag;
    @BindView(R.id.joinVip) TextView joinVip;
    @BindView(R.id.textView_recommend_mine) TextView textView_recommend_mine;
    @BindView(R.id.textView_recommend_by_name) TextView textView_recommend_by_name;
    @BindView(R.id.topBarLayout) FrameLayout mTopBarLayout;
    @BindView(R.id.msg_layout) FrameLayout mMsgLayout;
    @BindView(R.id.tobe_agent) TextView tobe_agent;
    @BindView(R.id.view_promotion) View view_promotion;

    /**
     * Created in initData. Every load call here returns asynchronously through a show* callback of
     * this fragment rather than through a return value.
     */
    private MinePresenter presenter;
    /**
     * Cached from getContext() in initData. The login-redirect listeners and the color lookups in
     * showProfile use it.
     */
    private Context context;
    /**
     * Starts at 1 and is reset to 1 on logout. showProfile sets it to 1, 2, 3, 4 or 100. The
     * scroll listener reads it to pick the settings icon, and the level views pass it to
     * BuyVipActivity.
     */
    private int cardLevel = 1;//用户会员等级
    /**
     * Stays empty until showCommonInfo gets the SpokeImage result. tobe_agent opens this address
     * for spoke status 2 or 4.
     */
    private String imageDescHref = "";//申请推广中心

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Subscribes on the main thread to sticky String events, so an event posted before this call
     * is still delivered when it runs. Because onStart calls this, it runs on every start. Each
     * handled key calls removeSticky with the same string after acting on it. Unknown strings are
     * ignored and left in place.
     */
    private void subscribeRxBusEvents() {
        RxBus.getInstance().subscribeSticky(this, AndroidSchedulers.mainThread(), new RxBus.Callback<String>() {
            @Override
            public void onEvent(@NonNull String s) {
                // The logout branch puts every view back into the look used for logged-out users.
                // It matches the else branch of initData and the level "1" case of showProfile,
                // and it also clears names, counters and badges.
                if (s.equals("rx_logout")) {//退出登录
                    //修改标题栏沉浸式字体的颜色
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23, hence the
                        // version check. It asks for dark status bar icons to go with the light
                        // non-member background.
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        SystemBarHelper.setStatusBarAlpha(getActivity(), 0);
                    }

                    group_my_qrcode.setVisibility(View.INVISIBLE);
                    mUserName.setText("点击登录");
                    mUserName.setTextColor(getResources().getColor(R.color.text_black));
                    mTitleName.setText("");
                    mFreeDeposit.setText("0");
                    mPacketNum.setText("0");
                    mBeautyPoint.setText("0");
                    joinVip.setText("加入会员");
                    joinVip.setTextColor(Color.WHITE);
                    joinVip.setBackgroundResource(R.drawable.shape_vip_join_black);

                    mAvatar.setImageResource(R.drawable.default_avatar);
                    mLevelName.setBackgroundResource(R.drawable.mine_vip_normal);
                    mLevelName.setText("美丽用户");
                    mLevelName.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                    setLeftDrawable(mLevelName, -1);
                    levelHint.setText("您还不是会员");
                    mSettingBtn.setImageResource(R.drawable.setting_black);

                    levelHint.setTextColor(getResources().getColor(R.color.text_black));

                    vipBg.setImageResource(R.drawable.normal_bg);
                    view_promotion.setBackgroundResource(R.drawable.normal_vip_promotion_bg);
                    // Resetting to 1 makes the scroll listener show the black settings icon again
                    // while the top bar is transparent.
                    cardLevel = 1;
                    mWaitSignNum.setVisibility(View.GONE);
                    mWaitBackNum.setVisibility(View.GONE);
                    mWaitCommentNum.setVisibility(View.GONE);
                    mMsgCount.setText("0");
                    mMsgCount.setVisibility(View.GONE);
                    // Posts a sticky refresh_cart_num event for other subscribers, then drops this
                    // logout event so a later subscription does not replay it.
                    RxBus.getInstance().postStickyDefault("refresh_cart_num");
                    RxBus.getInstance().removeSticky(s);
                } else if (s.equals("rx_login")) {//登录成功
                    // Waits 500 ms on this view's message queue before reloading profile, credit
                    // and deposits. user_id is read from SpUtil when the Runnable runs, not when
                    // the event arrives.
                    mUserName.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.loadProfile(SpUtil.getInstance().getString("user_id"));
                            presenter.loadCredit();
                            presenter.loadDeposits();
                        }
                    }, 500);
                    RxBus.getInstance().removeSticky(s);
                } else if (s.equals("rx_update_user_info")) {//刷新用户信息
                    // Handled the same way as rx_login: the same delayed reload of profile, credit
                    // and deposits with a fresh user_id.
                    mUserName.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.loadProfile(SpUtil.getInstance().getString("user_id"));
                            presenter.loadCredit();
                            presenter.loadDeposits();
                        }
                    }, 500);
                    RxBus.getInstance().removeSticky(s);
                } else if (s.equals("rx_update_order_num")) {//刷新标记数字
                    // Reloads the three badge counters. Each result arrives in showOrderNums,
                    // which maps type "2", "3" and "4" to mWaitSignNum, mWaitBackNum and
                    // mWaitCommentNum.
                    presenter.loadOrderNums("2");
                    presenter.loadOrderNums("3");
                    presenter.loadOrderNums("4");
                    RxBus.getInstance().removeSticky(s);
                }
            }
        });
    }

    /**
     * Sets up the view once it is bound. It applies status-bar padding, creates the presenter,
     * points the listeners at onClick, then either loads the user's data or shows logged-out
     * defaults. It always fetches two common-info entries and, on API 23+, installs the
     * scroll-driven top bar.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //设置位置
        SystemBarHelper.setStatusBarPadding(getContext(), mSettingBtn);
        // Top bar and message layout get the same padding as the settings button so they line up
        // with it under the status bar.
        SystemBarHelper.setStatusBarPadding(getContext(), mTopBarLayout);
        SystemBarHelper.setStatusBarPadding(getContext(), mMsgLayout);
        context = getContext();
        // Must run before any load call below. The RxBus handlers and onStart also dereference
        // this field.
        presenter = new MinePresenter(this);
        // Every view here routes to onClick, so all of them share its login gate. tobe_agent is
        // not in this list; onStart or showSpokeStatus gives it its own listener.
        mInvitation.setOnClickListener(this);
        mGoInvitation.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mFollow.setOnClickListener(this);
        mLevelName.setOnClickListener(this);
        levelHint.setOnClickListener(this);
        mSettingBtn.setOnClickListener(this);
        mScanHistory.setOnClickListener(this);
        vipCardBag.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        mMyCollectLayout.setOnClickListener(this);
        mBeautyLayout.setOnClickListener(this);
        mOrderLayout.setOnClickListener(this);
        mPacketLayout.setOnClickListener(this);
        mWaitingPay.setOnClickListener(this);
        mWaitingSend.setOnClickListener(this);
        mWaitingReceive.setOnClickListener(this);
        mWaitingEvaluation.setOnClickListener(this);
        mMyDeposit.setOnClickListener(this);
        mMemberService.setOnClickListener(this);
        mUserPointLayout.setOnClickListener(this);
        mUserName.setOnClickListener(this);
        mFreeDepositLayout.setOnClickListener(this);
        joinVip.setOnClickListener(this);
        mMsgLayout.setOnClickListener(this);
        view_promotion.setOnClickListener(this);
        textView_recommend_by_name.setOnClickListener(this);
        // This branch tests the is_login flag, while onStart tests for a non-empty user_id. The
        // two checks read different SpUtil keys.
        if (SpUtil.getInstance().getBoolean("is_login")) {
            //查询是否推广用户
            presenter.loadSpokeStatus();
            //查询个人信息
            presenter.loadProfile(SpUtil.getInstance().getString("user_id"));
            //查询免费押金信息
            presenter.loadDeposits();
            //查询积分分数
            presenter.loadCredit();
            //查询订单数量
            presenter.loadOrderNums("2");
            // Three separate requests, one per order type; each reply updates one badge in
            // showOrderNums.
            presenter.loadOrderNums("3");
            presenter.loadOrderNums("4");
        } else {
            // Logged-out defaults: a plain level chip with no left icon and the prompt texts. The
            // logout event handler sets the same values.
            mLevelName.setBackgroundResource(R.drawable.mine_vip_normal);
            mLevelName.setText("美丽用户");
            mLevelName.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            setLeftDrawable(mLevelName, -1);
            mUserName.setText("点击登录");
            levelHint.setText("您还不是会员");
        }
        // Both common-info requests run whether or not the user is logged in. showCommonInfo tells
        // the replies apart by the type string passed here.
        presenter.loadCommonInfo("MyInvite");

        //申请页
        presenter.loadCommonInfo("SpokeImage");

        // View.setOnScrollChangeListener exists only from API 23, so older devices keep a fixed
        // top bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //滚动时切换标题栏透明度
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int x, int y, int oldX, int oldY) {
                    // The threshold is 150 dp converted to pixels; at density 3 that is 450 px.
                    // Past it the top bar is opaque with the black icon. Otherwise the bar is
                    // transparent and the icon is black only for cardLevel 1, e.g. cardLevel 4 at
                    // y = 100 shows the plain setting icon.
                    if (y > CommonUtil.dipToPx(getContext(), 150)) {
                        mTopBarLayout.setAlpha(1.0f);
                        mSettingBtn.setImageResource(R.drawable.setting_black);
                    } else {
                        mTopBarLayout.setAlpha(0.0f);
                        if (cardLevel == 1) {
                            mSettingBtn.setImageResource(R.drawable.setting_black);
                        } else {
                            mSettingBtn.setImageResource(R.drawable.setting);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page view started in onResume under the same "page5-mine" name, so the two
        // calls stay paired.
        MobclickAgent.onPageEnd("page5-mine");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("page5-mine");
    }

    /**
     * Re-subscribes to RxBus on each start and, when the fragment is added and a user_id is
     * stored, refreshes spoke status and profile. Otherwise tobe_agent gets a listener that only
     * redirects logged-out users to login; showSpokeStatus installs the full listener once a
     * status arrives.
     */
    @Override
    public void onStart() {
        super.onStart();
        subscribeRxBusEvents();
        final String user_id = SpUtil.getInstance().getString("user_id");
        if(isAdded() && !TextUtils.isEmpty(user_id)) {
            presenter.loadSpokeStatus();
            presenter.loadProfile(user_id);
        }else{
            // This listener does nothing for a logged-in tap. The status-aware behavior lives in
            // showSpokeStatus.
            tobe_agent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!SpUtil.getInstance().getBoolean("is_login")) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.showLong("请先登录");
                    }
                }
            });
        }
    }

    /**
     * Handles taps on every view wired in initData. The login check runs first, so while is_login
     * is false any tap opens LoginActivity and no case below runs. Cases without a
     * MobclickAgentUtil call just open their screen.
     */
    @Override
    public void onClick(View v) {
        if (!SpUtil.getInstance().getBoolean("is_login")) {//未登录
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.avatar:
                // Tapping the avatar sends the same "page5-mine" label event and then opens
                // SettingActivity, like the settings button.
                MobclickAgentUtil.create(getContext(), "page5-mine").sendLabelEvent(null);
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_invitation:
                MobclickAgentUtil.create(getContext(), "page5-invitation").sendLabelEvent(null);
                startActivity(new Intent(getActivity(), MyInvitationActivity.class));
                break;
            case R.id.my_share://我的分享
                MobclickAgentUtil.create(getContext(), "page5-share").sendLabelEvent(null);
                startActivity(new Intent(getActivity(), MyShareActivity.class));
                break;
            case R.id.my_follow://我的关注
                MobclickAgentUtil.create(getContext(), "page5-follow").sendLabelEvent(null);
                startActivity(new Intent(getActivity(), MyFollowActivity.class));
                break;
            case R.id.my_collect_layout:
                MobclickAgentUtil.create(getContext(), "page5-bag").sendLabelEvent(null);
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.beautyLayout:
                startActivity(new Intent(getActivity(), MyBeautyListActivity.class));
                break;
            case R.id.orderLayout:
                MobclickAgentUtil.create(getContext(), "page5-order").sendLabelEvent(null);
                // orderLayout and waitingPay both pass orderType "1". waitingSend, waitingReceive
                // and waitingEvaluation pass "2", "3" and "4" under the same extra name.
                intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("orderType", "1");
                startActivity(intent);
                break;
            case R.id.waitingPay:
                MobclickAgentUtil.create(getContext(), "page5-order").sendLabelEvent(null);
                intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("orderType", "1");
                startActivity(intent);
                break;
            case R.id.waitingSend:
                MobclickAgentUtil.create(getContext(), "page5-order").sendLabelEvent(null);
                intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("orderType", "2");
                startActivity(intent);
                break;
            case R.id.waitingReceive:
                MobclickAgentUtil.create(getContext(), "page5-order").sendLabelEvent(null);
                intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("orderType", "3");
                startActivity(intent);
                break;
            case R.id.waitingEvaluation://待评价
                MobclickAgentUtil.create(getContext(), "page5-order").sendLabelEvent(null);
                intent = new Intent(getContext(), MyOrderActivity.class);
                intent.putExtra("orderType", "4");
                startActivity(intent);
                break;
            case R.id.packet_layout://我的优惠券
                startActivity(new Intent(getActivity(), RedPacketActivity.class));
                break;
            case R.id.my_deposit://我的保证金
                startActivity(new Intent(getContext(), MyDepositActivity.class));
                break;
            case R.id.freeDepositLayout://免费押金
                MobclickAgentUtil.create(getContext(), "page5-free").sendLabelEvent(null);
                startActivity(new Intent(getActivity(), FreeDepositActivity.class));
                break;
            case R.id.go_invitation:
                startActivity(new Intent(getActivity(), InvitationActivity.class));
                break;
            // All three level views open BuyVipActivity with cardLevel as a string, e.g. "4" after
            // showProfile saw card_level 4, or "1" after logout.
            case R.id.userName:
            case R.id.levelHint:
            case R.id.level:
                intent = new Intent(getActivity(), BuyVipActivity.class);
                intent.putExtra("cardLevel", String.valueOf(cardLevel));
                startActivity(intent);
                break;
            case R.id.scan_history://扫描历史
                MobclickAgentUtil.create(getContext(), "page5-history").sendLabelEvent(null);
                startActivity(new Intent(getActivity(), ScanHistoryActivity.class));
                break;
            case R.id.vipCardBag:
                startActivity(new Intent(getContext(), VipCardBagActivity.class));
                break;
            case R.id.member_service://客服
                MobclickAgentUtil.create(getContext(), "page5-kefu").sendLabelEvent(null);
                intent = new Intent(getContext(), WebActivity.class);
                // The web page address is the base URL from CommonUtil joined with a fixed path
                // and query string.
                intent.putExtra("url", CommonUtil.getBaseUrl() + "h5/common/goClientService?plateForm=member&type=1");
                startActivity(intent);
                break;
            case R.id.joinVip:
                MobclickAgentUtil.create(getContext(), "page5-joinmember1").sendLabelEvent(null);
                intent = new Intent(getActivity(), BuyVipActivity.class);
                // Passes the stored card_level string, while the level views pass the loaded cardLevel
                // under the same extra name.
                intent.putExtra("cardLevel", SpUtil.getInstance().getString("card_level"));
                startActivity(intent);
                break;
            case R.id.user_point_layout:
                startActivity(new Intent(getActivity(), UserPointActivity.class));
                break;
            case R.id.msg_layout:
                startActivity(new Intent(getContext(), MessageActivity.class));
                break;
            case R.id.textView_recommend_by_name:
                // showProfile stores PARENT_ID, writing "" when the profile has no parent. Only
                // then does a tap open the code dialog; with a stored parent this case does
                // nothing.
                String parent_id = SpUtil.getInstance().getString("PARENT_ID", "");
                if (parent_id.isEmpty()) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(Objects.requireNonNull(getContext()));
                    dialog.setTitle("请输入邀请码");
                    final EditText input = new EditText(Objects.requireNonNull(getContext()));
                    dialog.setView(input);
                    dialog.setPositiveButton("提交", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A code that is empty or all whitespace gets a toast instead of a
                            // request. AlertDialog buttons close the dialog after their listener
                            // runs either way.
                            String code = input.getText().toString();
                            if (!code.trim().isEmpty()) {
                                SpokeApplyBody applyBody = new SpokeApplyBody(SpUtil.getInstance().getString("user_id"), code);
                                // platform, memberId and qrCode all come from the same
                                // SpokeApplyBody. They go into buildSignedParams while the body
                                // object is sent as well.
                                Map<String, String> fieldMap = new HashMap<>();
                                fieldMap.put("platform", applyBody.getPlatform());
                                fieldMap.put("memberId", applyBody.getMemberId());
                                fieldMap.put("qrCode", applyBody.getQrCode());
                                // The request runs on the io scheduler and the reply is observed
                                // on the main thread, because both consumers touch views and
                                // toasts.
                                RetrofitHelper
                                        .createBeautyService()
                                        .checkQrcode(CommonUtil.buildSignedParams(fieldMap), applyBody)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<SpokeApply>() {
                                                @Override
                                                public void accept(@NonNull SpokeApply spokeApply) throws Exception {
                                                    // Success needs errcode "0000" and a true body. It
                                                    // then reloads the profile, which refreshes the
                                                    // recommender label and PARENT_ID. A false body with
                                                    // "0000" changes nothing.
                                                    if (spokeApply.getHeader().getErrcode().equals("0000")) {//业务处理成功
                                                        if (spokeApply.getBody()) {//返回 true 表示提交成功
                                                            presenter.loadProfile(SpUtil.getInstance().getString("user_id"));
                                                        }
                                                    } else {//业务处理失败
                                                        showError(spokeApply.getHeader().getErrmsg());
                                                    }
                                                }
                                        }, new Consumer<Throwable>() {
                                                @Override
                                                public void accept(@NonNull Throwable throwable) throws Exception {
                                                    // Any error in the stream, such as a network or
                                                    // parsing failure, ends here with a fixed toast.
                                                    throwable.printStackTrace();
                                                    showError("访问网络出错");
                                                }
                                        });
                            } else {
                                ToastUtil.showLong("请输入邀请码");
                            }
                        }
                    });
                    dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    // Back press or a touch outside closes the dialog without sending anything.
                    dialog.setCancelable(true);
                    Dialog codeDialog = dialog.create();
                    codeDialog.setCanceledOnTouchOutside(true);
                    codeDialog.show();
                }
                break;
            case R.id.view_promotion:
                startActivity(new Intent(getContext(), SpokeQRCodeActivity.class));
                break;
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(msg);
    }

    /**
     * Styles the screen from the profile's card_level. The level is forced to "1" when
     * card_end_date is null or blank. A value other than 1, 2, 3, 4 or 100 matches no case, so the
     * styling and cardLevel from before stay. Afterwards it fills names, counters and the unread
     * badge, saves the profile locally and adjusts the status bar.
     */
    @Override
    public void showProfile(Profile profile) {
        String level = profile.getBody().getCard_level();//1：非会员，2:月会员，3：季会员 4： 年会员
        String cardEndTime = profile.getBody().getCard_end_date();
        //如果没有会员有效期信息
        if (cardEndTime == null || profile.getBody().getCard_end_date().toString().trim().isEmpty()) {
            level = "1";
        }
        mLevelName.setText(profile.getBody().getCard_name());
        String parentId = profile.getBody().getParent_id();
        // A parent id that is null, empty or the literal text "null" counts as absent. It is then
        // stored as "", which is what onClick checks before offering the code dialog.
        if (parentId == null || parentId.isEmpty() || parentId.equals("null")) {
            parentId = "";
            textView_recommend_by_name.setText("点击填写邀请码");
        } else {
            textView_recommend_by_name.setText(String.format("推荐人: %s", profile.getBody().getParentName()));
        }
        SpUtil.getInstance().putString("PARENT_ID", parentId);
        switch (level) {
            case "1"://非会员
                mLevelName.setBackgroundResource(R.drawable.mine_vip_normal);
                setLeftDrawable(mLevelName, -1);
                mLevelName.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                cardLevel = 1;
                vipBg.setImageResource(R.drawable.normal_vip_bg);
                view_promotion.setBackgroundResource(R.drawable.normal_vip_promotion_bg);
                textView_recommend_mine.setTextColor(ContextCompat.getColor(context, R.color.white));
                levelHint.setText("您还不是会员");
                mUserName.setTextColor(getResources().getColor(R.color.text_black));
                levelHint.setTextColor(getResources().getColor(R.color.text_black));
                mSettingBtn.setImageResource(R.drawable.setting_black);
                joinVip.setText("加入会员");
                joinVip.setTextColor(Color.WHITE);
                joinVip.setBackgroundResource(R.drawable.shape_vip_join_black);
                setRightDrawable(joinVip,R.drawable.arrow_right_white_1);
                break;
            case "2"://月会员
                mLevelName.setBackgroundResource(R.drawable.mine_vip_month);
                setLeftDrawable(mLevelName, R.drawable.mine_icon_month);
                mLevelName.setTextColor(ContextCompat.getColor(getContext(),R.color.text_red));
                // Shows the first ten characters of card_end_date, e.g. "yyyy-MM-dd HH:mm:ss"
                // becomes "yyyy-MM-dd". The string must have at least ten characters, or substring
                // throws StringIndexOutOfBoundsException. Cases 3, 4 and 100 do the same.
                levelHint.setText("有效期至" + profile.getBody().getCard_end_date().substring(0, 10));
                cardLevel = 2;
                vipBg.setImageResource(R.drawable.month_vip_bg);
                view_promotion.setBackgroundResource(R.drawable.month_vip_promotion_bg);
                textView_recommend_mine.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                setRightDrawable(textView_recommend_mine, R.drawable.arrow_right);
                mUserName.setTextColor(getResources().getColor(R.color.white));
                levelHint.setTextColor(getResources().getColor(R.color.white));
                mSettingBtn.setImageResource(R.drawable.setting);
                joinVip.setText("立即续费");
                joinVip.setTextColor(getResources().getColor(R.color.text_black));
                joinVip.setBackgroundResource(R.drawable.shape_vip_join_white);
                setRightDrawable(joinVip,R.drawable.arrow_right);
                break;
            case "3"://季会员
                mLevelName.setBackgroundResource(R.drawable.mine_vip_month);
                setLeftDrawable(mLevelName, R.drawable.mine_icon_month);
                mLevelName.setTextColor(ContextCompat.getColor(getContext(),R.color.text_red));
                levelHint.setText("有效期至" + profile.getBody().getCard_end_date().substring(0, 10));
                cardLevel = 3;
                vipBg.setImageResource(R.drawable.level_season);
                view_promotion.setBackgroundResource(R.drawable.normal_vip_promotion_bg);
                textView_recommend_mine.setTextColor(ContextCompat.getColor(context, R.color.white));
                mUserName.setTextColor(getResources().getColor(R.color.white));
                levelHint.setTextColor(getResources().getColor(R.color.white));
                mSettingBtn.setImageResource(R.drawable.setting);
                joinVip.setText("立即续费");
                joinVip.setTextColor(Color.WHITE);
                joinVip.setBackgroundResource(R.drawable.shape_vip_join_black);
                setRightDrawable(joinVip,R.drawable.arrow_right_white_1);
                break;
            case "4"://年会员
                mLevelName.setBackgroundResource(R.drawable.mine_vip_year);
                setLeftDrawable(mLevelName, R.drawable.mine_icon_year);
                mLevelName.setTextColor(ContextCompat.getColor(getContext(),R.color.text_black));
                levelHint.setText("有效期至" + profile.getBody().getCard_end_date().substring(0, 10));
                cardLevel = 4;
                vipBg.setImageResource(R.drawable.year_vip_bg);
                view_promotion.setBackgroundResource(R.drawable.year_vip_promotion_bg);
                textView_recommend_mine.setTextColor(ContextCompat.getColor(context, R.color.text_black));
                setRightDrawable(textView_recommend_mine, R.drawable.arrow_right);
                mUserName.setTextColor(Color.WHITE);
                levelHint.setTextColor(Color.WHITE);
                mSettingBtn.setImageResource(R.drawable.setting);
                joinVip.setText("立即续费");
                joinVip.setTextColor(Color.WHITE);
                joinVip.setBackgroundResource(R.drawable.shape_vip_join_black);
                setRightDrawable(joinVip,R.drawable.arrow_right_white_1);
                break;
            case "100"://体验会员
                mLevelName.setBackgroundResource(R.drawable.mine_vip_month);
                setLeftDrawable(mLevelName, R.drawable.mine_icon_month);
                mLevelName.setTextColor(ContextCompat.getColor(getContext(),R.color.text_black));
                levelHint.setText("有效期至" + profile.getBody().getCard_end_date().substring(0, 10));
                // Integer.valueOf("100") yields 100, so cardLevel holds 100 here rather than a
                // value from 1 to 4.
                cardLevel = Integer.valueOf(level);
                vipBg.setImageResource(R.drawable.experience_bg);
                view_promotion.setBackgroundResource(R.drawable.normal_vip_promotion_bg);
                textView_recommend_mine.setTextColor(ContextCompat.getColor(context, R.color.white));
                mUserName.setTextColor(Color.WHITE);
                levelHint.setTextColor(Color.WHITE);
                mSettingBtn.setImageResource(R.drawable.setting);
                joinVip.setText("加入会员");
                joinVip.setTextColor(Color.WHITE);
                joinVip.setBackgroundResource(R.drawable.shape_vip_join_black);
                setRightDrawable(joinVip,R.drawable.arrow_right_white_1);
                break;
        }
        // The avatar and both name fields are updated after the switch, whichever case ran.
        GlideHelper.loadImage(getContext(), profile.getBody().getPhoto(), mAvatar);
        mUserName.setText(profile.getBody().getName());
        mTitleName.setText(profile.getBody().getName());
        mPacketNum.setText(profile.getBody().getMemberCoupon());
        mBeautyPoint.setText(profile.getBody().getMemberPointMap().getPresent_point());

        // unread must be a numeric string or parseInt throws NumberFormatException. Counts from 1
        // to 99 are shown as is, 100 and above as "99+" (e.g. 150 shows "99+"), and zero or
        // negative hides the badge.
        int count = Integer.parseInt(profile.getBody().getUnread());
        if (count > 0 && count <= 99) {
            mMsgCount.setVisibility(View.VISIBLE);
            mMsgCount.setText(String.valueOf(count));
        } else if (count >= 100) {
            mMsgCount.setVisibility(View.VISIBLE);
            mMsgCount.setText("99+");
        } else {
            mMsgCount.setVisibility(View.GONE);
        }

        //保存个人信息到数据库
        User user = DataSupport.findLast(User.class);
        if (user == null) {
            user = new User();
        }
        user.setAvatar(TextUtils.isEmpty(profile.getBody().getPhoto()) ? "" : profile.getBody().getPhoto());
        user.setSex(TextUtils.isEmpty(profile.getBody().getSex()) ? "" : profile.getBody().getSex());
        user.setBirthday(TextUtils.isEmpty(profile.getBody().getBirthday()) ? "" : profile.getBody().getBirthday());
        user.setNickName(TextUtils.isEmpty(profile.getBody().getName()) ? "" : profile.getBody().getName());
        // Stores the raw card_level, not the level possibly forced to "1" above.
        user.setCard_type(profile.getBody().getCard_level());
        user.setPoint(profile.getBody().getMemberPointMap().getPresent_point());
        user.save();

        // Touches the status bar only when current_index is 4. cardLevel 4 clears the light flag
        // and sets alpha 0.2; every other level sets the light flag and alpha 0.
        if (SpUtil.getInstance().getInt("current_index") == 4) {//如果是在个人中心页面
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (cardLevel == 4) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    SystemBarHelper.setStatusBarAlpha(getActivity(), 0.2f);
                } else {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    SystemBarHelper.setStatusBarAlpha(getActivity(), 0);
                }
            }
        }
    }

    @Override
    public void showDeposits(Deposits deposits) {
        // The deposit body string is shown as is.
        mFreeDeposit.setText(deposits.getBody());
    }

    @Override
    public void showCredit(Credit credit) {
        // Saves the sesame point under "zhima" as an int. Null or empty saves 0, and a non-numeric
        // string makes parseInt throw NumberFormatException.
        if (TextUtils.isEmpty(credit.getBody().getSesame_point())) {
            SpUtil.getInstance().putInt("zhima", 0);
        } else {
            SpUtil.getInstance().putInt("zhima", Integer.parseInt(credit.getBody().getSesame_point()));
        }
    }

    @Override
    public void showCommonInfo(CommonInfo result, String type) {
        // Reads only the first entry of the body list, so the list must hold at least one item.
        // MyInvite loads an image into mGoInvitation, and SpokeImage saves the link that
        // tobe_agent opens.
        if (type.equals("MyInvite")) {
            GlideHelper.loadImage(getContext(), result.getBody().get(0).getImage_href(), mGoInvitation);
        } else if (type.equals("SpokeImage")) {
            imageDescHref = result.getBody().get(0).getImage_desc_href();
        }
    }

    @Override
    public void showCarNumber(CarNumber result) {
        Integer.parseInt(result.getBody().getNums());
    }

    @Override
    public void showOrderNums(String nums, String orderType) {
        // Only the exact text "0" hides a badge; any other text, "00" included, is shown. An
        // orderType other than "2", "3" or "4" is ignored.
        if (orderType.equals("2")) {
            mWaitSignNum.setVisibility(nums.equals("0") ? View.GONE : View.VISIBLE);
            mWaitSignNum.setText(nums);
        } else if (orderType.equals("3")) {
            mWaitBackNum.setVisibility(nums.equals("0") ? View.GONE : View.VISIBLE);
            mWaitBackNum.setText(nums);
        } else if (orderType.equals("4")) {
            mWaitCommentNum.setVisibility(nums.equals("0") ? View.GONE : View.VISIBLE);
            mWaitCommentNum.setText(nums);
        }
    }

    /**
     * Replaces the tobe_agent listener with one bound to this status. A logged-out tap goes to
     * login. Status 1 opens SpokeStatusActivity with the status as an extra, 3 opens
     * SpokeRewardActivity, 2 and 4 open imageDescHref, and any other status does nothing.
     */
    @Override
    public void showSpokeStatus(final int status) {
        tobe_agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!SpUtil.getInstance().getBoolean("is_login")) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showLong("请先登录");
                }else{
                    switch (status) {
                        case 1:
                            Intent intent = new Intent(getContext(), SpokeStatusActivity.class);
                            intent.putExtra("spokeStatus", status);
                            startActivity(intent);
                            break;
                        case 3:
                            intent = new Intent(getContext(), SpokeRewardActivity.class);
                            startActivity(intent);
                            break;
                        case 2:
                        case 4:
                            CommonUtil.openWebPageRaw(getContext(), imageDescHref, true);
                            break;
                    }
                }
            }

        });

        // Status 3 shows the QR group with the reward label and icon. Statuses 1, 2 and 4 hide it
        // and show the apply label. Any other value leaves the group and label as they were.
        switch (status) {
            case 1:
            case 2:
                group_my_qrcode.setVisibility(View.INVISIBLE);
                tobe_agent.setText(R.string.tobe_agent);
                setLeftDrawable(tobe_agent, R.drawable.apply_agent);
                break;
            case 3:
                group_my_qrcode.setVisibility(View.VISIBLE);
                tobe_agent.setText(R.string.my_agent_reward);
                setLeftDrawable(tobe_agent, R.drawable.jiangli);
                break;
            case 4:
                group_my_qrcode.setVisibility(View.INVISIBLE);
                tobe_agent.setText(R.string.tobe_agent);
                setLeftDrawable(tobe_agent, R.drawable.apply_agent);
                break;
        }
        
    }

    /**
     * A resource id of -1 clears the left drawable. Zero bounds mean the drawable's own intrinsic
     * size.
     */
    private void setLeftDrawable(TextView tv, int leftResourceId) {
        setLeftDrawableWithBounds(tv, leftResourceId, 0, 0, 0, 0);
    }

    /**
     * setCompoundDrawables needs bounds set in advance. A right or bottom value of 0 means
     * intrinsic width or height, e.g. (0,0,0,0) on a 24x24 drawable gives bounds (0,0,24,24). The
     * other three sides are passed as null, so any right drawable on the view is removed.
     */
    private void setLeftDrawableWithBounds(TextView tv, int leftResourceId, int left, int top, int right, int bottom) {
        Drawable leftDrawable = null;
        if (leftResourceId != -1) {
            leftDrawable = this.getResources().getDrawable(leftResourceId);
            leftDrawable.setBounds(left, top, right == 0 ? leftDrawable.getIntrinsicWidth() : right, bottom == 0 ? leftDrawable.getIntrinsicHeight() : bottom);
        }
        tv.setCompoundDrawables(leftDrawable, null, null, null);
    }

    /**
     * Unlike setLeftDrawable, -1 is not handled here; callers always pass a real resource id.
     */
    private void setRightDrawable(TextView tv, int rightResourceId) {
        setRightDrawableWithBounds(tv, rightResourceId, 0, 0, 0, 0);
    }

    /**
     * Bounds follow the same zero-means-intrinsic rule as the left version. Passing null for the
     * left side removes any left drawable on the same view.
     */
    private void setRightDrawableWithBounds(TextView tv, int rightResourceId, int left, int top, int right, int bottom) {
        Drawable rightDrawable = this.getResources().getDrawable(rightResourceId);
        rightDrawable.setBounds(left, top, right == 0 ? rightDrawable.getIntrinsicWidth() : right, bottom == 0 ? rightDrawable.getIntrinsicHeight() : bottom);
        tv.setCompoundDrawables(null, null, rightDrawable, null);
    }
}
