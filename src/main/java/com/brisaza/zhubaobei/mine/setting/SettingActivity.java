/*
 * Drives the account settings screen: it shows the stored user's avatar and nickname, the app
 * version, a push-notification switch and a customer-service phone number, and it handles logout,
 * account cancellation and app updates. Data loading is handed to SettingPresenter, which calls
 * back through showAboutUs, showVersion, onApkDownloaded and showMessage. Login state lives in
 * SpUtil keys and the LitePal User table. Logout and successful cancellation clear both the same
 * way and post a sticky "rx_logout" event on RxBus. An update runs from showVersion to
 * showUpdateDialog, where a progress listener is registered and the download is started, and then
 * to onApkDownloaded, which writes the APK and passes it to the installer.
 */
package com.brisaza.zhubaobei.mine.setting;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.AddressListActivity;
import com.brisaza.zhubaobei.mine.ProfileActivity;
import com.brisaza.zhubaobei.mine.presenter.SettingContract;
import com.brisaza.zhubaobei.mine.presenter.SettingPresenter;
import com.brisaza.zhubaobei.model.CancellationUserBody;
import com.brisaza.zhubaobei.model.User;
import com.brisaza.zhubaobei.model.result.AboutUs;
import com.brisaza.zhubaobei.model.result.CancellationUser;
import com.brisaza.zhubaobei.model.result.ClientVersion;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.brisaza.zhubaobei.widget.BeautyDialog;
import com.brisaza.zhubaobei.widget.ConfirmDialog;
import com.brisaza.zhubaobei.widget.UpdateFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import okhttp3.ResponseBody;

import org.litepal.crud.DataSupport;

