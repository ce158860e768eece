/*
 * Loads one page of recommendation details for the stored member and hands it to the view. The
 * RecommendBody is filled first, and the map is then copied from its getters, passed through
 * CommonUtil.buildSignedParams and sent with it. The reply arrives on the main thread.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.model.RecommendBody;
import com.brisaza.zhubaobei.model.result.SpokeRecommend;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SpokeRecommenNumPresenter implements SpokeRecommenNumContract.Presenter {

    private SpokeRecommenNumContract.View view;

    public SpokeRecommenNumPresenter(SpokeRecommenNumContract.View view) {
        this.view = view;
    }

    @Override
    public void loadRecommendNum(int type, int pageNum) {
        RecommendBody body = new RecommendBody(SpUtil.getInstance().getString("user_id"));
        // These setters must run before the map is filled, because the map reads pageNum, pageSize
        // and type back from the body. Moving them later would put the body's earlier values into
        // the map.
        body.setPageNum(pageNum);
        body.setPageSize(10);
        body.setType(type);
        Map<String, String> map = new HashMap<>();
        map.put("platform", body.getPlatform());
        map.put("memberId", body.getMemberId());
        // Appending "" turns each int into its decimal string, so pageNum 3 becomes "3".
        map.put("pageNum", body.getPageNum() + "");
        map.put("pageSize", body.getPageSize() + "");
        map.put("type", body.getType() + "");

        RetrofitHelper.createBeautyService()
        .getSpokeRecommendDetails(CommonUtil.buildSignedParams(map), body)
        .compose(view.<SpokeRecommend>bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<SpokeRecommend>() {
            @Override
            public void accept(@NonNull SpokeRecommend spokeRecommend) throws Exception {
                // Only "0000" shows the page; other codes show the server's errmsg.
                if (spokeRecommend.getHeader().getErrcode().equals("0000")) {
                    view.showRecommend(spokeRecommend);
                } else {
                    view.showError(spokeRecommend.getHeader().getErrmsg());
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
