/*
 * Hosts the app's five bottom tabs and routes every request to show one of them. initView builds
 * one fragment per tab index (0 home, 1 choose, 2 beauty, 3 invite, 4 mine). switchTab is the
 * single path that changes the visible fragment, the tab selection, the status bar style and the
 * saved "current_index"; clicks, RxBus events, new intents, resume-time flags and the red packet
 * dialog all call it. After a 1500 ms delay the activity asks MainPresenter for version, red
 * packet, credit and activity data, and the presenter answers through the MainContract.View
 * callbacks here. An accepted update flows through showUpdateDialog, a progress listener,
 * onUpdateDownload and saveApkToFile, which share updateFragment and latestVersionName.
 */
package com.brisaza.zhubaobei;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jzvd.JZVideoPlayer;

import com.brisaza.zhubaobei.beautiful.BeautyFragment;
import com.brisaza.zhubaobei.beautiful.PublishActivity;
import com.brisaza.zhubaobei.choose.ChooseFragment;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.home.HomeFragmentNew;
import com.brisaza.zhubaobei.home.presenter.MainContract;
import com.brisaza.zhubaobei.home.presenter.MainPresenter;
import com.brisaza.zhubaobei.invitation.NewBoxFragment;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.mine.MineFragment;
import com.brisaza.zhubaobei.mine.message.MessageDetailActivity;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.ChooseObject;
import com.brisaza.zhubaobei.model.JPushBody;
import com.brisaza.zhubaobei.model.User;
import com.brisaza.zhubaobei.model.result.ClientVersion;
import com.brisaza.zhubaobei.model.result.Credit;
import com.brisaza.zhubaobei.model.result.ShowPacketList;
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity;
import com.brisaza.zhubaobei.utils.ChangeTagObject;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.brisaza.zhubaobei.utils.statusbar.SystemBarHelper;
import com.brisaza.zhubaobei.widget.ActivityFragment;
import com.brisaza.zhubaobei.widget.BeautyDialog;
import com.brisaza.zhubaobei.widget.RedPacketListFragment;
import com.brisaza.zhubaobei.widget.UpdateFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.ResponseBody;

import org.litepal.crud.DataSupport;

public class MainActivity extends RxBaseActivity implements View.OnClickListener, MainContract.View {
    @BindView(R.id.tab_home)
    TextView mTabHome;
    @BindView(R.id.tab_choose)
    TextView mTabChoose;
    @BindView(R.id.tab_beauty)
    TextView mTabBeauty;
    @BindView(R.id.tab_invite)
    TextView mTabInvite;
    @BindView(R.id.tab_mine)
    TextView mTabMine;
    @BindView(R.id.container)
    FrameLayout mContainer;

    /**
     * Indexed by tab position; switchTab and onClick rely on the insertion order set in initView.
     */
    private List<RxBaseFragment> fragments;


    /**
     * currentIndex is the tab being shown and lastIndex the one before it; switchTab compares them
     * to tell the home fragment when it gains or loses focus.
     */
    private int currentIndex = 0;
    private int lastIndex = 0;

    /**
     * Hidden at the start of the next switchTab transaction, before the new fragment is added or
     * shown.
     */
    private Fragment currentFragment;
    private MainPresenter presenter;
    /**
     * Filled by onClientVersion and used in the saved APK file name.
     */
    private String latestVersionName;
    /**
     * Created only when the user confirms an update; the progress listener and onUpdateDownload
     * both reach it through this field.
     */
    private UpdateFragment updateFragment;
    /**
     * Created in initView on the main thread, so runnables posted to it run there.
     */
    private Handler handler;

