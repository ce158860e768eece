/*
 * Runs the discount and gift-card requests and forwards each reply to the view. Every method
 * builds a string map, passes it through CommonUtil.buildSignedParams, and sends it through
 * RetrofitHelper.createBeautyService(), with a request body where the call takes one. It applies
 * the view's lifecycle transformer and the io and main-thread schedulers, then branches on the
 * header errcode. Wherever a member id is sent, it is read from SpUtil's stored "user_id". The two
 * payment calls show a fixed network text on failure, while the loads show the throwable's message
 * only when it contains "500".
 */
package com.brisaza.zhubaobei.productdetail.presenter;

import com.brisaza.zhubaobei.model.BuyGiftCardBody;
import com.brisaza.zhubaobei.model.BuyVipBody;
import com.brisaza.zhubaobei.model.GiftCardBody;
import com.brisaza.zhubaobei.model.PacketBody;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.GiftCardAd;
import com.brisaza.zhubaobei.model.result.MyPresentCard;
import com.brisaza.zhubaobei.model.result.PresentCard;
import com.brisaza.zhubaobei.model.result.RedPacket;
import com.brisaza.zhubaobei.model.result.WxPayParam;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DiscountPresenter implements DiscountContract.Presenter {

    /**
     * The only state: set by the constructor and used to bind every request and to receive every
     * result.
     */
    private DiscountContract.View view;

    public DiscountPresenter(DiscountContract.View view) {
        this.view = view;
    }

    @Override
    public void loadPresentCards() {
        // The map stays empty and no body is sent, so the request carries only what
        // CommonUtil.buildSignedParams returns for an empty map.
        HashMap<String, String> map = new HashMap<>();

        // compose runs before subscribeOn and observeOn. The call runs on an io thread, and the
        // consumers run on the Android main thread so they can update the view.
        RetrofitHelper.createBeautyService()
                .getGiftCardGoods(CommonUtil.buildSignedParams(map))
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PresentCard>() {
                    @Override
                    public void accept(@NonNull PresentCard presentCard) throws Exception {
                        // Success means errcode is exactly "0000"; any other code sends the
                        // server's errmsg to showError. A null header or errcode throws here, and
                        // RxJava 2 routes that exception to the error consumer below.
                        if (presentCard.getHeader().getErrcode().equals("0000")) {
                            view.showPresentCards(presentCard);
                        } else {
                            view.showError(presentCard.getHeader().getErrmsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // The message is shown only when it is non-null and contains "500". For
                        // example, "HTTP 500 Internal Server Error" is shown as is, while
                        // "timeout" or a null message yields showError(""). The null test comes
                        // first so that contains is never called on null.
                        view.showError(throwable.getMessage() != null && throwable.getMessage().contains("500")?throwable.getMessage():"");
                    }
                });
    }

    @Override
    public void loadGiftCardAd() {
        // As in loadPresentCards, this sends an empty map and no body.
        HashMap<String, String> map = new HashMap<>();

        RetrofitHelper.createBeautyService()
                .getGiftCardAd(CommonUtil.buildSignedParams(map))
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GiftCardAd>() {
                    @Override
                    public void accept(@NonNull GiftCardAd cardAd) throws Exception {
                        if (cardAd.getHeader().getErrcode().equals("0000")) {
                            view.showGiftCardAd(cardAd);
                        } else {
                            view.showError(cardAd.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage() != null && throwable.getMessage().contains("500")?throwable.getMessage():"");
                    }
                });
    }

    @Override
    public void loadMyPresentCards(String userId, String status) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        // The same stored "user_id" and status go into both the map and the GiftCardBody, so the
        // two copies match.
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("status", status);

        GiftCardBody body = new GiftCardBody(SpUtil.getInstance().getString("user_id"));
        body.setStatus(status);

        RetrofitHelper.createBeautyService()
                .getGiftCardList(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MyPresentCard>() {
                    @Override
                    public void accept(@NonNull MyPresentCard myPresentCard) throws Exception {
                        if (myPresentCard.getHeader().getErrcode().equals("0000")) {
                            view.showMyPresentCards(myPresentCard);
                        } else {
                            view.showError(myPresentCard.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage() != null && throwable.getMessage().contains("500")?throwable.getMessage():"");
                    }
                });
    }

    @Override
    public void payGiftCardByWx(String cardId) {
        // The map and the BuyGiftCardBody carry the same member id and gift-card id; a null cardId
        // is stored as a null value in the HashMap.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("giftCardId", cardId);

        BuyGiftCardBody body = new BuyGiftCardBody(SpUtil.getInstance().getString("user_id"));
        body.setGiftCardId(cardId);

        RetrofitHelper.createBeautyService()
                .payGiftCardWx(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxPayParam>() {
                    @Override
                    public void accept(@NonNull WxPayParam wxPayParam) throws Exception {
                        // On "0000" the whole WxPayParam goes to the view; nothing is read from it
                        // here.
                        if (wxPayParam.getHeader().getErrcode().equals("0000")) {
                            view.showWxPayParam(wxPayParam);
                        } else {
                            view.showError(wxPayParam.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Payment failures always show the fixed network text instead of using the
                        // "500" filter, so this path never gives an empty error.
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void loadVipCoupons(String cardLevel) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        // The VIP coupon request signs the member id under "id" and the level under "card_level",
        // not under "memberId" as the other calls do.
        map.put("id", SpUtil.getInstance().getString("user_id"));
        map.put("card_level", cardLevel);

        // BuyVipBody gets the same stored id and level that the map holds under "id" and
        // "card_level".
        BuyVipBody body = new BuyVipBody(SpUtil.getInstance().getString("user_id"));
        body.setCard_level(cardLevel);


        RetrofitHelper.createBeautyService()
                .getCardCoupons(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RedPacket>() {
                    @Override
                    public void accept(@NonNull RedPacket redPacket) throws Exception {
                        if (redPacket.getHeader().getErrcode().equals("0000")) {
                            view.showVipCoupons(redPacket);
                        } else {
                            view.showError(redPacket.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage() != null && throwable.getMessage().contains("500")?throwable.getMessage():"");
                    }
                });
    }

    @Override
    public void payGiftCardByAli(String cardId) {
        // This builds the same map and body as payGiftCardByWx. Only the service call differs, and
        // the reply is an AliOrderString passed to showAliOrder.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("giftCardId", cardId);

        BuyGiftCardBody body = new BuyGiftCardBody(SpUtil.getInstance().getString("user_id"));
        body.setGiftCardId(cardId);

        RetrofitHelper.createBeautyService()
                .payGiftCardAlipay(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliOrderString>() {
                    @Override
                    public void accept(@NonNull AliOrderString aliOrderString) throws Exception {
                        if (aliOrderString.getHeader().getErrcode().equals("0000")) {
                            view.showAliOrder(aliOrderString);
                        } else {
                            view.showError(aliOrderString.getHeader().getErrmsg());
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
    public void loadCoupons(String itemId, String type, SettleOrderBody body) {
        // The request starts from the order settlement. Item ids and the coupon type go under
        // "itemIds" and "status", and the product, count and rent terms are copied from the
        // SettleOrderBody.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("memberId", SpUtil.getInstance().getString("user_id"));
        map.put("itemIds", itemId);
        // In the map, num and rentTerm become text through String.valueOf, so 3 is sent as "3".
        map.put("num", String.valueOf(body.getNum()));
        map.put("prodId", body.getProdId());
        map.put("rentFlag", body.getRentFlag());
        map.put("rentTerm", String.valueOf(body.getRentTerm()));
        map.put("rentUnit", body.getRentUnit());
        map.put("status", type);

        // PacketBody repeats the map's fields. num is set as the body's own value, while rentTerm
        // is set as text in the same String.valueOf form used in the map.
        PacketBody packetBody = new PacketBody(SpUtil.getInstance().getString("user_id"));
        packetBody.setItemIds(itemId);
        packetBody.setStatus(type);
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
                    @Override
                    public void accept(@NonNull RedPacket redPacket) throws Exception {
                        if (redPacket.getHeader().getErrcode().equals("0000")) {
                            // The result goes to showCoupons, not showVipCoupons, although
                            // both take a RedPacket.
                            view.showCoupons(redPacket);
                        } else {
                            view.showError(redPacket.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // This uses the same "500" message filter as the other loads.
                        view.showError(throwable.getMessage() != null && throwable.getMessage().contains("500")?throwable.getMessage():"");
                    }
                });
    }
}
