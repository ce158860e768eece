/*
 * Fetches one page of hot products for a HotProductContract.View and delivers the reply on the
 * main thread. The request is built and handled as in HomePresenter: a map and a body with the
 * same values, the map run through buildSignedParams, io scheduler for the request and main thread
 * for the result. The differences are that it calls getHotProductPage and uses page size 10
 * instead of 20.
 */
package com.brisaza.zhubaobei.home.presenter;

import com.brisaza.zhubaobei.model.HotProductBody;
import com.brisaza.zhubaobei.model.result.HotProductList;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class HotProductPresenter implements HotProductContract.Presenter {

    /**
     * Set once by the constructor and used for the lifecycle transformer and for every result, so
     * it must be set before loadHotProducts runs.
     */
    private HotProductContract.View view;

    public HotProductPresenter(HotProductContract.View view) {
        this.view = view;
    }

    @Override
    public void loadHotProducts(int pageNum) {
        // pageNum is sent unchecked in both the map and the body: for pageNum 2, the map holds "2"
        // and the body holds 2.
        final Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("pageNum",String.valueOf(pageNum));
        map.put("pageSize","10");

        HotProductBody body = new HotProductBody();
        body.setPlatform("ANDROID");
        body.setPageNum(pageNum);
        body.setPageSize(10);

        RetrofitHelper.createBeautyService().getHotProductPage(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HotProductList>() {
                    @Override
                    public void accept(@NonNull HotProductList hotProductList) throws Exception {
                        // Only errcode "0000" shows the list. Other codes show the reply's errmsg,
                        // and stream errors show a fixed message.
                        if (hotProductList.getHeader().getErrcode().equals("0000")) {
                            view.showHotProductList(hotProductList);
                        } else {
                            view.showError(hotProductList.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }
}
