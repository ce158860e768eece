/*
 * Sends address-book requests for the stored user and routes the replies to AddressContract.View.
 * Each method puts its fields into a string map and passes that map through
 * CommonUtil.buildSignedParams. It then calls the service from
 * RetrofitHelper.createBeautyService() with the signed result plus a separate body. The user id is
 * read from SpUtil's "user_id" entry on each call, and the only state held is the view. A header
 * errcode of "0000" goes to showAddressList or showResult; any other errcode, or any stream error,
 * goes to showError.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.model.AddressBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.DeleteAddressBody;
import com.brisaza.zhubaobei.model.DeleteBody;
import com.brisaza.zhubaobei.model.result.Address;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AddressPresenter implements AddressContract.Presenter {

    /**
     * Set once by the constructor and used by every request stream and callback.
     */
    private AddressContract.View view;

    public AddressPresenter(AddressContract.View view) {
        this.view = view;
    }

    @Override
    public void fetchAddressList() {
        // This request signs the user id under the key "id", while the other three methods sign it
        // under "memberId".
        Map<String, String> signInfo = new HashMap<>();
        signInfo.put("id", SpUtil.getInstance().getString("user_id"));
        signInfo.put("platform", "ANDROID");
        // Here DeleteBody carries the user id, not an address id.
        DeleteBody body = new DeleteBody(SpUtil.getInstance().getString("user_id"));
        // compose ties the stream to the view's lifecycle. subscribeOn runs the request on the io
        // scheduler, and observeOn delivers both callbacks on the Android main thread, where the
        // view can update its widgets.
        RetrofitHelper.createBeautyService().getAddressList(CommonUtil.buildSignedParams(signInfo), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Address>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Address address) throws Exception {
                        // Only the errcode "0000" reaches showAddressList; any other code shows
                        // the header's own errmsg instead.
                        if (address.getHeader().getErrcode().equals("0000")) {
                            view.showAddressList(address);
                        } else {
                            view.showError(address.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Network and parse failures all end here with one fixed message, and the
                        // Throwable's details are dropped.
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void addAddress(AddressBody addressBody) {
        // The map copies the body's fields for buildSignedParams, while addressBody itself goes
        // out as the payload; a field added to one is not picked up by the other.
        Map<String, String> signInfo = new HashMap<>();
        signInfo.put("memberId", SpUtil.getInstance().getString("user_id"));
        signInfo.put("platform", "ANDROID");
        signInfo.put("address", addressBody.getAddress());
        signInfo.put("area", addressBody.getArea());
        signInfo.put("default_flag", addressBody.getDefault_flag());
        signInfo.put("mobile", addressBody.getMobile());
        signInfo.put("name", addressBody.getName());
        signInfo.put("zip_code", addressBody.getZip_code());

        RetrofitHelper.createBeautyService().addAddress(CommonUtil.buildSignedParams(signInfo), addressBody)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            view.showResult(baseWrap);
                        } else {
                            view.showError(baseWrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void deleteAddress(String id) {
        // Signs both the member id and the address id, and DeleteAddressBody carries the same
        // pair.
        Map<String, String> signInfo = new HashMap<>();
        signInfo.put("memberId", SpUtil.getInstance().getString("user_id"));
        signInfo.put("platform", "ANDROID");
        signInfo.put("id", id);
        DeleteAddressBody body = new DeleteAddressBody(SpUtil.getInstance().getString("user_id"), id);
        RetrofitHelper.createBeautyService().deleteAddress(CommonUtil.buildSignedParams(signInfo), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseWrap baseWrap) throws Exception {
                        // Success and failure are told apart exactly as in addAddress and
                        // updateAddress, and all three report success through showResult with the
                        // raw wrapper.
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            view.showResult(baseWrap);
                        } else {
                            view.showError(baseWrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void updateAddress(AddressBody addressBody) {
        Map<String, String> signInfo = new HashMap<>();
        signInfo.put("memberId", SpUtil.getInstance().getString("user_id"));
        signInfo.put("platform", "ANDROID");
        signInfo.put("address", addressBody.getAddress());
        signInfo.put("area", addressBody.getArea());
        signInfo.put("default_flag", addressBody.getDefault_flag());
        signInfo.put("mobile", addressBody.getMobile());
        signInfo.put("name", addressBody.getName());
        signInfo.put("zip_code", addressBody.getZip_code());
        // Beyond the fields addAddress signs, updateAddress signs only the address id, taken from
        // the body.
        signInfo.put("id", addressBody.getId());
        RetrofitHelper.createBeautyService().updateAddress(CommonUtil.buildSignedParams(signInfo), addressBody)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            view.showResult(baseWrap);
                        } else {
                            view.showError(baseWrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // Same fixed message as the other three requests, whatever the failure.
                        view.showError("访问网络出错");
                    }
                });
    }
}
