/*
 * Makes the take-out screen's three requests: loading the coupon count and points, committing a
 * cash request, and listing the member's bank cards. Each reads the member id from SpUtil's
 * "user_id" entry and builds a string map for buildSignedParams, plus a request body that holds
 * the same values. Only errcode "0000" reaches the result callback. Any other errcode shows the
 * server errmsg, and a thrown error shows the fixed network message.
 */
package com.brisaza.zhubaobei.mine.presenter;

import android.annotation.SuppressLint;

import com.brisaza.zhubaobei.model.BaseBody;
import com.brisaza.zhubaobei.model.CommitCashBody;
import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Each request is composed with bindToLifecycle(), runs on io, and delivers results on the main
 * thread.
 */
public class TakeOutPresenter implements TakeOutContract.Presenter{
    /**
     * Set once in the constructor and used for every callback and for bindToLifecycle().
     */
    private TakeOutContract.View view;

    public TakeOutPresenter(TakeOutContract.View view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadPacketAndPoint() {
        Map<String, String> map = new HashMap<>();
        // Here the member id goes under the key "id", while commitCash and loadBankCard use
        // "memberId".
        map.put("id", SpUtil.getInstance().getString("user_id"));
        map.put("platform", "ANDROID");

        EasyBody body = new EasyBody(SpUtil.getInstance().getString("user_id"));

        RetrofitHelper
                .createBeautyService()
                .getCouponNumAndPoint(
                        CommonUtil.buildSignedParams(map),
                        body
                )
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (s.getHeader().getErrcode().equals("0000")) {
                        view.showPacketAndPoint(s);
                    } else {
                        view.showMessage(s.getHeader().getErrmsg());
                    }
                }, throwable -> {
                    view.showMessage("访问网络出错");
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void commitCash(String amount, String bankNo, String password) {
        // The mobile number comes from SpUtil's "account" entry and is read once, so the map and
        // the body carry the same value.
        final String mobile = SpUtil.getInstance().getString("account");

        Map<String, String> map = new HashMap<>();
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("platform", "ANDROID");
        map.put("bankNo", bankNo);
        // amount, bankNo and password go into the map and the CommitCashBody as given, with no
        // check or formatting here. An amount of "100", for example, is sent as "100" in both.
        map.put("password", password);
        map.put("amount", amount);
        map.put("mobile", mobile);

        CommitCashBody body = new CommitCashBody();
        body.setMemberId(SpUtil.getInstance().getString("user_id"));
        body.setPlatform("ANDROID");
        body.setAmount(amount);
        body.setBankNo(bankNo);
        body.setPassword(password);
        body.setMobile(mobile);

        RetrofitHelper.createBeautyService()
                .commitCash(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseWrap -> {
                    // Only a "0000" reply calls onCashCommitted, which receives the whole
                    // BaseWrap.
                    if (baseWrap.getHeader().getErrcode().equals("0000")) {
                        view.onCashCommitted(baseWrap);
                    }else{
                        view.showMessage(baseWrap.getHeader().getErrmsg());
                    }
                },throwable -> {
                    view.showMessage("访问网络出错");
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadBankCard() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("platform", "ANDROID");

        // BaseBody takes only the member id; the map also carries platform.
        BaseBody body = new BaseBody(SpUtil.getInstance().getString("user_id"));

        RetrofitHelper.createBeautyService()
                .getBankList(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bankCard -> {
                    // An exception here, such as a null header, goes to the error lambda and shows
                    // the network message.
                    if (bankCard.getHeader().getErrcode().equals("0000")) {
                        view.showBankCard(bankCard);
                    }else{
                        view.showMessage(bankCard.getHeader().getErrmsg());
                    }
                },throwable -> {
                    view.showMessage("访问网络出错");
                });
    }
}
