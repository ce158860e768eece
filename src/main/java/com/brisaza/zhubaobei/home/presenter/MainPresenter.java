/*
 * Three of the requests (coupons, credit and activity state) share the parameters and body that
 * userParams and userBody build from the stored "user_id". The version check sends only the
 * platform, and the download fetches the url it is given. All chains are composed with the view's
 * bindToLifecycle, run on the io scheduler and report on the main thread. The activity state
 * answer is read as raw JSON, and the download answer is handed over untouched, without any
 * errcode check.
 */
package com.brisaza.zhubaobei.home.presenter;

import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.PlatformBody;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Main screen: version check and update download, launch coupons, activity pop-up state and the
 * Zhima credit score. Only errcode "0000" reaches a result callback; any other code shows the
 * server's errmsg.
 */
public class MainPresenter implements MainContract.Presenter {

    private MainContract.View view;

    public MainPresenter(MainContract.View view) {
        this.view = view;
    }

    @Override
    public void checkVersion() {
        // The version check carries no user, only the platform, in both the map and the body.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        PlatformBody body = new PlatformBody();
        body.setPlatform("ANDROID");
        RetrofitHelper.createBeautyService().getClientVersion(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(clientVersion -> {
                    if (clientVersion.getHeader().getErrcode().equals("0000")) {
                        view.onClientVersion(clientVersion);
                    } else {
                        view.showMessage(clientVersion.getHeader().getErrmsg());
                    }
                }, throwable -> view.showMessage("访问网络出错"));
    }

    @Override
    public void downloadApk(String url) {
        // The answer is passed on as a raw body, so there is no header to check; only a failed
        // request shows the network-error text.
        RetrofitHelper.createBeautyService().fetchUrl(url)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> view.onUpdateDownload(body), throwable -> view.showMessage("访问网络出错"));
    }

    @Override
    public void loadRedPackets() {
        RetrofitHelper.createBeautyService().getCouponReceiveList(userParams(), userBody())
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(packetList -> {
                    if (packetList.getHeader().getErrcode().equals("0000")) {
                        view.showRedPacket(packetList);
                    } else {
                        view.showMessage(packetList.getHeader().getErrmsg());
                    }
                }, throwable -> view.showMessage("访问网络出错"));
    }

    @Override
    public void loadCredit() {
        RetrofitHelper.createBeautyService().getSeSameRecord(userParams(), userBody())
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(credit -> {
                    if (credit.getHeader().getErrcode().equals("0000")) {
                        view.onCreditLoaded(credit);
                    } else {
                        view.showMessage(credit.getHeader().getErrmsg());
                    }
                }, throwable -> view.showMessage("访问网络出错"));
    }

    /**
     * The activity state is the answer's "body" string; "N" means no activity pop-up.
     */
    @Override
    public void loadActivityState() {
        RetrofitHelper.createBeautyService().getCouponShow(userParams(), userBody())
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    // The raw body is read once into a JSONObject. A JSONException from parsing,
                    // or from a missing "header" or "errcode" key, is thrown inside this consumer;
                    // RxJava 2 routes it to the error consumer, so the view then shows the
                    // network-error text.
                    JSONObject jsonObject = new JSONObject(body.string());
                    if (jsonObject.getJSONObject("header").getString("errcode").equals("0000")) {
                        view.showActivityDialog(jsonObject.getString("body"));
                    } else {
                        view.showMessage(jsonObject.getJSONObject("header").getString("errmsg"));
                    }
                }, throwable -> view.showMessage("访问网络出错"));
    }

    /**
     * Parameters for the user requests: the platform plus the stored user id under "id", read at
     * each call so the current login is used.
     */
    private Map<String, String> userParams() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("id", SpUtil.getInstance().getString("user_id"));
        return CommonUtil.buildSignedParams(map);
    }

    /**
     * The body carries the same stored id as the "id" parameter.
     */
    private EasyBody userBody() {
        return new EasyBody(SpUtil.getInstance().getString("user_id"));
    }
}
