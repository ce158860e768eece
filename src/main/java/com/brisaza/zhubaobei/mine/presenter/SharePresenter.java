/*
 * Loads one page of the member's share list in three forms. loadOrderList, loadProductList and
 * loadShowList build the same query map and ShareListBody and make the same getMyShareList call.
 * They differ only in the class Gson parses the raw response into and the view method that
 * receives it. The member id comes from SpUtil's "user_id" entry and the page size is fixed at 10.
 * A reply reaches the view only with errcode "0000"; otherwise errmsg is shown, and a thrown error
 * shows the fixed network message.
 */
package com.brisaza.zhubaobei.mine.presenter;

import android.annotation.SuppressLint;

import com.brisaza.zhubaobei.model.ShareListBody;
import com.brisaza.zhubaobei.model.result.ShareOrderList;
import com.brisaza.zhubaobei.model.result.ShareProduct;
import com.brisaza.zhubaobei.model.result.ShareShow;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SharePresenter implements ShareContract.Presenter {

    /**
     * The view passed to the constructor, which supplies every callback and the lifecycle
     * transformer.
     */
    private ShareContract.View view;

    public SharePresenter(ShareContract.View view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadOrderList(int page, String shareType) {
        // The map mirrors the body field by field, so they must change together. For example, page
        // 2 gives pageNum "2" and pageSize "10" here, and pageNum 2 and pageSize 10 in the body.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("pageNum", String.valueOf(page));
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("pageSize", "10");
        map.put("shareType", shareType);

        // user_id is read from SpUtil again rather than reused from the map, so map and body agree
        // only while both reads return the same value.
        ShareListBody body = new ShareListBody(SpUtil.getInstance().getString("user_id"));
        body.setPageNum(page);
        body.setPageSize(10);
        body.setShareType(shareType);

        RetrofitHelper.createBeautyService()
                .getMyShareList(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    // The stream yields a raw body, so it is parsed here. An exception in this
                    // lambda, such as malformed JSON or a null header, is passed by RxJava to the
                    // error lambda and shows the network message.
                    Gson gson = new Gson();
                    ShareOrderList shareOrderList = gson.fromJson(responseBody.string(), ShareOrderList.class);
                    if (shareOrderList.getHeader().getErrcode().equals("0000")) {
                        view.showOrderList(shareOrderList);
                    } else {
                        view.showMessage(shareOrderList.getHeader().getErrmsg());
                    }
                }, throwable -> {
                    view.showMessage("访问网络出错");
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadProductList(int page, String shareType) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("pageNum", String.valueOf(page));
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("pageSize", "10");
        map.put("shareType", shareType);

        ShareListBody body = new ShareListBody(SpUtil.getInstance().getString("user_id"));
        body.setPageNum(page);
        body.setPageSize(10);
        body.setShareType(shareType);

        RetrofitHelper.createBeautyService()
                .getMyShareList(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    Gson gson = new Gson();
                    // Same request as loadOrderList, except that the reply is parsed as
                    // ShareProduct and passed to showProduct.
                    ShareProduct shareproduct = gson.fromJson(responseBody.string(), ShareProduct.class);
                    if (shareproduct.getHeader().getErrcode().equals("0000")) {
                        view.showProduct(shareproduct);
                    } else {
                        view.showMessage(shareproduct.getHeader().getErrmsg());
                    }
                }, throwable -> {
                    view.showMessage("访问网络出错");
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadShowList(int page, String shareType) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("pageNum", String.valueOf(page));
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("pageSize", "10");
        map.put("shareType", shareType);

        ShareListBody body = new ShareListBody(SpUtil.getInstance().getString("user_id"));
        body.setPageNum(page);
        body.setPageSize(10);
        body.setShareType(shareType);

        RetrofitHelper.createBeautyService()
                .getMyShareList(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseBody -> {
                    Gson gson = new Gson();
                    // Same request again, parsed as ShareShow and passed to showShow.
                    ShareShow shareshow = gson.fromJson(responseBody.string(), ShareShow.class);
                    if (shareshow.getHeader().getErrcode().equals("0000")) {
                        view.showShow(shareshow);
                    } else {
                        view.showMessage(shareshow.getHeader().getErrmsg());
                    }
                }, throwable -> {
                    view.showMessage("访问网络出错");
                });
    }
}
