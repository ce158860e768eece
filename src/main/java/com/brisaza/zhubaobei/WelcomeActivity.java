/*
 * Runs the startup screen and chooses between three paths. Users who have not agreed to the
 * privacy statement, or who run a different version from the stored one, get the privacy dialog.
 * Users on a first install after agreeing see a four-page guide. Everyone else sees a splash image
 * for 1.5 s, followed by an automatic login when a token is stored or guest entry when none is.
 * The login result arrives through the LoginViewModel observer, which calls enterMainAsUser or
 * enterMainAsGuest. Both open MainActivity, forward any deep-link pid or push id, and close this
 * activity.
 */
package com.brisaza.zhubaobei;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.lifecycle.viewmodel.LoginViewModel;
import com.brisaza.zhubaobei.login.WelcomePagerAdapter;
import com.brisaza.zhubaobei.login.WelcomeFragment;
import com.brisaza.zhubaobei.model.result.LoginBean;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.PrivacyDialog;
import com.brisaza.zhubaobei.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends RxBaseActivity {

    @BindView(R.id.imageView)
    ImageView mImageView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private LoginViewModel viewModel = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        // The observers below must be registered before viewModel.login runs in the timer branch,
        // because the result of that login reaches this activity only through getLoginResult().
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(LoginViewModel.class);
        viewModel.getLoginResult().observe(this, new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean bean) {
                if (bean.getSuccess()) {
                    enterMainAsUser(bean.getMsg());
                } else {
                    enterMainAsGuest(bean.getMsg());
                }
            }
        });

        viewModel.getThirdLoginResult().observe(this, new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean bean) {
                if (bean.getSuccess()) {
                    onTokenSuccess(bean.getMsg());
                } else {
                    onTokenFailure(bean.getMsg());
                }
            }
        });
        // The first-install flag defaults to true and agreement defaults to false, so a fresh
        // install with empty preferences starts at the privacy dialog.
        boolean isFirstInstall = SpUtil.getInstance().getBoolean("is_first_install_v2.0", true);
        boolean agreeStatement = SpUtil.getInstance().getBoolean("agree", false);
        boolean hasNewVersion = false;
        String installedVersion = SpUtil.getInstance().getString("version", "");
        // A new version is detected only when a version was stored; for example, stored "1.0" with
        // current "1.1" shows the dialog again even after agreement, while an empty stored version
        // never counts as new.
        if (installedVersion.length() > 0 && !installedVersion.equals(CommonUtil.getVersionName(this))) {
            hasNewVersion = true;
        }
        if (!agreeStatement || hasNewVersion) {
            // The first callback only closes the activity; the second records agreement, the
            // current version and a set first-install flag, then restarts this activity so the
            // next pass reaches the guide branch.
            new PrivacyDialog(this, () -> {
                finish();
                return null;
            }, () -> {
                SpUtil.getInstance().putBoolean("agree", true);
                SpUtil.getInstance().putString("version", CommonUtil.getVersionName(this));
                SpUtil.getInstance().putBoolean("is_first_install_v2.0", true);
                startActivity(new Intent(this, WelcomeActivity.class));
                finish();
                return null;
            }).show();
        } else if (isFirstInstall && agreeStatement) {
            mImageView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            List<RxBaseFragment> list = new ArrayList<>();
            // Builds four guide pages, each told its index 0 to 3.
            for (int i = 0; i < 4; i++) {
                WelcomeFragment welcomeFragment = new WelcomeFragment();
                welcomeFragment.setPosition(i);
                list.add(welcomeFragment);
            }
            WelcomePagerAdapter adapter = new WelcomePagerAdapter(getSupportFragmentManager(), list);
            mViewPager.setAdapter(adapter);
            // Cleared as soon as the guide is shown, so the next launch goes to the splash branch.
            SpUtil.getInstance().putBoolean("is_first_install_v2.0", false);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);

            // The 1.5 s timer is bound to the lifecycle, so finishing the activity before it fires
            // cancels the login or navigation.
            Observable.timer(1500L, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Object>() {
                @Override
                public void accept(@NonNull Object o) throws Exception {
                    // A non-empty stored access token leads to an automatic login with the stored
                    // account and two empty strings; its result comes back through the
                    // getLoginResult observer.
                    if (!TextUtils.isEmpty(SpUtil.getInstance().getString("access_token"))) {
                        String account = SpUtil.getInstance().getString("account");
                        viewModel.login(account, "", "");
                    } else {
                        // 没有登录凭证，直接进主页，游客模式
                        enterMainAsGuest("");
                    }
                }
            });
        }
    }

    /**
     * Marks the session as logged out before opening MainActivity.
     */
    public void enterMainAsGuest(String msg) {
        SpUtil.getInstance().putBoolean("is_login", false);
        Uri uri = getIntent().getData();
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        // A data URI takes precedence, and only its pid query parameter is forwarded; the pushId
        // extra is forwarded only when there is no URI.
        if (uri != null) {
            intent.putExtra("pid", uri.getQueryParameter("pid"));
        } else if (getIntent().hasExtra("pushId")) {
            intent.putExtra("pushId", getIntent().getStringExtra("pushId"));
        }
        startActivity(intent);
        finish();
        //使用淡入淡出切换动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Marks the session as logged in and sets the push state for this user, then opens
     * MainActivity with the same forwarding rules as guest entry.
     */
    public void enterMainAsUser(String msg) {
        SpUtil.getInstance().putBoolean("is_login", true);
        // The push preference is stored per user under "JPush" plus the user id and defaults to
        // true, so a user with no saved choice has push resumed.
        if (SpUtil.getInstance().getBoolean("JPush" + SpUtil.getInstance().getString("user_id"), true)) {
            JPushInterface.resumePush(getApplicationContext());
        } else {
            JPushInterface.stopPush(getApplicationContext());
        }
        Uri uri = getIntent().getData();
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        if (uri != null) {
            intent.putExtra("pid", uri.getQueryParameter("pid"));
        } else if (getIntent().hasExtra("pushId")) {
            intent.putExtra("pushId", getIntent().getStringExtra("pushId"));
        }
        startActivity(intent);
        finish();
        //使用淡入淡出切换动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void onTokenSuccess(String msg) {

    }

    public void onTokenFailure(String msg) {

    }
}
