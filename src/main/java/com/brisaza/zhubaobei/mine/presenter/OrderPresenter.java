/*
 * Runs the order-list screen's server calls: paging orders, confirming receipt, cancelling,
 * deleting, returning goods, paying by staged Alipay-style request or WeChat, and recording
 * shares. Each method fills a string map and a typed request body with the same fields, passes
 * CommonUtil.buildSignedParams(map) plus the body to the service from
 * RetrofitHelper.createBeautyService(), and subscribes. Every stream goes through
 * view.bindToLifecycle(), runs the request on the io scheduler and delivers results on the Android
 * main thread. A header errcode of "0000" means success and goes to a view callback. Any other
 * code, or a thrown error, ends in view.showError.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.model.BackProdBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.OrderListBody;
import com.brisaza.zhubaobei.model.PayBody;
import com.brisaza.zhubaobei.model.ShareBody;
import com.brisaza.zhubaobei.model.result.OrderList;
import com.brisaza.zhubaobei.model.result.Staging;
import com.brisaza.zhubaobei.model.result.WxPayParam;
import com.brisaza.zhubaobei.productdetail.SelectPayFragment;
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

public class OrderPresenter implements OrderContract.Presenter{

    /**
     * Receiver of every result and error callback. It is set once by the constructor and never
     * replaced.
     */
    private OrderContract.View view;

    public OrderPresenter(OrderContract.View view) {
        this.view = view;
    }

    @Override
    public void loadOrderPage(int pageNum, String status) {
        // The same values go twice: into this map, which is passed through
        // CommonUtil.buildSignedParams, and into the body built below. A field changed in one
        // place should be changed in the other too.
        Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("pageNum",String.valueOf(pageNum));
        // Page size is fixed at 10 here and again in body.setPageSize(10). For example, pageNum 3
        // asks for the third block of 10 orders.
        map.put("pageSize","10");
        map.put("status",status);
        // The member id is read from SpUtil under the key "user_id", as it is in every method here
        // that sends a member id.
        map.put("memberId", SpUtil.getInstance().getString("user_id"));

        OrderListBody body = new OrderListBody(SpUtil.getInstance().getString("user_id"));
        body.setPlatform("ANDROID");
        body.setPageNum(pageNum);
        body.setPageSize(10);
        body.setStatus(status);

        // Subscribing starts the request on an io thread. observeOn moves both consumers to the
        // main thread, so the view callbacks can touch UI.
        RetrofitHelper.createBeautyService().getOrderPage(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderList>() {
                    @Override
                    public void accept(@NonNull OrderList orderList) throws Exception {
                        // The header decides the outcome, not the transport status. For example,
                        // an errcode of "0000" shows the list, while any other code, such as
                        // "1001", shows the server's errmsg.
                        if (orderList.getHeader().getErrcode().equals("0000")){
                            view.showOrderList(orderList);
                        }else {
                            view.showError(orderList.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // This runs for transport failures. With RxJava 2's lambda subscribe it
                        // also runs for exceptions thrown inside the success consumer, such as a
                        // null header.
                        throwable.printStackTrace();
                        view.showError("访问网络出错");
                    }
                });

    }

    @Override
    public void confirmReceipt(String orderId, final int position) {

        // The position argument is never sent to the server. It is captured only to be handed back
        // unchanged to view.showWrapResult.
        Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("memberId",SpUtil.getInstance().getString("user_id"));
        map.put("orderId",orderId);

        PayBody body = new PayBody(SpUtil.getInstance().getString("user_id"));
        body.setPlatform("ANDROID");
        body.setOrderId(orderId);

        RetrofitHelper.createBeautyService().confirmReceipt(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")){
                            view.showWrapResult(baseWrap,position);
                        }else {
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
    public void cancelOrderItem(String id, final int position) {
        // Cancel sends only the order id, with no member id, in both the signed map and the
        // EasyBody.
        Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("id",id);

        EasyBody body = new EasyBody(id);

        RetrofitHelper.createBeautyService().cancelOrder(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")){
                            view.showWrapResult(baseWrap,position);
                        }else {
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
    public void deleteOrderItem(String id, final int position) {
        // Same request shape as cancelOrderItem, but sent to deleteOrder. Its failure text differs
        // from the other methods' network-error text.
        Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("id",id);

        EasyBody body = new EasyBody(id);

        RetrofitHelper.createBeautyService().deleteOrder(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")){
                            view.showWrapResult(baseWrap,position);
                        }else {
                            view.showError(baseWrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("操作失败");
                    }
                });
    }

    @Override
    public void returnOrderItem(String orderId, String addressId, final int position) {
        // The member, order and address ids are mirrored into both the signed map and the
        // BackProdBody.
        Map<String,String> map = new HashMap<>();
        map.put("platform","ANDROID");
        map.put("memberId",SpUtil.getInstance().getString("user_id"));
        map.put("orderId",orderId);
        map.put("addressId",addressId);

        BackProdBody body = new BackProdBody(SpUtil.getInstance().getString("user_id"));
        body.setOrderId(orderId);
        body.setAddressId(addressId);

        RetrofitHelper.createBeautyService().returnGoods(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")){
                            // On success the result goes to showWrapStatus, not showWrapResult, so
                            // the view handles returns separately from cancel, delete and receipt.
                            view.showWrapStatus(baseWrap,position);
                        }else {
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
    public void payOrder(String orderId, String payType) {
        // A plain payment is a staged payment using the S_0 staging value. Both paths share
        // applyStaging and the payAlipay endpoint.
        applyStaging(orderId,payType, Staging.BodyBean.STAGING.S_0);
    }

    @Override
    public void applyStaging(String orderId, String payType,Staging.BodyBean.STAGING staging) {
        Map<String,String> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("platform","ANDROID");
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        // The pay type is upper-cased before the SelectPayFragment.PAY lookup, so "abc" is looked
        // up as "ABC". An unmatched name makes Enum.valueOf throw IllegalArgumentException, and a
        // null payType throws NullPointerException. Both are thrown synchronously to the caller
        // before any request is made.
        String value = SelectPayFragment.PAY.valueOf(payType.toUpperCase()).getValue();
        map.put("payType",value);
        // The staging enum's getStagingType() string is sent as hbFqNum in both the map and the
        // body.
        String hbFqNum = staging.getStagingType();
        map.put("hbFqNum",hbFqNum);

        PayBody body = new PayBody(SpUtil.getInstance().getString("user_id"));
        body.setOrderId(orderId);
        body.setPayType(value);
        body.setHbFqNum(hbFqNum);

        // The reply is taken as a raw ResponseBody and parsed by hand with org.json, because only
        // its "body" field is passed on as a string.
        RetrofitHelper.createBeautyService().payAlipay(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody responseBody) throws Exception {
                        // ResponseBody.string() consumes the stream, so it is read exactly once
                        // here. A malformed reply throws JSONException, which ends in the error
                        // consumer.
                        JSONObject object = new JSONObject(responseBody.string());
                        if (object.getJSONObject("header").getString("errcode").equals("0000")){
                            // On success the "body" field is handed to showAliOrder as a string.
                            view.showAliOrder(object.getString("body"));
                        }else {
                            view.showError("访问网络出错");
                        }
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void payOrderByWx(String orderId) {
        // The WeChat request carries only the order id and member id. The pay type and staging
        // fields are left unset on the PayBody.
        Map<String,String> map = new HashMap<>();
        map.put("orderId",orderId);
        map.put("platform", "ANDROID");
        map.put("memberId",SpUtil.getInstance().getString("user_id"));

        PayBody body = new PayBody(SpUtil.getInstance().getString("user_id"));
        body.setOrderId(orderId);

        RetrofitHelper.createBeautyService().createWxUnifiedOrder(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxPayParam>() {
                    @Override
                    public void accept(@NonNull WxPayParam wxPayParam) throws Exception {
                        // On success the whole parsed WxPayParam object is handed to the view.
                        if (wxPayParam.getHeader().getErrcode().equals("0000")){
                            view.showWxPayParam(wxPayParam);
                        }else {
                            view.showError(wxPayParam.getHeader().getErrmsg());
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
    public void shareOrder(String shareWay, final String shareType, String id,final SHARE_MEDIA media) {
        // The media argument is not sent. It travels through the stream unchanged so showShare
        // receives it alongside the server's "body" string.
        Map<String,String> map = new HashMap<>();
        map.put("memberId",SpUtil.getInstance().getString("user_id"));
        map.put("platform","ANDROID");
        map.put("shareType",shareType);
        map.put("shareWay",shareWay);
        map.put("id",id);

        ShareBody body = new ShareBody(SpUtil.getInstance().getString("user_id"));
        body.setShareType(shareType);
        body.setShareWay(shareWay);
        body.setId(id);

        RetrofitHelper.createBeautyService().saveMemberShare(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody responseBody) throws Exception {
                        JSONObject object = new JSONObject(responseBody.string());
                        // The header fields are looked up by name, so a reply missing "header",
                        // "errcode" or "errmsg" throws JSONException and reaches the error
                        // consumer.
                        if (object.getJSONObject("header").getString("errcode").equals("0000")){
                            view.showShare(object.getString("body"),media);
                        }else {
                            view.showError(object.getJSONObject("header").getString("errmsg"));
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