public class SettingActivity extends RxBaseActivity implements SettingContract.View {
    private static final String TAG = "SettingActivity";
    @BindView(R.id.latestVersion)
    TextView mLatestVersion;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.servicePhone)
    RelativeLayout mServiceLayout;
    @BindView(R.id.btnSwitch)
    Switch mBtnSwitch;
    @BindView(R.id.imageView_settings_user)
    ImageView imageView_settings_user;
    @BindView(R.id.textView_settings_user_name)
    TextView textView_settings_user_name;
    /**
     * Created in initView. Every later presenter call, such as checkVersion or downloadApk, relies
     * on initView having run first.
     */
    private SettingPresenter presenter;
    /**
     * Created in initView on the main thread, so work posted from the download error callback runs
     * there and can touch the update dialog.
     */
    private Handler handler;
    /**
     * Filled by showVersion and used by writeApkFile to name the APK file, so a download must
     * follow a version check.
     */
    private String versionName;
    /**
     * Progress dialog shown while an APK downloads. It is assigned in the confirm handler of
     * showUpdateDialog and dismissed on error or once onApkDownloaded finishes.
     */
    private UpdateFragment updateFragment;

    /**
     * Does nothing when the "is_login" flag is false. Otherwise it asks for confirmation before
     * clearing the session.
     */
    @OnClick(R.id.logoutLayouts) void setLogout() {
        if (!SpUtil.getInstance().getBoolean("is_login")) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(SettingActivity.this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("确定要退出吗?");
        dialog.show();
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override public void onConfirm() {
                // Blanks the stored credentials and resets "zhima" and "current_index" to 0, then
                // stops JPush. It next posts the sticky "rx_logout" event, which subscribers that
                // register later still receive. Only after that does it flip "is_login" to false.
                SpUtil.getInstance().putString("user_id", "");
                SpUtil.getInstance().putString("access_token", "");
                SpUtil.getInstance().putString("password", "");
                SpUtil.getInstance().putString("account", "");
                SpUtil.getInstance().putInt("zhima", 0);
                SpUtil.getInstance().putInt("current_index", 0);
                JPushInterface.stopPush(getApplicationContext());
                RxBus.getInstance().postStickyDefault("rx_logout");
                SpUtil.getInstance().putBoolean("is_login", false);

                // Removing every User row makes DataSupport.findLast return null, so the next
                // initView leaves the avatar and nickname unset.
                DataSupport.deleteAll(User.class);
                ToastUtil.showLong("已退出当前账号");
                finish();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick(R.id.linearLayout_settings_user) void jumpToProfile() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    @OnClick(R.id.relativeLayout_settings_address) void jumpToAddress() {
        startActivity(new Intent(this, AddressListActivity.class));
    }

    @OnClick(R.id.aboutLayout) void setAboutLayout() {
        CommonUtil.openWebPage(this, "h5/common/goGetCompanyIntro?plateForm=member");
    }

    @OnClick(R.id.privacyLayout) void privacyClick() {
        CommonUtil.openWebPageRaw(this, "file:///android_asset/privacy_agreement_zbb.html",
                true);
    }

    /**
     * Asks for confirmation before sending the cancellation request. Cancelling or tapping outside
     * the dialog sends nothing.
     */
    @OnClick(R.id.cancellation) void setCancellation() {
        ConfirmDialog dialog = new ConfirmDialog(SettingActivity.this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("注销后将删除账户所有相关信息\n并且不可恢复，确定继续吗?");
        dialog.show();
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                cancelAccount();
            }

            @Override
            public void onCancel() {
            }
        });
    }
    /**
     * Sends the member id and platform twice: once as a map that CommonUtil.buildSignedParams
     * turns into signed parameters, and once as the request body. The call runs on an IO thread
     * and its result is handled on the main thread, so the dialogs can be shown directly.
     */
    public void cancelAccount() {
        Map<String , String > map = new HashMap<>() ;
        map.put("platform" , "ANDROID");
        map.put("memberId" , SpUtil.getInstance().getString("user_id"));
        CancellationUserBody body =new CancellationUserBody();
        body.setMemberId(SpUtil.getInstance().getString("user_id"));
        body.setPlatform("ANDROID");
        RetrofitHelper.createBeautyService()
                .cancelUser(CommonUtil.buildSignedParams(map), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CancellationUser>() {
                    @Override
                    public void accept(@Nullable CancellationUser cancellationUser) throws Exception {
                        // Only an errcode of exactly "0000" counts as success. Any other code
                        // shows the unfinished-orders dialog.
                        if (cancellationUser.getHeader().getErrcode().equals("0000")) {
                            //相当于退出了
                            new AlertDialog.Builder(SettingActivity.this).setTitle("注销成功")
                                    .setMessage("将退出登录")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialog, int which) {
                                            // Clears the same session state as setLogout, without
                                            // the toast, then closes the screen.
                                            SpUtil.getInstance().putString("user_id", "");
                                            SpUtil.getInstance().putString("access_token", "");
                                            SpUtil.getInstance().putString("password", "");
                                            SpUtil.getInstance().putString("account", "");
                                            SpUtil.getInstance().putInt("zhima", 0);
                                            SpUtil.getInstance().putInt("current_index", 0);
                                            JPushInterface.stopPush(getApplicationContext());
                                            RxBus.getInstance().postStickyDefault("rx_logout");
                                            SpUtil.getInstance().putBoolean("is_login", false);
                                            DataSupport.deleteAll(User.class);
                                            finish();
                                        }
                                    }).show();
                        }else{
                            new AlertDialog.Builder(SettingActivity.this).setTitle("用户有未完成的订单")
                                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialog, int which) {

                                        }
                                    }).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network or parsing failures land here. The message is logged and a toast
                    // asks the user to retry, while the session data stays as it was.
                    @Override public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        Log.d("SettingActivity","-----报错信息------"+throwable.getLocalizedMessage());
                        ToastUtil.showLong("注销失败，请稍后重试");
                    }
                });
    }
    @OnClick(R.id.lawLayout) void setLawLayout() {
        CommonUtil.openWebPage(this, "h5/common/goLawStatement?plateForm=member");
    }

    /**
     * The result arrives later through showVersion.
     */
    @OnClick(R.id.versionLayout) void setVersionLayout() {
        presenter.checkVersion();
    }

    // 联系客服
    @OnClick(R.id.servicePhone) void setServicePhone() {
        // The number is dialled only once CALL_PHONE is granted, and a denial is ignored. The
        // number is read from mPhone, which showAboutUs fills.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + mPhone.getText().toString().trim()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override protected void initView() {
        handler = new Handler();
        // Stays disabled until showAboutUs supplies a phone number, so the row cannot dial an
        // empty number.
        mServiceLayout.setEnabled(false);
        presenter = new SettingPresenter(this);
        presenter.loadAboutUs();
        mLatestVersion.setText(CommonUtil.getVersionName(this));
        // The push preference is stored per user under "JPush" plus the user id and defaults to
        // on. For user id "123" the key is "JPush123".
        mBtnSwitch.setChecked(SpUtil.getInstance()
                .getBoolean(
                        "JPush" + SpUtil.getInstance().getString("user_id"),
                        true));
        mBtnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked：就是状态
                mBtnSwitch.setChecked(isChecked);
                SpUtil.getInstance()
                        .putBoolean("JPush" + SpUtil.getInstance().getString(
                                "user_id"), isChecked);
                // Turning the switch on resumes JPush only when it is currently stopped, while
                // turning it off always stops it.
                if (isChecked) {
                    // 开启推送功能
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                } else {
                    // 关闭推送
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });
        // Shows the most recently saved User, if there is one, in the profile header.
        User last = DataSupport.findLast(User.class);
        if (last != null) {
            GlideHelper.loadImage(this, last.getAvatar(), imageView_settings_user);
            textView_settings_user_name.setText(last.getNickName());
        }
    }

    @Override protected String resolveTitle() {
        return "账户设置";
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * The local versionName hides the field of the same name and only feeds the dialog text.
     */
    private void showUpdateDialog(ClientVersion version) {
        BeautyDialog dialog = new BeautyDialog(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("发现新版本");
        String versionName = version.getBody().getVersion_name();
        dialog.setContent("最新版本为：" + versionName + "，立即更新吗");
        dialog.show();
        dialog.setOnConfirmListener(new BeautyDialog.OnConfirmListener() {
            @Override public void onConfirm() {
                // The listener is registered for the download URL before the download starts, so
                // progress from the first bytes can reach the dialog.
                ProgressManager.getInstance()
                        .addResponseListener(version.getBody().getVersion_url(), createDownloadListener());
                presenter.downloadApk(version.getBody().getVersion_url());
                updateFragment = new UpdateFragment();
                // The dialog is not cancelable, so it closes only through onError or
                // onApkDownloaded.
                updateFragment.setCancelable(false);
                updateFragment.show(getSupportFragmentManager(), "dialogFragment");
            }

            @Override public void onCancel() {
            }
        });
    }

    @NonNull private ProgressListener createDownloadListener() {
        return new ProgressListener() {
            @Override public void onProgress(final ProgressInfo progressInfo) {
                updateFragment.setProgress(progressInfo.getPercent());
            }

            @Override public void onError(final long id, Exception e) {
                // Dismissal is posted through handler so that it runs on the main thread, where
                // handler was created.
                handler.post(new Runnable() {
                    @Override public void run() {
                        updateFragment.dismiss();
                    }
                });
            }
        };
    }

    @Override public void showAboutUs(AboutUs about) {
        mServiceLayout.setEnabled(true);
        mPhone.setText(about.getBody().getTelphone());
    }

    /**
     * An empty inner_code produces neither a dialog nor a toast. Otherwise inner_code must parse
     * as a decimal int and is compared with the installed version code. For example, "42" against
     * an installed 40 offers an update, while "40" or lower shows the up-to-date toast.
     */
    @Override public void showVersion(ClientVersion version) {
        versionName = version.getBody().getVersion_name();
        String inner_code = version.getBody().getInner_code();
        if (!TextUtils.isEmpty(inner_code)) {
            if (Integer.parseInt(inner_code) > CommonUtil.getVersionCode(this)) {
                showUpdateDialog(version);
            } else {
                ToastUtil.showLong("已是最新版本");
            }
        }
    }

    /**
     * Streams the response body in 4096-byte chunks into a file under the app's external files
     * directory, then passes that file to CommonUtil.installApk. It returns false on any
     * IOException.
     */
    private boolean writeApkFile(ResponseBody responseBody) {
        InputStream is = null;
        byte[] buf = new byte[4096];
        int len = 0;
        FileOutputStream fos = null;
        try {
            String baseDir = String.valueOf(getExternalFilesDir(null));
            // The name is "猪宝贝_" followed by versionName and ".apk". For versionName "2.1.0" the
            // name is "猪宝贝_2.1.0.apk".
            File file = new File(
                    baseDir + File.separator + "猪宝贝_" + versionName + ".apk");
            File parent = file.getCanonicalFile().getParentFile();
            // Refuses the write when the resolved file would not sit directly in baseDir, as
            // happens when versionName contains a path separator.
            if (parent == null || !parent.equals(new File(baseDir).getCanonicalFile())) {
                return false;
            }
            responseBody.contentLength();
            is = responseBody.byteStream();
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
            CommonUtil.installApk(this, file);
        } catch (IOException e) {
            return false;
        } finally {
            // Closing happens even after an exception. A failure while closing makes the method
            // return false, however the write went.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
            } catch (IOException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * A failed write only shows a toast. The progress dialog is dismissed in both cases.
     */
    @Override public void onApkDownloaded(ResponseBody response) {
        if (!writeApkFile(response)) {
            ToastUtil.showLong("更新失败，请稍后重试");
        }
        updateFragment.dismiss();
    }

    /**
     * Also disables the customer-service row, so a failed load leaves it unclickable.
     */
    @Override public void showMessage(String message) {
        ToastUtil.showLong(message);
        mServiceLayout.setEnabled(false);
    }
}
