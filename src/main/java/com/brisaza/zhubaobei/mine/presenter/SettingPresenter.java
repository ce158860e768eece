/*
 * Sends the settings screen's three requests through the service from
 * RetrofitHelper.createBeautyService(): fetching a file by URL, asking for the client version, and
 * loading the about-us data. Each chain is composed with view.bindToLifecycle(), subscribed on the
 * io scheduler and observed on the main thread, so the view callbacks run on the UI thread. The
 * version and about-us replies reach their show method only when the header errcode is "0000". Any
 * other errcode shows the server errmsg, and a thrown error shows the fixed network message.
 */
package com.brisaza.zhubaobei.mine.presenter;

import android.annotation.SuppressLint;

import com.brisaza.zhubaobei.model.PlatformBody;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter implements SettingContract.Presenter {

    private SettingContract.View view;

    public SettingPresenter(SettingContract.View view) {
        this.view = view;
    }

    /**
     * The Disposable returned by subscribe is dropped here and in the other methods, which is why
     * CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void downloadApk(String url) {
        // The downloaded file goes straight to onApkDownloaded without an errcode check. Only a
        // thrown error shows the fixed network message.
        RetrofitHelper.createBeautyService()
                .fetchUrl(url)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> view.onApkDownloaded(s), throwable -> {
                    view.showMessage("访问网络出错");
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void checkVersion() {
        // The map and the PlatformBody both carry platform ANDROID. The map goes through
        // buildSignedParams and the body is sent alongside it.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");

        PlatformBody body = new PlatformBody();
        body.setPlatform("ANDROID");
        RetrofitHelper.createBeautyService()
                .getClientVersion(CommonUtil.buildSignedParams(map),
                        body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.getHeader().getErrcode().equals("0000")) {
                        view.showVersion(s);
                    } else {
                        view.showMessage(s.getHeader().getErrmsg());
                    }
                }, throwable -> {
                    view.showMessage("访问网络出错");
                });
    }


    @SuppressLint("CheckResult")
    @Override
    public void loadAboutUs() {
        // Left empty because the about-us request has no fields of its own, yet it still passes
        // through buildSignedParams like the other calls.
        Map<String, String> map = new HashMap<>();
        RetrofitHelper.createBeautyService()
                .getAboutUs(CommonUtil.buildSignedParams(map))
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.getHeader().getErrcode().equals("0000")) {
                        view.showAboutUs(s);
                    } else {
                        view.showMessage(s.getHeader().getErrmsg());
                    }
                }, throwable -> {
                    view.showMessage("访问网络出错");
                });
    }
}
