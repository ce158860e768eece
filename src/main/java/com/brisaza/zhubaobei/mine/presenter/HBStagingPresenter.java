/*
 * Fetches staging details for a pay amount and reports them to the view. Unlike the other
 * presenters it reads no stored member id. The StagingBody built from payAmount supplies both map
 * values, so the map and the body cannot disagree.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.model.StagingBody;
import com.brisaza.zhubaobei.model.result.Staging;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HBStagingPresenter implements HBStagingContract.Presenter {
    private HBStagingContract.View view;

    public HBStagingPresenter(HBStagingContract.View view) {
        this.view = view;
    }

    @Override
    public void loadStaging(String payAmount) {
        StagingBody body = new StagingBody(payAmount);
        Map<String, String> params = new HashMap<>();
        // platform comes from the body rather than from a literal, so whatever StagingBody sets is
        // what gets passed to buildSignedParams.
        params.put("payAmount", body.getPayAmount());
        params.put("platform", body.getPlatform());
        RetrofitHelper.createBeautyService()
                .getStagingDetails(CommonUtil.buildSignedParams(params), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Staging>() {
                    @Override
                    public void accept(@NonNull Staging staging) throws Exception {
                        if (staging.getHeader().getErrcode().equals("0000")) {
                            view.showStaging(staging);
                        } else {
                            // Errors keep the server's errcode so the view can branch on it. A
                            // request failure reports "-1" alongside the fixed network message.
                            view.showStagingError(staging.getHeader().getErrcode(), staging.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showStagingError("-1", "访问网络出错");
                    }
                });
    }
}
