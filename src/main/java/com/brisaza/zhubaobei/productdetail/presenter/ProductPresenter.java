/*
 * Drives the product detail screen's server calls. Each public method fills a String map of
 * request parameters, passes it through CommonUtil.buildSignedParams and sends the result, usually
 * with a request body, through the service from RetrofitHelper.createBeautyService(). Each request
 * is composed with the view's bindToLifecycle() transformer, runs on the io scheduler and is
 * observed on the Android main thread, so all view callbacks run on the main thread. A header
 * errcode of "0000" sends the response to a matching view show method; any other code sends the
 * header errmsg to showError, and stream failures also end in showError. The only stored state is
 * the view; the member id is read from SpUtil under "user_id" on each call.
 */
package com.brisaza.zhubaobei.productdetail.presenter;

import com.brisaza.zhubaobei.model.AddToCarBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.CommonInfoBody;
import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.LikeBody;
import com.brisaza.zhubaobei.model.ProdBookBody;
import com.brisaza.zhubaobei.model.ProductDetailBody;
import com.brisaza.zhubaobei.model.RelateProdBody;
import com.brisaza.zhubaobei.model.ShareBody;
import com.brisaza.zhubaobei.model.result.AboutUs;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.ProductDetail;
import com.brisaza.zhubaobei.model.result.RelateProd;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ProductPresenter implements ProductContract.Presenter {
    /**
     * Each request method uses this twice: once for bindToLifecycle() while the chain is built,
     * and again in the callbacks, which run on the main thread after the response arrives.
     */
    private ProductContract.View view;

    /**
     * The view supplies bindToLifecycle() for every request and receives every result and error, so it
     * is kept for the presenter's whole life.
     */
    public ProductPresenter(ProductContract.View view) {
        this.view = view;
    }

    @Override
    public void loadAboutUs() {
        // No request-specific keys are added, so only what CommonUtil.buildSignedParams makes from
        // an empty map is sent, and getAboutUs takes no body.
        HashMap<String, String> map = new HashMap<>();
        // Chain order: compose the view's transformer, do the network work on the io scheduler,
        // then deliver both consumers on the Android main thread so they can touch the view.
        RetrofitHelper.createBeautyService()
                .getAboutUs(CommonUtil.buildSignedParams(map))
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AboutUs>() {
                    @Override
                    public void accept(@NonNull AboutUs aboutUs) throws Exception {
                        // Only the exact string "0000" counts as success, and any other errcode
                        // sends the header's errmsg to showError. If the header or errcode is
                        // null, the exception thrown here is caught by RxJava and passed to the
                        // error consumer below.
                        if (aboutUs.getHeader().getErrcode().equals("0000")) {
                            view.showAboutUs(aboutUs);
                        } else {
                            view.showError(aboutUs.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        // Stream failures, including exceptions thrown by the success consumer,
                        // print a stack trace and then show a fixed network-error message instead
                        // of any server text.
                        e.printStackTrace();
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void collectProduct(String prodId, String status) {
        Map<String, String> map = new HashMap<>();
        // The map mirrors the values placed in the LikeBody below (member id, prodId, status) plus
        // the platform marker, and its signed form goes as the request's parameter argument.
        map.put("platform", "ANDROID");
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("prodId", prodId);
        map.put("status", status);
        // SpUtil is read again here, and both reads happen before the request is built, so the map
        // and the body carry the same stored user_id.
        LikeBody body = new LikeBody(SpUtil.getInstance().getString("user_id"));
        body.setStatus(status);
        body.setProdId(prodId);
        RetrofitHelper.createBeautyService()
                .collectProduct(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap wrap) throws Exception {
                        if (wrap.getHeader().getErrcode().equals("0000")) {
                            // The view gets only the BaseWrap, and the status that was sent is not
                            // passed along with it.
                            view.showCollectResult(wrap);
                        } else {
                            view.showError(wrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadProductDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("id", id);
        // memberId comes from SpUtil, not from a caller argument, and the same id is given to
        // ProductDetailBody's constructor.
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        ProductDetailBody body = new ProductDetailBody(SpUtil.getInstance().getString("user_id"));
        body.setId(id);
        RetrofitHelper.createBeautyService()
                .getProductDetail(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductDetail>() {
                    @Override
                    public void accept(@NonNull ProductDetail detail) throws Exception {
                        if (detail.getHeader().getErrcode().equals("0000")) {
                            view.showProductDetail(detail);
                        } else {
                            view.showError(detail.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void addToCart(AddToCarBody body) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        // All values come from the caller's AddToCarBody, including memberId, so SpUtil is not
        // read here. num and rentTerm go through String.valueOf, for example num 2 becomes "2".
        map.put("num", String.valueOf(body.getNum()));
        map.put("prodId", body.getProdId());
        map.put("prodSize", body.getProdSize());
        map.put("rentFlag", body.getRentFlag());
        map.put("rentTerm", String.valueOf(body.getRentTerm()));
        map.put("rentUnit", body.getRentUnit());
        map.put("memberId", body.getMemberId());
        RetrofitHelper.createBeautyService()
                .createCart(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap wrap) throws Exception {
                        if (wrap.getHeader().getErrcode().equals("0000")) {
                            view.showAddToCartResult(wrap);
                        } else {
                            view.showError(wrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void share(final String shareWay, final String shareType, String id, final SHARE_MEDIA shareMedia) {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("platform", "ANDROID");
        map.put("shareType", shareType);
        map.put("shareWay", shareWay);
        map.put("id", id);
        ShareBody body = new ShareBody(SpUtil.getInstance().getString("user_id"));
        body.setShareType(shareType);
        body.setShareWay(shareWay);
        body.setId(id);
        RetrofitHelper.createBeautyService()
                .saveMemberShare(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody responseBody) throws Exception {
                        // The response is parsed by hand rather than into a model class.
                        // responseBody.string() reads the body, and a missing header, errcode or
                        // errmsg key throws JSONException, which RxJava passes to the error
                        // consumer.
                        JSONObject object = new JSONObject(responseBody.string());
                        if (object.getJSONObject("header").getString("errcode").equals("0000")) {
                            // On errcode "0000", the top-level body field is read with getString
                            // and passed to the view unparsed, together with the captured
                            // shareMedia.
                            view.showShareResult(object.getString("body"), shareMedia);
                        } else {
                            view.showError(object.getJSONObject("header").getString("errmsg"));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadCartCount() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        // The member id goes under the key id here, and EasyBody is built from the same stored
        // user_id.
        map.put("id", SpUtil.getInstance().getString("user_id"));
        EasyBody body = new EasyBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService()
                .getCartNums(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CarNumber>() {
                    @Override
                    public void accept(@NonNull CarNumber number) throws Exception {
                        if (number.getHeader().getErrcode().equals("0000")) {
                            view.showCartCount(number);
                        } else {
                            view.showError(number.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        view.showError("");
                    }
                });
    }

    @Override
    public void bookProduct(ProdBookBody body) {
        Map<String, String> map = new HashMap<>();
        // prodId and memberId for the signed map come from the caller's ProdBookBody, so SpUtil is
        // not read.
        map.put("platform", "ANDROID");
        map.put("prodId", body.getProdId());
        map.put("memberId",body.getMemberId());
        RetrofitHelper.createBeautyService()
                .bookProduct(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap wrap) throws Exception {
                        if (wrap.getHeader().getErrcode().equals("0000")) {
                            view.showBookResult(wrap);
                        } else {
                            view.showError(wrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadCommonInfo(final CommonInfoBody body) {
        Map map = new HashMap();
        map.put("platform", "ANDROID");
        // pageNum and pageSize become strings by concatenation, for example pageNum 1 becomes "1".
        map.put("pageNum", body.getPageNum() + "");
        map.put("pageSize", body.getPageSize() + "");
        map.put("type", body.getType());
        RetrofitHelper.createBeautyService()
                .getCommonInfo(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CommonInfo>() {
                    @Override
                    public void accept(@NonNull CommonInfo info) throws Exception {
                        if (info.getHeader().getErrcode().equals("0000")) {
                            view.showCommonInfo(info, body.getType());
                        } else {
                            view.showError(info.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadRelatedProducts(RelateProdBody body) {
        Map<String, String> map = new HashMap<>();
        // Only the platform marker is signed, and none of the RelateProdBody's fields are copied
        // into the map.
        map.put("platform", "ANDROID");
        RetrofitHelper.createBeautyService()
                .getRelateProducts(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RelateProd>() {
                    @Override
                    public void accept(@NonNull RelateProd prod) throws Exception {
                        // The view receives the whole RelateProd response, header included, only
                        // after the success check.
                        if (prod.getHeader().getErrcode().equals("0000")) {
                            view.showRelatedProducts(prod);
                        } else {
                            view.showError(prod.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        view.showError("访问网络出错");
                    }
                });
    }
}
