/*
 * Fetches the member's score summary through selectSpokeReward, optionally limited by start and
 * end dates, and shows it on the view. The SpokeScoreBody is filled first and the map is copied
 * from its getters, so both carry the same values.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.model.SpokeScoreBody;
import com.brisaza.zhubaobei.model.result.SpokeScore;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SimpleConsumer;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SpokeRecommendScorePresenter implements SpokeRecommendScoreContract.Presenter {

    private SpokeRecommendScoreContract.View view;

    public SpokeRecommendScorePresenter(SpokeRecommendScoreContract.View view) {
        this.view = view;
    }

    @Override
    public void loadScore(int month, String startDate,String endDate) {
        SpokeScoreBody body = new SpokeScoreBody(SpUtil.getInstance().getString("user_id"));
        // num is fixed at 2, as in the recommendation-type request.
        body.setNum(2);
        // Only null skips a date here. An empty string still counts as given, so it is set on the
        // body and sent in the map.
        if (startDate != null) {
            body.setStartDate(startDate);
        }
        if (endDate != null) {
            body.setEndDate(endDate);
        }
        Map<String, String> map = new HashMap<>();
        map.put("platform", body.getPlatform());
        map.put("memberId", body.getMemberId());
        map.put("num", body.getNum() + "");
        // These repeat the null checks above, so a date enters the map only when it was set on the
        // body.
        if (startDate != null) {
            map.put("startDate", body.getStartDate());
        }
        if (endDate != null) {
            map.put("endDate", body.getEndDate());
        }

        RetrofitHelper.createBeautyService()
        .selectSpokeReward(CommonUtil.buildSignedParams(map), body)
        .compose(view.<SpokeScore>bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SpokeScore>() {
            @Override
            public void accept(@NonNull SpokeScore spokeScore) throws Exception {
                if (spokeScore.getHeader().getErrcode().equals("0000")) {
                    view.showScore(spokeScore);
                } else {
                    view.showError(spokeScore.getHeader().getErrmsg());
                }
            }
        }, new SimpleConsumer() {
            @Override
            public void onError(Throwable throwable) {
                view.showError("访问网络出错");
            }
        });
    }
}
