/*
 * Requests two credit results for the stored member and passes each to the view, a CreditUrl
 * through showCreditUrl and a Credit through showCredit. Both methods build the same map, platform
 * plus the user_id value under the key id, with an EasyBody holding that id. Neither depends on
 * the other, so they can be called in any order. Each runs on the IO scheduler, composes the
 * view's bindToLifecycle transformer, and delivers on the main thread. Header errcode "0000"
 * selects the show callback, other codes send errmsg to showError, and request errors send the
 * fixed network message.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.result.Credit;
import com.brisaza.zhubaobei.model.result.CreditUrl;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CreditPresenter implements CreditContract.Presenter {
    /**
     * Set by the constructor. It must be non-null before either load method runs, since
     * bindToLifecycle is called on it synchronously.
     */
    private CreditContract.View view;

    public CreditPresenter(CreditContract.View view) {
        this.view = view;
    }

    @Override
    public void loadCreditUrl() {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("id", SpUtil.getInstance().getString("user_id"));
        EasyBody body = new EasyBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService()
                .getZhimaAuthUrl(CommonUtil.buildSignedParams(params), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CreditUrl>() {
                    @Override
                    public void accept(@NonNull CreditUrl creditUrl) throws Exception {
                        if (creditUrl.getHeader().getErrcode().equals("0000")) {
                            view.showCreditUrl(creditUrl);
                        } else {
                            view.showError(creditUrl.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadCredit() {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("id", SpUtil.getInstance().getString("user_id"));
        EasyBody body = new EasyBody(SpUtil.getInstance().getString("user_id"));
        // Uses the same map and body as loadCreditUrl; only the service method and the result type
        // differ, so a change to the request keys must be made in both methods.
        RetrofitHelper.createBeautyService()
                .getSeSameRecord(CommonUtil.buildSignedParams(params), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Credit>() {
                    @Override
                    public void accept(@NonNull Credit credit) throws Exception {
                        if (credit.getHeader().getErrcode().equals("0000")) {
                            view.showCredit(credit);
                        } else {
                            view.showError(credit.getHeader().getErrmsg());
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
