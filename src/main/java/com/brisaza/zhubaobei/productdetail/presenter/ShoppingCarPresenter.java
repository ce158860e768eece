/*
 * Drives the shopping-cart screen: each method builds a parameter map and a matching request body,
 * then sends them through the service from RetrofitHelper.createBeautyService. The map goes
 * through CommonUtil.buildSignedParams first and travels with the body. Every request is composed
 * with the view's bindToLifecycle transformer, runs on the RxJava io scheduler and delivers on the
 * Android main thread, so view callbacks come on the UI thread. A header errcode of "0000" routes
 * to the matching show method. Other codes pass the server's errmsg to showError, except in
 * updateItem.
 */
package com.brisaza.zhubaobei.productdetail.presenter;

import com.brisaza.zhubaobei.model.AddToCarBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.CartPriceBody;
import com.brisaza.zhubaobei.model.DeleteBody;
import com.brisaza.zhubaobei.model.HotProductBody;
import com.brisaza.zhubaobei.model.MessageBody;
import com.brisaza.zhubaobei.model.ShopItemUpdate;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.ShoppingCar;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ShoppingCarPresenter implements ShoppingCarContract.Presenter {
    /**
     * The one piece of shared state. It is held from construction and used both to bind each
     * request to the view's lifecycle and to deliver every result.
     */
    private ShoppingCarContract.View view;

    public ShoppingCarPresenter(ShoppingCarContract.View view) {
        this.view = view;
    }

    @Override
    public void deleteItem(String id, final int position) {
        // The id goes into both the map and the DeleteBody, so the two stay in step if it changes.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("id", id);
        DeleteBody deleteBody = new DeleteBody(id);
        // bindToLifecycle is composed before the schedulers. subscribeOn moves the call onto the
        // io scheduler, and observeOn hands both consumers to the main thread, where the view may
        // be touched.
        RetrofitHelper.createBeautyService()
                .deleteCartItem(CommonUtil.buildSignedParams(params), deleteBody)
                .compose(view.<BaseWrap>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        // An exception thrown inside this consumer, such as from a null header or
                        // errcode, makes RxJava 2 dispose the stream and run the error consumer,
                        // so the fixed network-error text is shown instead.
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            // position is captured (hence final) and handed back unchanged with
                            // the response.
                            view.showResult(baseWrap, position);
                        } else {
                            view.showError(baseWrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any failure, including a transport error or an exception from the
                        // success consumer, shows the fixed network-error text and drops the
                        // throwable's details.
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadRentFeeDesc() {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        // The member id is read from SpUtil under "user_id" twice, once for the map and once for
        // the MessageBody.
        params.put("memberId", SpUtil.getInstance().getString("user_id"));
        MessageBody body = new MessageBody(SpUtil.getInstance().getString("user_id"));

        RetrofitHelper.createBeautyService()
                .getRentFeeDesc(CommonUtil.buildSignedParams(params), body)
                .compose(view.<AliOrderString>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliOrderString>() {
                    @Override
                    public void accept(@NonNull AliOrderString aliOrderString) throws Exception {
                        if (aliOrderString.getHeader().getErrcode().equals("0000")) {
                            view.showRentFeeDesc(aliOrderString);
                        } else {
                            view.showError(aliOrderString.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Unlike deleteItem and loadCart, a failure here passes an empty message
                        // to showError.
                        view.showError("");
                    }
                });
    }

    @Override
    public void loadTotalPrice(String itemId) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("itemId", itemId);
        // CartPriceBody is filled by setters with the same platform and itemId that the map holds.
        CartPriceBody cartPriceBody = new CartPriceBody();
        cartPriceBody.setPlatform("ANDROID");
        cartPriceBody.setItemId(itemId);

        RetrofitHelper.createBeautyService()
                .getCartTotalPrice(CommonUtil.buildSignedParams(params), cartPriceBody)
                .compose(view.<Deposits>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Deposits>() {
                    @Override
                    public void accept(@NonNull Deposits deposits) throws Exception {
                        if (deposits.getHeader().getErrcode().equals("0000")) {
                            view.showDeposits(deposits);
                        } else {
                            view.showError(deposits.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("");
                    }
                });
    }

    @Override
    public void loadCart(int pageNum, final boolean append) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("pageNum", String.valueOf(pageNum));
        // Page size is fixed at 10 in both the map and the body, so change both together. For
        // pageNum 2 the map holds the strings "2" and "10", while the body holds the ints 2 and
        // 10.
        params.put("pageSize", "10");
        params.put("id", SpUtil.getInstance().getString("user_id"));
        HotProductBody body = new HotProductBody();
        body.setPlatform("ANDROID");
        body.setPageNum(pageNum);
        body.setId(SpUtil.getInstance().getString("user_id"));
        body.setPageSize(10);
        RetrofitHelper.createBeautyService()
                .getCartItems(CommonUtil.buildSignedParams(params), body)
                .compose(view.<ShoppingCar>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ShoppingCar>() {
                    @Override
                    public void accept(@NonNull ShoppingCar shoppingCar) throws Exception {
                        if (shoppingCar.getHeader().getErrcode().equals("0000")) {
                            // append is captured and passed straight to showCar along with the
                            // page.
                            view.showCar(shoppingCar, append);
                        } else {
                            view.showError(shoppingCar.getHeader().getErrmsg());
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
    public void updateItem(AddToCarBody body, final int position) {
        // The map copies each listed field of the caller's AddToCarBody, converting num and
        // rentTerm to strings. The same body object is sent as it is.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("num", String.valueOf(body.getNum()));
        params.put("prodId", body.getProdId());
        params.put("prodSize", body.getProdSize());
        params.put("rentFlag", body.getRentFlag());
        params.put("rentTerm", String.valueOf(body.getRentTerm()));
        params.put("rentUnit", body.getRentUnit());
        params.put("memberId", body.getMemberId());
        params.put("itemId", body.getItemId());
        RetrofitHelper.createBeautyService()
            .updateCartItem(CommonUtil.buildSignedParams(params), body)
            .compose(view.<ShopItemUpdate>bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<ShopItemUpdate>() {
                @Override
                public void accept(@NonNull ShopItemUpdate shopItemUpdate) throws Exception {
                    // Both outcomes reach the view with the row position. A non-success code goes
                    // to showItemRefused, not showError.
                    if (shopItemUpdate.getHeader().getErrcode().equals("0000")) {
                        view.showItemUpdated(shopItemUpdate, position);
                    } else {
                        view.showItemRefused(shopItemUpdate, position);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Exception {
                    // The stack trace is printed before the fixed network-error text is shown. No
                    // other error handler in this presenter prints it.
                    throwable.printStackTrace();
                    view.showError("访问网络出错");
                }
            });
    }
}
