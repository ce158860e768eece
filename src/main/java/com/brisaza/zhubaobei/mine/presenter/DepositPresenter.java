/*
 * Drives the deposit screen by fetching the deposit balance, fetching a page of deposit records,
 * and sending a return request for an order id. Each method reads the member id from the user_id
 * entry, fills a string map for CommonUtil.buildSignedParams and a body object with matching
 * values, then runs the call on the IO scheduler through the view's bindToLifecycle transformer
 * and observes on the main thread. A header errcode of "0000" routes the reply to the matching
 * show callback; any other code sends errmsg to showError, and a request error sends the fixed
 * network message.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.model.BaseBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.PayBody;
import com.brisaza.zhubaobei.model.SimpleBody;
import com.brisaza.zhubaobei.model.result.DepositList;
import com.brisaza.zhubaobei.model.result.DepositNumber;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DepositPresenter implements DepositContract.Presenter {

    private DepositContract.View view;

    public DepositPresenter(DepositContract.View view) {
        this.view = view;
    }

    @Override
    public void loadDepositList(int page) {
        // The map carries platform "ANDROID", but the body only gets page and size here and no
        // setPlatform call, unlike the list bodies in the collection presenter.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("pageNum", String.valueOf(page));
        params.put("memberId", SpUtil.getInstance().getString("user_id"));
        params.put("pageSize", "10");
        SimpleBody body = new SimpleBody(SpUtil.getInstance().getString("user_id"));
        body.setPageNum(page);
        body.setPageSize(10);
        RetrofitHelper.createBeautyService()
                .getDepositPage(CommonUtil.buildSignedParams(params), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DepositList>() {
            @Override
            public void accept(@NonNull DepositList depositList) throws Exception {
                if (depositList.getHeader().getErrcode().equals("0000")) {
                    view.showDepositList(depositList);
                } else {
                    view.showError(depositList.getHeader().getErrmsg());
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
    public void submitDepositOrder(String id) {
        // The order id is sent twice, as orderId in the map and through setOrderId on the body. A
        // null id goes into the HashMap unchanged, and its handling is left to buildSignedParams
        // and the service.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("memberId", SpUtil.getInstance().getString("user_id"));
        params.put("orderId", id);
        PayBody body = new PayBody(SpUtil.getInstance().getString("user_id"));
        body.setOrderId(id);
        body.setPlatform("ANDROID");
        RetrofitHelper.createBeautyService()
                .returnDeposit(CommonUtil.buildSignedParams(params), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            // On success the whole BaseWrap goes to showPayResult, so the view
                            // receives the header as well as any payload.
                            view.showPayResult(baseWrap);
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

    @Override
    public void loadDepositNumber() {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("memberId", SpUtil.getInstance().getString("user_id"));
        // The balance request needs no paging or order data: the map holds only the member id and
        // platform, and the BaseBody holds only the member id.
        BaseBody body = new BaseBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService()
                .getDepositBalance(CommonUtil.buildSignedParams(params), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DepositNumber>() {
                    @Override
                    public void accept(@NonNull DepositNumber depositNumber) throws Exception {
                        if (depositNumber.getHeader().getErrcode().equals("0000")) {
                            view.showDepositNumber(depositNumber);
                        } else {
                            view.showError(depositNumber.getHeader().getErrmsg());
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
