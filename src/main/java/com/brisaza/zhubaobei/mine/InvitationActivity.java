/*
 * Shows an invitation screen with two actions: a top-right icon that looks up a customer-service
 * phone number and dials it, and an invite button that opens a share sheet. Picking a platform in
 * the sheet goes to InvitePresenter.saveShare. The presenter callback showShareResult builds a web
 * link carrying the invite id it receives and hands it to the Umeng ShareAction. On start, a
 * visitor with no stored user_id and no repeatCollection extra is sent through invite() once,
 * guarded by loginOffered. The presenter also loads deposits at setup, but the deposit and
 * invite-list callbacks leave the screen unchanged.
 */
package com.brisaza.zhubaobei.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.common.ShareFragment;
import com.brisaza.zhubaobei.invitation.presenter.InviteContract;
import com.brisaza.zhubaobei.invitation.presenter.InvitePresenter;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.model.result.AboutUs;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class InvitationActivity extends RxBaseActivity implements InviteContract.View {

    @BindView(R.id.ivRight)
    ImageView mImageView;
    private InvitePresenter invitePresenter;
    /** The login screen opens by itself once; backing out of it leaves this screen open. */
    private boolean loginOffered;

    @Override
    public void showDeposits(Deposits deposits) {

    }

    @Override
    public void showInviteList(InviteList inviteList) {

    }

    /**
     * Builds the shared page from the base URL plus the invite id s, uses the app logo as the
     * thumbnail, and shares it to the chosen platform. For example, s = 42 gives
     * ...h5/invite/memberInviteUrl?inviteId=42.
     */
    @Override
    public void showShareResult(String s,SHARE_MEDIA share_media) {
        //封装我们要分享到网络的各种属性
        UMImage image = new UMImage(this, R.mipmap.logo);

        UMWeb web = new UMWeb(CommonUtil.getBaseUrl()+"h5/invite/memberInviteUrl?inviteId="+s);
        web.setTitle("0元租珠宝，免费领取七天体验会员！");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("");//描述
        new ShareAction(this).withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener).share();
        // The sticky user-info update is posted as soon as sharing is started, not from
        // shareListener. It therefore fires whether the share later succeeds, fails or is
        // cancelled, and because it is sticky, a subscriber that registers later still receives
        // it.
        RxBus.getInstance().postStickyDefault("rx_update_user_info");
    }

    @Override
    protected String resolveTitle() {
        return "";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    protected void initView() {
        mImageView.setImageResource(R.drawable.kefu);
        mImageView.setVisibility(View.VISIBLE);
        invitePresenter=new InvitePresenter(this);
        invitePresenter.loadDeposits();
    }

    /**
     * All four callbacks are empty, so share outcomes give no feedback on this screen.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, including the return from LoginActivity, and loginOffered limits
        // the automatic invite() to the first pass. A non-empty repeatCollection extra skips it
        // entirely.
        if (!loginOffered && TextUtils.isEmpty(SpUtil.getInstance().getString("user_id"))&& TextUtils.isEmpty(getIntent().getStringExtra("repeatCollection"))){
            loginOffered = true;
            // invite() checks the is_login flag, not user_id, so when is_login is already true
            // this opens the share sheet rather than the login screen.
            invite();
        }
    }

    @OnClick(R.id.ivRight)
    void callCustomerService(){
        HashMap<String,String> map = new HashMap<>();
        // The request map is empty, so only what buildSignedParams adds is sent. bindToLifecycle
        // ties the subscription to this activity; the call runs on the io scheduler and the result
        // is handled on the main thread.
        RetrofitHelper.createBeautyService().getAboutUs(CommonUtil.buildSignedParams(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())//事件发射执行的线程
                .observeOn(AndroidSchedulers.mainThread())//事件处理执行的线程
                .subscribe(new Consumer<AboutUs>() {
                    @Override
                    public void accept(@NonNull final AboutUs aboutUs) throws Exception {
                        // Errcode 0000 marks success; any other code shows the server's errmsg
                        // instead.
                        if (aboutUs.getHeader().getErrcode().equals("0000")) {
                            // The call is placed only if CALL_PHONE is granted; a denial ends
                            // silently.
                            new RxPermissions(InvitationActivity.this).request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(@NonNull Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + aboutUs.getBody().getTelphone()));
                                        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(callIntent);
                                    }

                                }
                            });
                        } else {
                            ToastUtil.showLong(aboutUs.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any network or parsing failure lands here with one generic message, and
                        // so does an exception thrown inside the success consumer.
                        ToastUtil.showLong("访问网络出错");
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showLong(message);
    }

    @OnClick(R.id.invitation)
    void invite(){
        // Without is_login the login screen opens, and no share sheet is queued for after login.
        if (!SpUtil.getInstance().getBoolean("is_login")) {
            startActivity(new Intent(this, LoginActivity.class));
        }else {
            // The sheet shows the people option and hides the circle option.
            ShareFragment fragment = new ShareFragment();
            fragment.setTitle("邀请您的好友");
            fragment.setShowPeople(true);
            fragment.setShowCircle(false);
            // Every platform, in each case and in the default, makes the same saveShare call with
            // an empty first argument.
            fragment.setOnShareClickListener(new ShareFragment.OnShareClickListener() {
                @Override
                public void onShareClick(SHARE_MEDIA share_media) {
                    switch (share_media) {
                        case QQ:
                            invitePresenter.saveShare("",share_media);
                            break;
                        case WEIXIN:
                            invitePresenter.saveShare("",share_media);
                            break;
                        case SINA:
                            invitePresenter.saveShare("",share_media);
                            break;
                        default:
                            invitePresenter.saveShare("",share_media);
                            break;
                    }
                }

            });
            fragment.show(getSupportFragmentManager(), "dialogFragment");
        }

    }

}
