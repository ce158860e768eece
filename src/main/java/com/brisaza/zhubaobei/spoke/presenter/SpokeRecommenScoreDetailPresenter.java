/*
 * Loads one page of score details for the stored member, optionally bounded by start and end
 * dates, and passes it to the view. It fills a RecommendBody and copies its values into a map for
 * CommonUtil.buildSignedParams. It then calls getSpokeRewardDetails on the io scheduler, with
 * results on the main thread.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import android.text.TextUtils;

import com.brisaza.zhubaobei.model.RecommendBody;
import com.brisaza.zhubaobei.model.result.SpokeRecommendScoreDetail;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SpokeRecommenScoreDetailPresenter implements SpokeRecommenScoreDetailContract.Presenter {

    private SpokeRecommenScoreDetailContract.View view;

    public SpokeRecommenScoreDetailPresenter(SpokeRecommenScoreDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void loadScoreDetail(int type, int pageNum, String startDate, String endDate) {
        RecommendBody body = new RecommendBody(SpUtil.getInstance().getString("user_id"));
        body.setPageNum(pageNum);
        body.setPageSize(10);
        body.setType(type);
        Map<String, String> map = new HashMap<>();
        map.put("platform", body.getPlatform());
        map.put("memberId", body.getMemberId());
        map.put("pageNum", body.getPageNum() + "");
        map.put("pageSize", body.getPageSize() + "");
        map.put("type", body.getType() + "");
        // TextUtils.isEmpty treats null and "" alike, so an absent date is left out of both the
        // body and the map. For example, with startDate empty and endDate set, the map gains only
        // an endDate key and the body only an endDate.
        if (!TextUtils.isEmpty(startDate)) {
            body.setStartDate(startDate);
            map.put("startDate", body.getStartDate());
        }
        if (!TextUtils.isEmpty(endDate)) {
            body.setEndDate(endDate);
            map.put("endDate", body.getEndDate());
        }

        RetrofitHelper.createBeautyService()
        .getSpokeRewardDetails(CommonUtil.buildSignedParams(map), body)
        .compose(view.<SpokeRecommendScoreDetail>bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SpokeRecommendScoreDetail>() {
            @Override
            public void accept(@NonNull SpokeRecommendScoreDetail spokeRecommendScoreDetail) throws Exception {
                // A code other than "0000" shows the server's errmsg. Transport failures or
                // exceptions from this consumer show the fixed network-error text.
                if (spokeRecommendScoreDetail.getHeader().getErrcode().equals("0000")) {
                    view.showScoreDetail(spokeRecommendScoreDetail);
                } else {
                    view.showError(spokeRecommendScoreDetail.getHeader().getErrmsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                view.showError("访问网络出错");
            }
        });
    }
}