    /**
     * Needs two presses within 2000 ms: a press at t=10000 with lastBackPressTime 0 shows the
     * toast and records 10000; a second press at 11500 differs by 1500 and finishes, while one at
     * 12500 differs by 2500 and shows the toast again.
     */
    private void exitOnSecondBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            ToastUtil.showLong("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @NonNull
    private ProgressListener createDownloadProgressListener() {
        return new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                //设置整体下载进度百分比
                updateFragment.setProgress(progressInfo.getPercent());
            }

            @Override
            public void onError(long id, Exception e) {
                // Dismissal is posted through handler so it runs on the main thread, whichever
                // thread delivers the error callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateFragment.dismiss();
                    }
                });

            }
        };
    }

    /**
     * Starts at 0, so the first back press lands outside the 2000 ms window and only shows the
     * toast.
     */
    private long lastBackPressTime;

    /**
     * Opens a detail screen named by the current intent: "pid" takes precedence and opens
     * ProductDetailActivity, otherwise "pushId" opens MessageDetailActivity; an empty value does
     * nothing.
     */
    private void handleIntentExtras() {
        if (getIntent().hasExtra("pid")) {
            if (TextUtils.isEmpty(getIntent().getStringExtra("pid"))) {
                return;
            }
            // The extra is read again inside run, 500 ms later, so it comes from whichever intent
            // is current at that moment.
            mTabHome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MainActivity.this, ProductDetailActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("pid"));
                    startActivity(intent);
                }
            }, 500);
        } else if (getIntent().hasExtra("pushId")) {
            if (TextUtils.isEmpty(getIntent().getStringExtra("pushId"))) {
                return;
            }

            mTabHome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MainActivity.this, MessageDetailActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("pushId"));
                    startActivity(intent);
                }
            }, 500);

        }
    }

    /**
     * Registers this device's JPush registration id against the stored user id.
     */
    private void uploadJPushId() {
        // The same four values go both into the signed parameters built from this map and into the
        // request body.
        Map<String, String> maps = new HashMap<>();
        maps.put("platform", "ANDROID");
        maps.put("register_id", JPushInterface.getRegistrationID(this));
        maps.put("targetClient", "member");
        maps.put("user_id", SpUtil.getInstance().getString("user_id"));

        JPushBody jPushBody = new JPushBody();
        jPushBody.setPlatform("ANDROID");
        jPushBody.setRegister_id(JPushInterface.getRegistrationID(this));
        jPushBody.setTargetClient("member");
        jPushBody.setUser_id(SpUtil.getInstance().getString("user_id"));

        // compose(bindToLifecycle()) ties the request to this activity; the result is handled on
        // the main thread and only reaches the debug log.
        RetrofitHelper.createBeautyService()
                .registerPush(CommonUtil.buildSignedParams(maps), jPushBody)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        // "0000" is the success code; any other code logs the server's message.
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            LogUtil.logDebug("JPush id 上传成功");
                        } else {
                            LogUtil.logDebug(baseWrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        LogUtil.logDebug(e.getMessage());
                    }
                });
    }

    private void syncLoginState(String onLogout) {
        if (onLogout != null) {
            onLogout.equals("t1");
        }

        if (SpUtil.getInstance().getBoolean("is_login")) {
            SpUtil.getInstance().getBoolean("are_they_members");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Must be filled before switchTab(0) below, which indexes into it; the insertion order
        // defines the tab positions.
        fragments = new ArrayList<>(5);
        fragments.add(new HomeFragmentNew());
        fragments.add(new ChooseFragment());
        fragments.add(new BeautyFragment());
        fragments.add(new NewBoxFragment());
        fragments.add(new MineFragment());

        mTabHome.setOnClickListener(this);
        mTabChoose.setOnClickListener(this);
        mTabBeauty.setOnClickListener(this);
        mTabInvite.setOnClickListener(this);
        mTabMine.setOnClickListener(this);

        switchTab(0);

        // Registers the app with the WeChat SDK.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

        // The delayed task below and onResume call into the presenter.
        presenter = new MainPresenter(this);

        handler = new Handler();

        // After 1500 ms the version check runs for everyone, while the four logged-in requests run
        // only when "is_login" is set at that moment.
        mTabHome.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.checkVersion();
                if (SpUtil.getInstance().getBoolean("is_login")) {
                    presenter.loadRedPackets();
                    presenter.loadCredit();
                    uploadJPushId();
                    presenter.loadActivityState();
                }
            }
        }, 1500);

        // String events switch tabs: "go_to_cart" opens tab 3 and "choose" opens tab 1; each
        // handled event is removed from the sticky store so it is not delivered again.
        RxBus.getInstance().subscribe(this, AndroidSchedulers.mainThread(), new RxBus.Callback<String>() {
            @Override
            public void onEvent(@NonNull String s) {
                if (s.equals("go_to_cart")) {
                    switchTab(3);
                    RxBus.getInstance().removeSticky(s);
                } else if (s.equals("choose")) {
                    switchTab(1);
                    RxBus.getInstance().removeSticky(s);
                }
            }
        });

        // Acts on a product or message id carried by the launch intent.
        handleIntentExtras();
        syncLoginState("t1");

        // ChangeTagObject events carry the tab index to show; afterwards a ChooseObject(false) is
        // broadcast and the sticky event is cleared.
        RxBus.getInstance().subscribe(this, new RxBus.Callback<ChangeTagObject>() {
            @Override
            public void onEvent(@NonNull ChangeTagObject object) {
                switchTab(object.getIndex());
                RxBus.getInstance().post(new ChooseObject(false));
                RxBus.getInstance().removeSticky(object);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so share flows started from this screen can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes the press, the activity neither exits nor shows the
        // toast.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        exitOnSecondBackPress();
    }

    @Override
    public void onClick(View v) {
        // Every tab except beauty also releases playing videos; the choose tab additionally
        // broadcasts a ChooseObject.
        switch (v.getId()) {
            case R.id.tab_home:
                switchTab(0);
                JZVideoPlayer.releaseAllVideos();
                break;
            case R.id.tab_choose:
                switchTab(1);
                RxBus.getInstance().post(new ChooseObject("1", "Y"));
                JZVideoPlayer.releaseAllVideos();
                break;
            case R.id.tab_beauty:
                switchTab(2);
                break;
            case R.id.tab_invite:
                switchTab(3);
                JZVideoPlayer.releaseAllVideos();
                break;
            case R.id.tab_mine:
                switchTab(4);
                JZVideoPlayer.releaseAllVideos();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        // The "key" extra picks a destination before the usual id handling: "activation" opens tab
        // 4 and "selected" opens tab 1 with a ChooseObject broadcast.
        if (intent.hasExtra("key")) {
            String whereToGo = intent.getStringExtra("key");
            switch (whereToGo) {
                case "activation":
                    switchTab(4);
                    break;
                case "collectImmediately":
                    syncLoginState(null);
                    break;
                case "gif":
                    syncLoginState(null);
                    break;
                case "selected":
                    switchTab(1);
                    RxBus.getInstance().post(new ChooseObject("", "Y"));
                    break;
            }
        }

        super.onNewIntent(intent);
        // setIntent must come before handleIntentExtras, which reads getIntent() both immediately
        // and in its delayed runnables.
        setIntent(intent);
        handleIntentExtras();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops video playback whenever the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Red packets are reloaded on every resume while logged in.
        if (SpUtil.getInstance().getBoolean("is_login")) {
            presenter.loadRedPackets();
        }

        // go_to_choose and go_to_cart are one-shot flags: each is acted on once and then reset to
        // false here.
        if (SpUtil.getInstance().getBoolean("go_to_choose")) {
            switchTab(1);
            RxBus.getInstance().post(new ChooseObject("1", "Y"));
            SpUtil.getInstance().putBoolean("go_to_choose", false);
        }

        if (SpUtil.getInstance().getBoolean("go_to_cart")) {
            switchTab(3);
            SpUtil.getInstance().putBoolean("go_to_cart", false);
        }
    }

    /**
     * Login is checked before any state changes: tab 3 while logged out only opens LoginActivity
     * and returns, leaving the current tab in place.
     */
    public void switchTab(int position) {
        if (position == 3) {
            if (!SpUtil.getInstance().getBoolean("is_login")) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
        }

        // The beauty tab toggles its label: the first tap shows the fragment and relabels the tab
        // "publish", and a tap while it already reads "publish" opens PublishActivity (or
        // LoginActivity when logged out) without switching. Any other tab restores the label, so
        // the next beauty tap shows the fragment again.
        if (position == 2) {
            if (mTabBeauty.getText().equals(getString(R.string.publish))) {
                if (SpUtil.getInstance().getBoolean("is_login")) {
                    startActivity(new Intent(this, PublishActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    ToastUtil.showLong("请先登录");
                }
                return;
            }
            mTabBeauty.setText(R.string.publish);
        } else {
            mTabBeauty.setText(R.string.beauty_says);
        }

        // From Android M the status bar style depends on the tab: tab 4 clears the UI flags and
        // sets alpha 0.2 only when the last stored User has card_type "4", and every other case
        // sets the light-status-bar flag with alpha 0. Below M the alpha is always 0.2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            switch (position) {
                case 4:
                    User user = DataSupport.findLast(User.class);
                    if (user == null) {
                        user = new User();
                    }
                    boolean isAuth = user.getCard_type().equals("4");
                    if (isAuth) {
                        getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
                        SystemBarHelper.setStatusBarAlpha(this, 0.2f);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        SystemBarHelper.setStatusBarAlpha(this, 0f);
                    }
                    break;
                default:
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    SystemBarHelper.setStatusBarAlpha(this, 0f);
                    break;
            }
        } else {
            SystemBarHelper.setStatusBarAlpha(this, 0.2f);
        }

        // The previous and new index are recorded before the transaction so the home callbacks
        // below can compare them; the new index is also persisted as "current_index".
        lastIndex = currentIndex;
        currentIndex = position;
        SpUtil.getInstance().putInt("current_index", currentIndex);
        mTabHome.setSelected(position == 0);
        mTabChoose.setSelected(position == 1);
        mTabBeauty.setSelected(position == 2);
        mTabInvite.setSelected(position == 3);
        mTabMine.setSelected(position == 4);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        // An already added fragment is found by its class-name tag, with the list instance as the
        // fallback; it is then added under that tag or simply shown. currentIndex equals position
        // at this point.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragments.get(currentIndex).getClass().getName());
        if (fragment == null) {
            fragment = fragments.get(position);
        }
        currentFragment = fragment;

        if (!fragment.isAdded()) {
            transaction.add(R.id.container, fragment, fragment.getClass().getName());
        } else {
            transaction.show(fragment);
        }
        // commitNow applies the transaction synchronously, so fragments are already shown or
        // hidden when the home callbacks below run.
        transaction.commitNow();

        // Home is told when it gains focus or loses it; for example 2→0 calls onTabSelected and
        // 0→4 calls onTabUnselected, while 0→0 (the first switchTab(0)) and 1→3 call neither.
        if (lastIndex != 0 && position == 0) {
            HomeFragmentNew homeFragment = (HomeFragmentNew) fragments.get(0);
            homeFragment.onTabSelected();
        } else if (lastIndex == 0 && position != 0) {
            HomeFragmentNew homeFragment = (HomeFragmentNew) fragments.get(0);
            homeFragment.onTabUnselected();
        }
    }

    @Override
    public void onClientVersion(final ClientVersion clientVersion) {
        latestVersionName = clientVersion.getBody().getVersion_name();
        String version_code = clientVersion.getBody().getInner_code();
        if (!TextUtils.isEmpty(version_code) && Integer.parseInt(version_code) > CommonUtil.getVersionCode(this)) {
            showUpdateDialog(clientVersion);
        }
    }

    @Override
    public void showActivityDialog(String activityState) {
        // Any state other than "N" shows the activity dialog.
        if (!activityState.equals("N")) {
            ActivityFragment data_Fragment = new ActivityFragment();
            data_Fragment.show(getSupportFragmentManager(), "dialogFragment");
        }
    }

    @Override
    public void onUpdateDownload(final ResponseBody apkBody) {
        RxPermissions rxPermission = new RxPermissions(MainActivity.this);
        rxPermission.request("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE")
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean granted) throws Exception {
                        if (granted) {
                            // 已经获取权限
                            if (!saveApkToFile(apkBody)) {
                                ToastUtil.showLong("更新包保存失败");
                            }
                            updateFragment.dismiss();
                        }
                    }
                });
    }

    @Override
    public void showRedPacket(ShowPacketList showPacketList) {
        // An empty list shows nothing; otherwise the dialog takes its package name from the first
        // entry.
        if (showPacketList.getBody().size() == 0) {
            return;
        }
        RedPacketListFragment packetListFragment = new RedPacketListFragment();
        packetListFragment.setData(showPacketList);
        packetListFragment.setPackageName(showPacketList.getBody().get(0).getPackage_name());
        packetListFragment.show(getSupportFragmentManager(), "dialogFragment");
        // Saving from the dialog leads to the choose tab with the same broadcast as tapping that
        // tab.
        packetListFragment.setOnSaveListener(new RedPacketListFragment.OnSaveListener() {
            @Override
            public void onSave() {
                // 跳转到选款
                switchTab(1);
                RxBus.getInstance().post(new ChooseObject("1", "Y"));
            }
        });
    }

    @Override
    public void onCreditLoaded(Credit credit) {
        // The sesame score is stored as "zhima", and an empty value is stored as 0.
        if (TextUtils.isEmpty(credit.getBody().getSesame_point())) {
            SpUtil.getInstance().putInt("zhima", 0);
        } else {
            SpUtil.getInstance().putInt("zhima", Integer.parseInt(credit.getBody().getSesame_point()));
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showLong(message);
    }

    /**
     * On confirm, the progress listener is registered for the APK URL before the download is
     * requested; cancelling does nothing.
     */
    private void showUpdateDialog(final ClientVersion clientVersion) {
        final BeautyDialog beautyDialog = new BeautyDialog(this);
        beautyDialog.setCanceledOnTouchOutside(true);
        beautyDialog.setTitle("发现新版本");
        beautyDialog.setContent("最新版本为：" + clientVersion.getBody().getVersion_name() + "，立即更新吗");
        beautyDialog.show();
        beautyDialog.setOnConfirmListener(new BeautyDialog.OnConfirmListener() {

            @Override
            public void onConfirm() {
                ProgressManager.getInstance().addResponseListener(clientVersion.getBody().getVersion_url(), createDownloadProgressListener());
                presenter.downloadApk(clientVersion.getBody().getVersion_url());
                updateFragment = new UpdateFragment();
                updateFragment.setCancelable(false);
                updateFragment.show(getSupportFragmentManager(), "dialogFragment");
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Streams the downloaded body into the app's external files directory as an APK named with the
     * latest version, then starts installation; a read, write or close error returns false.
     */
    private boolean saveApkToFile(ResponseBody body) {
        File destFile = new File(getExternalFilesDir(null) + File.separator + "猪宝贝_" + latestVersionName + ".apk");
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            is = body.byteStream();
            body.contentLength();
            fos = new FileOutputStream(destFile);
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
            byte[] buf = new byte[4096];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            // Installation starts only after the data has been flushed.
            CommonUtil.installApk(MainActivity.this, destFile);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Both streams are closed whether the copy succeeded or failed; a return from this
            // finally block replaces the true returned above.
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                // a failed close counts as a failed save
                return false;
            }
        }
    }
}
