/*
 * Sends bank-card requests and reports the outcomes to BankCardContract.View. Each method fills a
 * string map, signs it with CommonUtil.buildSignedParams, and passes the result with a body object
 * to the service from RetrofitHelper.createBeautyService(). Each stream is tied to the view's
 * lifecycle, runs on the io scheduler and answers on the main thread. Errcode "0000" picks the
 * success callback; any other errcode, or a stream error, goes to showError.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.model.BankCardBody;
import com.brisaza.zhubaobei.model.BaseBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.DeleteBody;
import com.brisaza.zhubaobei.model.result.BankCard;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BankCardPresenter implements BankCardContract.Presenter {

    /**
     * The single view that all three requests call back into; fixed by the constructor.
     */
    private BankCardContract.View view;

    public BankCardPresenter(BankCardContract.View view) {
        this.view = view;
    }

    @Override
    public void loadBankCards() {
        // The list is fetched for the id stored under "user_id" in SpUtil; the same id is signed
        // as "memberId" and placed in BaseBody.
        Map<String, String> signInfo = new HashMap<>();
        signInfo.put("memberId", SpUtil.getInstance().getString("user_id"));
        signInfo.put("platform", "ANDROID");
        BaseBody body = new BaseBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getBankList(CommonUtil.buildSignedParams(signInfo), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BankCard>() {
                    @Override
                    public void accept(@NonNull BankCard bankCard) throws Exception {
                        if (bankCard.getHeader().getErrcode().equals("0000")) {
                            view.showBankCards(bankCard);
                        } else {
                            view.showError(bankCard.getHeader().getErrmsg());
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
    public void deleteBankCard(String id) {
        // Only the card id and platform are signed here, with no member id. DeleteBody carries the
        // card id, whereas AddressPresenter fills the same body type with the user id.
        Map<String, String> signInfo = new HashMap<>();
        signInfo.put("id", id);
        signInfo.put("platform", "ANDROID");
        DeleteBody body = new DeleteBody(id);
        RetrofitHelper.createBeautyService().deleteBankCard(CommonUtil.buildSignedParams(signInfo), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            // On success the view gets only the raw wrapper; the presenter does
                            // not reload the list itself.
                            view.onBankCardDeleted(baseWrap);
                        } else {
                            view.showError(baseWrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any stream failure shows the same fixed message used by the other two
                        // requests.
                        view.showError("访问网络出错");
                    }
                });
    }


    @Override
    public void addBankCard(String bankType, String bankNo, String name, String mobile) {
        Map<String, String> signInfo = new HashMap<>();
        signInfo.put("memberId", SpUtil.getInstance().getString("user_id"));
        signInfo.put("platform", "ANDROID");
        signInfo.put("bankNo", bankNo);
        signInfo.put("bankType", bankType);
        signInfo.put("name", name);
        signInfo.put("mobile", mobile);
        // defaultFlag is fixed to "N" both in the signed map and in the body, so the caller cannot
        // choose it.
        signInfo.put("defaultFlag", "N");
        // The body repeats the map's values through its setters. Each is filled by its own lines,
        // so a changed field has to be edited in both places for the two to match.
        BankCardBody body = new BankCardBody(SpUtil.getInstance().getString("user_id"));
        body.setBankNo(bankNo);
        body.setBankType(bankType);
        body.setMobile(mobile);
        body.setName(name);
        body.setDefaultFlag("N");
        RetrofitHelper.createBeautyService().addBankCard(CommonUtil.buildSignedParams(signInfo), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        // Success goes to onBankCardAdded, separate from onBankCardDeleted, so the
                        // view can tell the two outcomes apart.
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            view.onBankCardAdded(baseWrap);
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
