/*
 * Drives the refund screen's server calls: loading the member's address list, uploading refund
 * images and submitting the refund application. Each call builds a signed parameter map from the
 * same fields it sends and runs the request on an io thread, with callbacks on the main thread. An
 * errcode of "0000" counts as success. Uploads fan out to one request per file, and zipArray
 * gathers them into one ordered list of stored paths. Any single upload failure is reported
 * through showUploadError.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.DeleteBody;
import com.brisaza.zhubaobei.model.RefundApply;
import com.brisaza.zhubaobei.model.UploadFile;
import com.brisaza.zhubaobei.model.result.Address;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RefundPresenter implements RefundContract.Presenter{

    /**
     * The single receiver of all callbacks, set in the constructor.
     */
    private RefundContract.View view;

    public RefundPresenter(RefundContract.View view) {
        this.view = view;
    }

    @Override
    public void loadAddress(int page) {
        Map<String,String> map = new HashMap<>();
        // The user id is sent under the key "id" in the signed map and wrapped in a DeleteBody for
        // the address request.
        map.put("id", SpUtil.getInstance().getString("user_id"));
        map.put("platform","ANDROID");
        DeleteBody body = new DeleteBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getAddressList(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Address>() {
                    @Override
                    public void accept(@NonNull Address address) throws Exception {
                        // On "0000" the whole Address result goes to the view. Any other code
                        // shows the server's errmsg.
                        if (address.getHeader().getErrcode().equals("0000")){
                            view.showAddress(address);
                        }else {
                            view.showMessage(address.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showMessage("访问网络出错");
                    }
                });
    }

    @Override
    public void uploadImages(List<File> images) {
        // With no files there is nothing to zip, so the method returns before building any
        // request.
        if (images.size()==0) return;
        List<Observable<String>> observables = new ArrayList<>();
        for (File file : images) {
            // Each file gets its own parameter maps and multipart part, so every upload is a
            // complete request of its own.
            Map<String,RequestBody> params = new HashMap<>();
            params.put("memberId", toTextBody(SpUtil.getInstance().getString("user_id")));
            params.put("platform", toTextBody("ANDROID"));
            params.put("isup", toTextBody("1"));

            Map<String,String> map = new HashMap<>();
            map.put("memberId",SpUtil.getInstance().getString("user_id"));
            map.put("platform","ANDROID");
            map.put("isup","1");
            //创建RequestBody，用于封装构建RequestBody
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

            //MultipartBody.Part，这里的partName是用file
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            //执行请求
            Observable<String> observable = RetrofitHelper.createBeautyService().uploadFile(CommonUtil.buildSignedParams(map),params,body)
                    .compose(view.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map(new Function<UploadFile, String>() {
                        @Override
                        public String apply(@NonNull UploadFile uploadFile) throws Exception {
                            // A non-"0000" reply throws an Exception carrying the server's errmsg,
                            // so one rejected file fails the combined upload.
                            if (uploadFile.getHeader().getErrcode().equals("0000")){
                                return uploadFile.getBody().getDbpath();
                            }
                            throw new Exception(uploadFile.getHeader().getErrmsg());
                        }
                    });
            observables.add(observable);
        }
        Observable[] arrs = new Observable[observables.size()];
        for (int i = 0 ; i < observables.size() ; i++){
            arrs[i] = observables.get(i);
        }
        // Paths are combined by index, so the output list matches the input file order. For
        // example, two files give a two-element list only after both replies arrive.
        Observable.zipArray(new Function<Object[], List<String>>() {
            @Override
            public List<String> apply(@NonNull Object[] objects) throws Exception {
                List<String> list = new ArrayList<>();
                for (Object object : objects) {
                    list.add((String) object);
                }
                return list;
            }
        },true,1,arrs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResourceObserver<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        LogUtil.logDebug("上传中 = "+ strings.size());
                        view.showUploadedImages(strings);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.logDebug("上传失败 = "+throwable.getMessage());
                        throwable.printStackTrace();
                        view.showUploadError("上传失败");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.logDebug("上传完成");
                    }
                });
    }

    private RequestBody toTextBody(String param){
        // Builds a text/plain multipart field from a string value.
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    @Override
    public void submitRefund(RefundApply apply) {
        // The signed map repeats the RefundApply's address, order, image and reason values plus
        // the stored user id. The apply object itself is sent as the body.
        Map<String,String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("addressId",apply.getAddressId());
        map.put("memberId",SpUtil.getInstance().getString("user_id"));
        map.put("orderId",apply.getOrderId());
        map.put("refundImages",apply.getRefundImages());
        map.put("refundReason",apply.getRefundReason());

        RetrofitHelper.createBeautyService().applyRefund(CommonUtil.buildSignedParams(map),apply)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")){
                            // Success passes the wrapper to showRefundSubmitted. A server error
                            // code shows its errmsg through showMessage.
                            view.showRefundSubmitted(baseWrap);
                        }else {
                            view.showMessage(baseWrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showMessage("访问网络出错");
                    }
                });
    }
}
