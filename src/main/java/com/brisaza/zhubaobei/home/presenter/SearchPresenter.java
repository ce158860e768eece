/*
 * Each of the three requests fills a string map passed through CommonUtil.buildSignedParams and a
 * body object with the same values. It runs on the io scheduler, composed with the view's
 * bindToLifecycle, and reports on the main thread. The user comes from the stored "user_id", read
 * when the request is built: hot keywords and search send it as "memberId", recent searches as
 * "id". Both kinds of error go to showError, the only failure callback of this view.
 */
package com.brisaza.zhubaobei.home.presenter;

import com.brisaza.zhubaobei.model.BaseBody;
import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.SearchBody;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Search requests. Only errcode "0000" reaches a result callback; any other code shows the
 * server's errmsg, a failed request the network-error text.
 */
public class SearchPresenter implements SearchContract.Presenter {

    private SearchContract.View view;

    public SearchPresenter(SearchContract.View view) {
        this.view = view;
    }

    @Override
    public void loadHotKeys() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        // Hot keywords send a BaseBody with the user id, matching the "memberId" parameter above.
        BaseBody body = new BaseBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().searchRecommend(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyList -> {
                    if (keyList.getHeader().getErrcode().equals("0000")) {
                        view.showHotKeys(keyList);
                    } else {
                        view.showError(keyList.getHeader().getErrmsg());
                    }
                }, throwable -> view.showError("访问网络出错"));
    }

    @Override
    public void loadHistoryKeys() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("id", SpUtil.getInstance().getString("user_id"));
        // Recent searches send an EasyBody, matching the "id" parameter above.
        EasyBody body = new EasyBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getRecentSearch(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(keyList -> {
                    if (keyList.getHeader().getErrcode().equals("0000")) {
                        view.showHistoryKeys(keyList);
                    } else {
                        view.showError(keyList.getHeader().getErrmsg());
                    }
                }, throwable -> view.showError("访问网络出错"));
    }

    @Override
    public void searchProducts(String keyword, int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        // The keyword and page go both into the map as strings and into the SearchBody, e.g. page
        // 3 as "3" and as 3; the page size is 10 on both sides.
        map.put("keyword", keyword);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "10");
        SearchBody body = new SearchBody(SpUtil.getInstance().getString("user_id"));
        body.setKeyword(keyword);
        body.setPageNum(pageNum);
        body.setPageSize(10);
        RetrofitHelper.createBeautyService().searchProducts(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productList -> {
                    if (productList.getHeader().getErrcode().equals("0000")) {
                        // Each page is delivered on its own; whether it is added to or replaces
                        // earlier results is up to the view.
                        view.showProducts(productList);
                    } else {
                        view.showError(productList.getHeader().getErrmsg());
                    }
                }, throwable -> view.showError("访问网络出错"));
    }
}
