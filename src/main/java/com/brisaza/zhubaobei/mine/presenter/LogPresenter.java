/*
 * Looks up a shipment's route by tracking number. queryLog puts the number in both a header map
 * and a LogBody, sends them through queryExpressRoute, and passes a "0000" result to showLog or
 * the header's errmsg to showError. No stored user id is sent with this request. The call runs on
 * the io scheduler and reports back on the Android main thread.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.model.LogBody;
import com.brisaza.zhubaobei.model.result.LogInfo;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LogPresenter implements LogContract.Presenter {

    private LogContract.View view;


    public LogPresenter(LogContract.View view){
        this.view = view;
    }
    @Override
    public void queryLog(String trackingNumber) {
        Map<String,String> headParam = new HashMap<>();
        headParam.put("platform","ANDROID");
        headParam.put("trackingNumber", trackingNumber);
        LogBody logBody = new LogBody();
        logBody.setPlatform("ANDROID");
        logBody.setTrackingNumber(trackingNumber);

        RetrofitHelper.createBeautyService().queryExpressRoute(CommonUtil.buildSignedParams(headParam),
                logBody)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LogInfo>() {
                    @Override
                    public void accept(@NonNull LogInfo logInfo) throws Exception {
                        if(logInfo.getHeader().getErrcode().equals("0000")) {
                            view.showLog(logInfo);
                        }else{
                            view.showError(logInfo.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any transport or parsing failure shows one fixed message instead of the
                        // throwable's text.
                        view.showError("访问网络出错");
                    }
                });
    }

}
