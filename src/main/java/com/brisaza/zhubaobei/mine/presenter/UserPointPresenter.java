/*
 * Fetches a member's points through the beauty service and hands the results to the View.
 * loadUserPoints pages the points record ten at a time, and loadPoint gets the coupon count and
 * the point total. Each call reads the user id from SpUtil, signs a string map with
 * CommonUtil.buildSignedParams, sends it with a request body, and ties the subscription to the
 * View's lifecycle. Work runs on the io scheduler and results arrive on the main thread, where
 * errcode "0000" means success and any other code shows the server's errmsg.
 */
package com.brisaza.zhubaobei.mine.presenter;

import android.annotation.SuppressLint;

import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.SimpleBody;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Points record (10 per page) for UserPointActivity and the point total for UserPointFragment.
 */
public class UserPointPresenter implements UserPointContract.Presenter {
    private UserPointContract.View view;

    public UserPointPresenter(UserPointContract.View view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadUserPoints(int page) {
        String memberId = SpUtil.getInstance().getString("user_id");
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        // Page and size go into both the signed map and the body, so changing one means changing
        // the other to match.
        map.put("pageNum", String.valueOf(page));
        map.put("pageSize", "10");
        map.put("memberId", memberId);

        SimpleBody body = new SimpleBody(memberId);
        body.setPageNum(page);
        body.setPageSize(10);

        RetrofitHelper.createBeautyService()
                .getMemberPointRecord(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userPoint -> {
                    if (userPoint.getHeader().getErrcode().equals("0000")) {
                        view.showUserPoint(userPoint);
                    } else {
                        view.showMessage(userPoint.getHeader().getErrmsg());
                    }
                }, throwable -> view.showMessage("访问网络出错"));
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadPoint() {
        Map<String, String> map = new HashMap<>();
        // This request signs the user id under "id", while the record request uses "memberId".
        map.put("id", SpUtil.getInstance().getString("user_id"));
        map.put("platform", "ANDROID");

        EasyBody body = new EasyBody(SpUtil.getInstance().getString("user_id"));

        RetrofitHelper.createBeautyService()
                .getCouponNumAndPoint(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(point -> {
                    if (point.getHeader().getErrcode().equals("0000")) {
                        view.showPacketAndPoint(point);
                    } else {
                        view.showMessage(point.getHeader().getErrmsg());
                    }
                }, throwable -> view.showMessage("访问网络出错"));
    }
}
