/*
 * Turns the catalogue contract's calls into requests: each method fills a string map with the
 * request fields, passes it through CommonUtil.buildSignedParams as the query parameters and sends
 * a body object with the same values to the service from RetrofitHelper.createBeautyService(). The
 * chain is composed with the view's bindToLifecycle, runs the request on the io scheduler and
 * calls the view back on the main thread, so the callbacks can touch views directly. Apart from
 * the view, no state is kept between calls, and every call starts a fresh request.
 */
package com.brisaza.zhubaobei.choose.presenter;

import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.Group;
import com.brisaza.zhubaobei.model.HomeIndexBody;
import com.brisaza.zhubaobei.model.LikeBody;
import com.brisaza.zhubaobei.model.ProductListBody;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Catalogue requests. Only errcode "0000" reaches a result callback; any other code goes to
 * showMessage with the server's errmsg, a failed request with the network-error text.
 */
public class ChoosePresenter implements ChooseContract.Presenter {

    /**
     * The only state; the results of all five requests are delivered to it.
     */
    private ChooseContract.View view;

    public ChoosePresenter(ChooseContract.View view) {
        this.view = view;
    }

    @Override
    public void loadProductList(ProductListBody body) {
        // The map repeats the body's filter fields one by one, so a field added to ProductListBody
        // has to be added here as well, or the query parameters and the body will disagree.
        Map<String, String> map = new HashMap<>();
        map.put("platform", body.getPlatform());
        // Page values are ints turned into strings, e.g. page 2 with size 20 goes out as "2" and
        // "20".
        map.put("pageNum", String.valueOf(body.getPageNum()));
        map.put("pageSize", String.valueOf(body.getPageSize()));
        map.put("memberId", body.getMemberId());
        map.put("depositFlag", body.getDepositFlag());
        map.put("hotFlag", body.getHotFlag());
        map.put("newFlag", body.getNewFlag());
        map.put("orderBy", body.getOrderBy());
        map.put("prodMaterial", body.getProdMaterial());
        map.put("prodPorp", body.getProdPorp());
        map.put("prodPriceDown", body.getProdPriceDown());
        map.put("prodPriceUp", body.getProdPriceUp());
        map.put("prodStyle", body.getProdStyle());
        map.put("prodTypeId", body.getProdTypeId());
        map.put("promoteFlag", body.getPromoteFlag());
        map.put("recommendFlag", body.getRecommendFlag());
        map.put("rentFlag", body.getRentFlag());
        map.put("rentPriceDown", body.getRentPriceDown());
        map.put("rentPriceUp", body.getRentPriceUp());
        map.put("selectFlag", body.getSelectFlag());
        map.put("vipFlag", body.getVipFlag());
        // The body object itself is sent as the request body, next to the parameters built from
        // it.
        RetrofitHelper.createBeautyService().getProductList(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productList -> {
                    if (productList.getHeader().getErrcode().equals("0000")) {
                        view.showProductList(productList);
                    } else {
                        view.showMessage(productList.getHeader().getErrmsg());
                    }
                }, throwable -> view.showMessage("访问网络出错"));
    }

    @Override
    public void loadIndexType() {
        Map<String, String> map = new HashMap<>();
        // The index types request is fixed to the first page of 20, with the same values in the
        // map and in the HomeIndexBody.
        map.put("platform", "ANDROID");
        map.put("pageNum", "1");
        map.put("pageSize", "20");
        HomeIndexBody body = new HomeIndexBody();
        body.setPlatform("ANDROID");
        body.setPageNum(1);
        body.setPageSize(20);
        RetrofitHelper.createBeautyService().getIndexTypes(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(indexType -> {
                    if (indexType.getHeader().getErrcode().equals("0000")) {
                        view.showIndexType(indexType);
                    } else {
                        view.showMessage(indexType.getHeader().getErrmsg());
                    }
                }, throwable -> view.showMessage("访问网络出错"));
    }

    @Override
    public void loadGroupStyle(String typeCode) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        // The group code travels as "groupid" in the map and inside the Group body.
        map.put("groupid", typeCode);
        RetrofitHelper.createBeautyService().getStyleTypes(CommonUtil.buildSignedParams(map), new Group(typeCode))
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(style -> {
                    if (style.getHeader().getErrcode().equals("0000")) {
                        // Passing typeCode back lets the view tell which group an answer belongs
                        // to when it has asked for several groups.
                        view.showStyle(style, typeCode);
                    } else {
                        view.showMessage(style.getHeader().getErrmsg());
                    }
                }, throwable -> view.showMessage("访问网络出错"));
    }

    @Override
    public void loadCarNumber() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        // The cart count is for the stored "user_id", which is read again for the body below; both
        // reads must see the same id for the parameters and the body to match.
        map.put("id", SpUtil.getInstance().getString("user_id"));
        EasyBody body = new EasyBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getCartNums(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(carNumber -> {
                    if (carNumber.getHeader().getErrcode().equals("0000")) {
                        view.showCarNumber(carNumber);
                    } else {
                        view.showMessage(carNumber.getHeader().getErrmsg());
                    }
                }, throwable -> view.showMessage("访问网络出错"));
    }

    @Override
    public void likeProduct(String prodId, String status, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        // Here the stored user id is sent as "memberId", not as "id" as in the cart request.
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("prodId", prodId);
        map.put("status", status);
        LikeBody body = new LikeBody(SpUtil.getInstance().getString("user_id"));
        body.setProdId(prodId);
        body.setStatus(status);
        RetrofitHelper.createBeautyService().collectProduct(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getHeader().getErrcode().equals("0000")) {
                        // The row position is handed back so the view can update the item that was
                        // tapped.
                        view.showLikeResult(result, position);
                    } else {
                        view.showMessage(result.getHeader().getErrmsg());
                    }
                }, throwable -> view.showMessage("访问网络出错"));
    }
}
