/*
 * Backs the order settlement flow: it loads coupon count and points, deposits, express fees and
 * options, addresses, coupons and rent fees, submits cart or buy-now orders, and requests Alipay
 * or WeChat Pay parameters. Every method follows one path: it builds a parameter map, signs it
 * with CommonUtil.buildSignedParams, and sends it with a request body to the service from
 * RetrofitHelper.createBeautyService. The reply is bound to the view's lifecycle, fetched on the
 * RxJava io scheduler and delivered on the Android main thread. A header errcode of "0000" leads
 * to a view show method, and other outcomes mostly lead to showError. The only state is the view;
 * the member id is read from SpUtil's "user_id" entry on each call.
 */
package com.brisaza.zhubaobei.productdetail.presenter;

import com.brisaza.zhubaobei.model.BuyNowBody;
import com.brisaza.zhubaobei.model.BuyProdDeposit;
import com.brisaza.zhubaobei.model.CarSubmitBody;
import com.brisaza.zhubaobei.model.CartProdDeposit;
import com.brisaza.zhubaobei.model.DeleteBody;
import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.FeeBody;
import com.brisaza.zhubaobei.model.FeeFreeBody;
import com.brisaza.zhubaobei.model.PacketBody;
import com.brisaza.zhubaobei.model.PayBody;
import com.brisaza.zhubaobei.model.RentBody;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.brisaza.zhubaobei.model.result.Address;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.Deposit;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.ExpressFee;
import com.brisaza.zhubaobei.model.result.ExpressFeeFree;
import com.brisaza.zhubaobei.model.result.PacketAndPoint;
import com.brisaza.zhubaobei.model.result.RedPacket;
import com.brisaza.zhubaobei.model.result.Staging;
import com.brisaza.zhubaobei.model.result.WxPayParam;
import com.brisaza.zhubaobei.productdetail.SelectPayFragment;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SettlePresenter implements SettleContract.Presenter {

  /**
   * Every callback and the lifecycle transformer go through this reference, so it must be set
   * before any load or submit method runs.
   */
  private SettleContract.View view;

  public SettlePresenter(SettleContract.View view) {
    this.view = view;
  }

  @Override
  public void loadSettleData() {
    // The member id goes in the signed map under "id" here, not "memberId" as in most other calls;
    // the EasyBody carries the same id.
    Map<String, String> params = new HashMap<>();
    params.put("id", SpUtil.getInstance().getString("user_id"));
    params.put("platform", "ANDROID");

    EasyBody body = new EasyBody(SpUtil.getInstance().getString("user_id"));

    // compose runs before the scheduler operators so the view's transformer wraps the whole
    // stream; the same chain shape repeats in every method below.
    RetrofitHelper.createBeautyService()
        .getCouponNumAndPoint(CommonUtil.buildSignedParams(params), body)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<PacketAndPoint>() {
          @Override public void accept(@NonNull PacketAndPoint packetAndPoint) throws Exception {
            // The success check is an exact string comparison, so "0" or "0000 " take the error
            // branch. An exception thrown inside this consumer is passed by RxJava to the error
            // consumer below.
            if (packetAndPoint.getHeader().getErrcode().equals("0000")) {
              view.showPacketAndPoint(packetAndPoint);
            } else {
              view.showError(packetAndPoint.getHeader().getErrmsg());
            }
          }
        }, new Consumer<Throwable>() {
          // Transport and parsing failures both end here and show one fixed network-error message
          // rather than the cause; the stack trace only goes to standard error.
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError("访问网络出错");
          }
        });
  }

  /**
   * Requests the deposit for num units of prodId, and the result goes to showDeposit.
   */
  @Override public void loadProductDeposit(String prodId, int num) {
    Map<String, String> params = new HashMap<>();
    params.put("memberId", SpUtil.getInstance().getString("user_id"));
    params.put("prodId", prodId);
    params.put("platform", "ANDROID");
    // The count travels as "num" in both the signed map and the body.
    params.put("num", String.valueOf(num));

    // BuyProdDeposit takes the member id in its constructor; prodId and num are then set to the
    // same values as in the signed map.
    BuyProdDeposit deposit = new BuyProdDeposit(SpUtil.getInstance().getString("user_id"));
    deposit.setProdId(prodId);
    deposit.setNum(String.valueOf(num));
    RetrofitHelper.createBeautyService()
        .payProdDeposit(CommonUtil.buildSignedParams(params), deposit)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Deposit>() {
          @Override public void accept(@NonNull Deposit deposit) throws Exception {
            if (deposit.getHeader().getErrcode().equals("0000")) {
              view.showDeposit(deposit);
            } else {
              view.showError(deposit.getHeader().getErrmsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError("访问网络出错");
          }
        });
  }

  /**
   * itemIds goes unchanged into both the signed map and the CartProdDeposit, so its format is
   * whatever the caller built; the plural Deposits result goes to showDeposits.
   */
  @Override public void loadCartDeposits(String itemIds) {
    Map<String, String> params = new HashMap<>();
    params.put("memberId", SpUtil.getInstance().getString("user_id"));
    params.put("itemIds", itemIds);
    params.put("platform", "ANDROID");
    CartProdDeposit cart = new CartProdDeposit(SpUtil.getInstance().getString("user_id"));
    cart.setItemIds(itemIds);
    RetrofitHelper.createBeautyService()
        .payCartProdDeposit(CommonUtil.buildSignedParams(params), cart).compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Deposits>() {
      @Override public void accept(@NonNull Deposits deposits) throws Exception {
        if (deposits.getHeader().getErrcode().equals("0000")){
          view.showDeposits(deposits);
        }else {
          view.showError(deposits.getHeader().getErrmsg());
        }
      }
    }, new Consumer<Throwable>() {
      @Override public void accept(@NonNull Throwable throwable) throws Exception {
        throwable.printStackTrace();
        view.showError("访问网络出错");
      }
    });
  }

  /**
   * The signed map here has no member id, which travels only inside the FeeBody; only addressId
   * and platform are signed.
   */
  @Override public void loadExpressFee(String addressId) {
    Map<String, String> params = new HashMap<>();
    params.put("addressId", addressId);
    params.put("platform", "ANDROID");

    FeeBody body = new FeeBody(SpUtil.getInstance().getString("user_id"));
    body.setAddressId(addressId);

    RetrofitHelper.createBeautyService()
        .getExpressFee(CommonUtil.buildSignedParams(params), body)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ExpressFee>() {
          @Override public void accept(@NonNull ExpressFee expressFee) throws Exception {
            if (expressFee.getHeader().getErrcode().equals("0000")) {
              view.showExpressFee(expressFee);
            } else {
              view.showError(expressFee.getHeader().getErrmsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError("访问网络出错");
          }
        });
  }

  /**
   * Asks for the delivery options of the given cart items, signing memberId and itemIds, and
   * passes the ExpressFeeFree result to showExpressFeeFree.
   */
  @Override public void loadExpressOptions(String itemIds) {
    Map<String, String> params = new HashMap<>();
    params.put("memberId", SpUtil.getInstance().getString("user_id"));
    params.put("itemIds", itemIds);
    params.put("platform", "ANDROID");

    FeeFreeBody body = new FeeFreeBody(SpUtil.getInstance().getString("user_id"));
    body.setItemIds(itemIds);

    RetrofitHelper.createBeautyService()
        .selectExpressFee(CommonUtil.buildSignedParams(params), body)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ExpressFeeFree>() {
          @Override public void accept(@NonNull ExpressFeeFree expressFeeFree) throws Exception {
            if (expressFeeFree.getHeader().getErrcode().equals("0000")) {
              view.showExpressFeeFree(expressFeeFree);
            } else {
              view.showError(expressFeeFree.getHeader().getErrmsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError("访问网络出错");
          }
        });
  }

  /**
   * Fetches the member's address list. Like loadSettleData, it signs the member id under "id" and
   * sends it in a DeleteBody.
   */
  @Override public void loadAddresses(int payId) {
    Map<String, String> map = new HashMap<>();
    map.put("id", SpUtil.getInstance().getString("user_id"));
    map.put("platform", "ANDROID");

    DeleteBody body = new DeleteBody(SpUtil.getInstance().getString("user_id"));

    RetrofitHelper.createBeautyService()
        .getAddressList(CommonUtil.buildSignedParams(map), body)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Address>() {
          @Override public void accept(@NonNull Address address) throws Exception {
            if (address.getHeader().getErrcode().equals("0000")) {
              view.showAddress(address);
            } else {
              view.showError(address.getHeader().getErrmsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError("访问网络出错");
          }
        });
  }

  /**
   * Equivalent to requestAliPay with staging fixed at S_0.
   */
  @Override public void requestAliPay(String orderId, String pays) {
    requestAliPay(orderId, pays, Staging.BodyBean.STAGING.S_0);
  }

  /**
   * pays is upper-cased before SelectPayFragment.PAY.valueOf, so a lowercase name matches the same
   * constant as its uppercase form. A name with no matching constant throws
   * IllegalArgumentException, and a null pays throws NullPointerException, both before any request
   * is made.
   */
  @Override
  public void requestAliPay(String orderId, String pays, Staging.BodyBean.STAGING staging) {
    Map<String, String> map = new HashMap<>();
    map.put("orderId", orderId);
    map.put("platform", "ANDROID");
    map.put("memberId", SpUtil.getInstance().getString("user_id"));
    String payType = SelectPayFragment.PAY.valueOf(pays.toUpperCase()).getValue();
    map.put("payType", payType);
    // The staging type is signed as "hbFqNum" and set on the PayBody along with the resolved
    // payType, so the map and the body carry the same values.
    String stagingType = staging.getStagingType();
    map.put("hbFqNum", stagingType);

    PayBody body = new PayBody(SpUtil.getInstance().getString("user_id"));
    body.setOrderId(orderId);
    body.setPayType(payType);
    body.setHbFqNum(stagingType);

    RetrofitHelper.createBeautyService()
        .payAlipay(CommonUtil.buildSignedParams(map), body)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ResponseBody>() {
          @Override public void accept(@NonNull ResponseBody responseBody) throws Exception {
            // The reply is parsed by hand with org.json rather than mapped to a model, and the
            // "body" field is read as a plain string for startAliPay. A missing "header",
            // "errcode" or "body" key throws JSONException, which goes to the error consumer.
            JSONObject orderState = new JSONObject(responseBody.string());
            if (orderState.getJSONObject("header").getString("errcode").equals("0000")) {
              view.startAliPay(orderState.getString("body"));
            } else {
              // Server error codes show the same fixed network message here; the header errmsg is
              // not read on this path.
              view.showError("访问网络出错");
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError("访问网络出错");
          }
        });
  }

  /**
   * The caller's CarSubmitBody is sent unchanged as the request body. The signed map copies its
   * fields, except memberId, which comes from preferences. Null field values are put into the
   * HashMap as they are.
   */
  @Override public void submitCart(CarSubmitBody body) {
    Map<String, String> map = new HashMap<>();
    map.put("addressId", body.getAddressId());
    map.put("platform", "ANDROID");
    map.put("memberId", SpUtil.getInstance().getString("user_id"));
    map.put("couponId", body.getCouponId());
    map.put("giftcardId", body.getGiftcardId());
    map.put("invoiceId", body.getInvoiceId());
    map.put("itemIds", body.getItemIds());
    map.put("notes", body.getNotes());
    map.put("orderType", body.getOrderType());
    map.put("point", body.getPoint());
    map.put("shipId", body.getShipId());
    map.put("selfshipId", body.getShipId());
    map.put("expressType", body.getExpressType());

    RetrofitHelper.createBeautyService()
        .submitCart(CommonUtil.buildSignedParams(map), body)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ResponseBody>() {
          @Override public void accept(@NonNull ResponseBody responseBody) throws Exception {
            // On "0000" the new order id from body.id goes to showOrderId. Any other code goes to
            // showPayResult with the code, and the second argument depends on it: for "80000" it
            // is body.id, otherwise header.errmsg. For example, errcode "80000" with body
            // {"id":"A1"} calls showPayResult("80000", "A1").
            JSONObject orderId = new JSONObject(responseBody.string());
            String errcode = orderId.getJSONObject("header").getString("errcode");
            if (errcode.equals("0000")) {
              view.showOrderId(orderId.getJSONObject("body").getString("id"));
            } else {
              view.showPayResult(errcode,
                  errcode.equals("80000") ? orderId.getJSONObject("body").getString("id")
                      : orderId.getJSONObject("header").getString("errmsg"));
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError("访问网络出错");
            // Only this method also logs the throwable's text through LogUtil.logDebug after
            // showing the fixed message.
            LogUtil.logDebug(throwable.toString());
          }
        });
  }

  /**
   * Places a single-product order; num is turned into its decimal string, and the rent and size
   * fields are copied from the body as strings.
   */
  @Override public void buyNow(BuyNowBody body) {
    Map<String, String> map = new HashMap<>();
    map.put("addressId", body.getAddressId());
    map.put("platform", "ANDROID");
    map.put("memberId", SpUtil.getInstance().getString("user_id"));
    map.put("couponId", body.getCouponId());
    map.put("giftcardId", body.getGiftcardId());
    map.put("invoiceId", body.getInvoiceId());
    map.put("notes", body.getNotes());
    map.put("orderType", body.getOrderType());
    map.put("point", body.getPoint());
    map.put("prodId", body.getProdId());
    map.put("prodSize", body.getProdSize());
    map.put("rentFlag", body.getRentFlag());
    map.put("rentTerm", body.getRentTerm());
    map.put("rentUnit", body.getRentUnit());
    map.put("shipId", body.getShipId());
    map.put("num", String.valueOf(body.getNum()));

    RetrofitHelper.createBeautyService()
        .buyNow(CommonUtil.buildSignedParams(map), body)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ResponseBody>() {
          @Override public void accept(@NonNull ResponseBody responseBody) throws Exception {
            // errmsg is read before the code is checked, so a success reply without an errmsg
            // still fails with JSONException and never reaches showBuyNowOrder.
            JSONObject aliString = new JSONObject(responseBody.string());
            String errCode = aliString.getJSONObject("header").getString("errcode");
            String errMsg = aliString.getJSONObject("header").getString("errmsg");
            if (errCode.equals("0000")) {
              view.showBuyNowOrder(aliString.getJSONObject("body").getString("id"));
            } else {
              view.showError(errMsg);
            }
          }
        }, new Consumer<Throwable>() {
          // This error consumer shows the throwable's own message instead of the fixed text; that
          // message can be null for exceptions created without one.
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError(throwable.getMessage());
          }
        });
  }

  /**
   * Asks the server for a WeChat Pay unified order for orderId, without pay type or staging. The
   * WxPayParam result goes to showWxPay for the client to start payment.
   */
  @Override public void requestWxPay(String orderId) {
    Map<String, String> map = new HashMap<>();
    map.put("orderId", orderId);
    map.put("platform", "ANDROID");
    map.put("memberId", SpUtil.getInstance().getString("user_id"));

    PayBody body = new PayBody(SpUtil.getInstance().getString("user_id"));
    body.setOrderId(orderId);

    RetrofitHelper.createBeautyService()
        .createWxUnifiedOrder(CommonUtil.buildSignedParams(map), body)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<WxPayParam>() {
          @Override public void accept(@NonNull WxPayParam wxPayParam) throws Exception {
            if (wxPayParam.getHeader().getErrcode().equals("0000")) {
              view.showWxPay(wxPayParam);
            } else {
              view.showError(wxPayParam.getHeader().getErrmsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError("访问网络出错");
          }
        });
  }

  /**
   * itemId and status are used as given, and the rest comes from the SettleOrderBody. The map
   * stringifies num and rentTerm with String.valueOf. The PacketBody gets num as it is but
   * rentTerm as a string, so a rentTerm of 3 is sent as "3" in both places.
   */
  @Override public void loadCoupons(String itemId, String status, SettleOrderBody body) {
    Map<String, String> map = new HashMap<>();
    map.put("platform", "ANDROID");
    map.put("memberId", SpUtil.getInstance().getString("user_id"));
    map.put("itemIds", itemId);
    map.put("num", String.valueOf(body.getNum()));
    map.put("prodId", body.getProdId());
    map.put("rentFlag", body.getRentFlag());
    map.put("rentTerm", String.valueOf(body.getRentTerm()));
    map.put("rentUnit", body.getRentUnit());
    map.put("status", status);

    // PacketBody takes the member id in its constructor; the remaining fields are copied one by
    // one to match the signed map.
    PacketBody packetBody = new PacketBody(SpUtil.getInstance().getString("user_id"));

    packetBody.setItemIds(itemId);
    packetBody.setStatus(status);
    packetBody.setNum(body.getNum());
    packetBody.setProdId(body.getProdId());
    packetBody.setRentFlag(body.getRentFlag());
    packetBody.setRentTerm(String.valueOf(body.getRentTerm()));
    packetBody.setRentUnit(body.getRentUnit());

    RetrofitHelper.createBeautyService()
        .getCouponList(CommonUtil.buildSignedParams(map), packetBody)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<RedPacket>() {
          @Override public void accept(@NonNull RedPacket redPacket) throws Exception {
            if (redPacket.getHeader().getErrcode().equals("0000")) {
              view.showRedPacket(redPacket);
            } else {
              view.showError(redPacket.getHeader().getErrmsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError("访问网络出错");
          }
        });
  }

  /**
   * The item key here is "itemsId", matching RentBody.setItemsId, while loadCoupons signs
   * "itemIds". The AliOrderString result goes to showRentFee.
   */
  @Override public void loadRentFee(SettleOrderBody body) {
    Map<String, String> map = new HashMap<>();
    map.put("platform", "ANDROID");
    map.put("memberId", SpUtil.getInstance().getString("user_id"));
    map.put("itemsId", body.getItemId());
    map.put("num", String.valueOf(body.getNum()));
    map.put("prodId", body.getProdId());
    map.put("rentFlag", body.getRentFlag());
    map.put("rentTerm", String.valueOf(body.getRentTerm()));
    map.put("rentUnit", body.getRentUnit());

    // RentBody is built with its no-argument constructor, so the member id and platform must be
    // set on it explicitly, unlike the other bodies, which take the id in their constructor.
    RentBody rent = new RentBody();
    rent.setMemberId(SpUtil.getInstance().getString("user_id"));
    rent.setPlatform("ANDROID");
    rent.setItemsId(body.getItemId());
    rent.setNum(body.getNum());
    rent.setProdId(body.getProdId());
    rent.setRentFlag(body.getRentFlag());
    rent.setRentTerm(body.getRentTerm());
    rent.setRentUnit(body.getRentUnit());

    RetrofitHelper.createBeautyService()
        .getRentFee(CommonUtil.buildSignedParams(map), rent)
        .compose(view.bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<AliOrderString>() {
          @Override public void accept(@NonNull AliOrderString aliOrderString) throws Exception {
            if (aliOrderString.getHeader().getErrcode().equals("0000")) {
              view.showRentFee(aliOrderString);
            } else {
              view.showError(aliOrderString.getHeader().getErrmsg());
            }
          }
        }, new Consumer<Throwable>() {
          @Override public void accept(@NonNull Throwable throwable) throws Exception {
            throwable.printStackTrace();
            view.showError("访问网络出错");
          }
        });
  }

}
