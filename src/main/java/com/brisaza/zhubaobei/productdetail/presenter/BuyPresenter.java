/*
 * Sends add-to-cart and booking requests from a product screen and passes each reply to the view.
 * Each method copies body fields into a string map and hands it to CommonUtil.buildSignedParams
 * together with the body. It runs the call on an io thread and answers on the main thread, where
 * errcode "0000" means success.
 */
package com.brisaza.zhubaobei.productdetail.presenter;

import com.brisaza.zhubaobei.model.AddToCarBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.ProdBookBody;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BuyPresenter implements BuyContract.Presenter {

    /**
     * The only state: set once in the constructor, then used to bind every request stream and to
     * receive every outcome.
     */
    private BuyContract.View view;

    /**
     * The view is used at once for bindToLifecycle in every request, so a null view throws before any
     * request is made.
     */
    public BuyPresenter(BuyContract.View view) {
        this.view = view;
    }

    @Override
    public void addToCart(AddToCarBody body) {
        // HashMap accepts null values, so a null body field is put into the map as null. The
        // member id comes from the body here, not from a stored user id.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        // String.valueOf turns numbers into text, so a count of 2 is sent as "2".
        map.put("num", String.valueOf(body.getNum()));
        map.put("prodId", body.getProdId());
        map.put("prodSize", body.getProdSize());
        map.put("rentFlag", body.getRentFlag());
        map.put("rentTerm", String.valueOf(body.getRentTerm()));
        map.put("rentUnit", body.getRentUnit());
        map.put("memberId", body.getMemberId());

        // compose runs before the schedulers. subscribeOn(Schedulers.io()) keeps the network call
        // off the main thread, and observeOn(AndroidSchedulers.mainThread()) delivers both
        // consumers there so they can touch the view.
        RetrofitHelper.createBeautyService()
                .createCart(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap wrap) throws Exception {
                        // Only errcode "0000" counts as success. If header or errcode is null, the
                        // exception thrown here is passed by RxJava 2 to the error consumer below.
                        if (wrap.getHeader().getErrcode().equals("0000")) {
                            view.showAddToCartResult(wrap);
                        } else {
                            view.showError(wrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any failure shows the same fixed text, and the throwable itself is not
                        // reported.
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void bookProduct(ProdBookBody body) {
        // Only platform, product id and member id go into the map, although the full body is sent
        // with the request.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("prodId", body.getProdId());
        map.put("memberId", body.getMemberId());

        RetrofitHelper.createBeautyService()
                .bookProduct(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            view.showBookResult(baseWrap);
                        } else {
                            view.showError(baseWrap.getHeader().getErrmsg());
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
