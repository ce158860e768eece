/*
 * Fetches recommendation types for the stored member through selectSpokeRecommend and shows them
 * on the view. A SpokeScoreBody is built from the user id, and its getters fill the map for
 * CommonUtil.buildSignedParams. The reply is checked for errcode "0000" on the main thread.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.model.SpokeScoreBody;
import com.brisaza.zhubaobei.model.result.SpokeRecommendType;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SpokeRecommendPresenter implements SpokeRecommendContract.Presenter{

    private SpokeRecommendContract.View view;

    public SpokeRecommendPresenter(SpokeRecommendContract.View view) {
        this.view = view;
    }

    @Override
    public void loadRecommendType() {
        SpokeScoreBody body = new SpokeScoreBody(SpUtil.getInstance().getString("user_id"));
        // num is fixed at 2 and must be set before the map is filled, since the map reads it back
        // through getNum and sends it as "2".
        body.setNum(2);
        Map<String, String> map = new HashMap<>();
        map.put("platform", body.getPlatform());
        map.put("memberId", body.getMemberId());
        map.put("num", body.getNum() + "");

        RetrofitHelper.createBeautyService()
        .selectSpokeRecommend(CommonUtil.buildSignedParams(map), body)
        .compose(view.<SpokeRecommendType>bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SpokeRecommendType>() {
            @Override
            public void accept(@NonNull SpokeRecommendType spokeRecommendType) throws Exception {
                if (spokeRecommendType.getHeader().getErrcode().equals("0000")) {
                    view.showRecommendType(spokeRecommendType);
                } else {
                    view.showError(spokeRecommendType.getHeader().getErrmsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                // Both transport errors and exceptions from the success consumer end here and show
                // the fixed network-error text.
                view.showError("访问网络出错");
            }
        });
    }
}
