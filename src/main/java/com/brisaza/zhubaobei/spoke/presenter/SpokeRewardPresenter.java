/*
 * Fetches two separate pieces of data for the current member, a total reward and a level, through
 * the beauty service and hands each result to the view. Both methods take the same path. They
 * build a BaseBody from the stored "user_id", sign a platform/memberId map with
 * CommonUtil.buildSignedParams, pass the chain through the view's bindToLifecycle transformer, run
 * the call on an io thread and deliver on the Android main thread. Each result goes to either its
 * matching show method or showError. The two loads share no state, so they can be called in any
 * order.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.model.BaseBody;
import com.brisaza.zhubaobei.model.result.SpokeLevel;
import com.brisaza.zhubaobei.model.result.SpokeReward;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SpokeRewardPresenter implements SpokeRewardContract.Presenter {

    /**
     * The view given at construction; every callback reports to it after observeOn has moved
     * delivery to the main thread.
     */
    private SpokeRewardContract.View view;

    public SpokeRewardPresenter(SpokeRewardContract.View view) {
        this.view = view;
    }

    @Override
    public void loadReward() {
        // The member id is read from shared preferences under "user_id". The same body is both
        // sent as the request payload and used as the source of the signed fields.
        BaseBody body = new BaseBody(SpUtil.getInstance().getString("user_id"));
        Map<String, String> params = new HashMap<>();
        params.put("platform", body.getPlatform());
        params.put("memberId", body.getMemberId());
        // The signed map covers only platform and memberId, both read back from the body so the
        // signed values equal the ones sent.
        RetrofitHelper.createBeautyService().getSpokeTotalReward(CommonUtil.buildSignedParams(params), body)
                .compose(view.<SpokeReward>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpokeReward>() {
                    @Override
                    public void accept(@NonNull SpokeReward spokeReward) throws Exception {
                        // Only the "0000" header code leads to showReward; any other code shows
                        // the server's errmsg instead.
                        if (spokeReward.getHeader().getErrcode().equals("0000")) {
                            view.showReward(spokeReward);
                        } else {
                            view.showError(spokeReward.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Transport or parsing failures show one fixed message, and the throwable
                        // itself is dropped.
                        view.showError("访问网络出错");
                    }
                });

    }

    @Override
    public void loadLevel() {
        // loadLevel mirrors loadReward step for step; only the service call, the result type and
        // the show method differ.
        BaseBody body = new BaseBody(SpUtil.getInstance().getString("user_id"));
        Map<String, String> params = new HashMap<>();
        params.put("platform", body.getPlatform());
        params.put("memberId", body.getMemberId());
        RetrofitHelper.createBeautyService().getSpokeLevel(CommonUtil.buildSignedParams(params), body)
                .compose(view.<SpokeLevel>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpokeLevel>() {
                    @Override
                    public void accept(@NonNull SpokeLevel spokeLevel) throws Exception {
                        if (spokeLevel.getHeader().getErrcode().equals("0000")) {
                            view.showLevel(spokeLevel);
                        } else {
                            view.showError(spokeLevel.getHeader().getErrmsg());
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
