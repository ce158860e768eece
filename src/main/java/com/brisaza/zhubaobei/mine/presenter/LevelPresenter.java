/*
 * Drives membership-level purchases and the member-card list for a level screen. Each method reads
 * the stored user_id, builds a header map and a request body, sends them through the beauty
 * service from RetrofitHelper, and hands the parsed result to the view. Requests run on the RxJava
 * io scheduler, and results arrive on the Android main thread after the view's bindToLifecycle
 * transformer is applied. A header errcode of "0000" routes a result to the matching show method;
 * any other code shows its errmsg, and a stream error shows the throwable's message. The only
 * state is the view passed to the constructor.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.LevelBody;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.VipCard;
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

public class LevelPresenter implements LevelContract.Presenter{

    private LevelContract.View view;

    public LevelPresenter(LevelContract.View view){
        this.view = view;
    }

    /**
     * Pays for a level through payMemberLevelAlipay. payType goes into both the header map and the
     * body, and the AliOrderString result is handed to showAliOrder.
     */
    @Override
    public void buyVipWithCoupon(String memberLevel, String currentLevel, String point, String couponId,String payType) {
        // Example: memberLevel "3" with currentLevel "3" gives "Y", and with currentLevel "2"
        // gives "N". A null currentLevel gives "N", while a null memberLevel throws before any
        // request is built.
        String feeFlag = "";
        //如果是同级购买
        if (memberLevel.equals(currentLevel)) {
            feeFlag = "Y";
        }else{
            feeFlag = "N";
        }
        Map<String,String> headParam = new HashMap<>();
        headParam.put("platform","ANDROID");
        headParam.put("memberLevel",memberLevel);
        headParam.put("feeFlag", feeFlag);
        // user_id is read from SpUtil here and again for the body, so the header and the body
        // carry the same stored id.
        headParam.put("memberId", SpUtil.getInstance().getString("user_id"));
        headParam.put("payType", payType);

        LevelBody levelBody = new LevelBody(SpUtil.getInstance().getString("user_id"));
        // memberLevel must be a decimal integer string. "5" becomes 5, while "" or "gold" throws
        // NumberFormatException to the caller, and no request is sent.
        levelBody.setMemberLevel(Integer.parseInt(memberLevel));
        levelBody.setFeeFlag(feeFlag);
        levelBody.setCouponId(couponId);
        levelBody.setPoint(point);
        levelBody.setPayType(payType);
        RetrofitHelper.createBeautyService().payMemberLevelAlipay(CommonUtil.buildSignedParams(headParam),
                levelBody).compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AliOrderString>() {
                    @Override
                    public void accept(@NonNull AliOrderString aliParam) throws Exception {
                        // A response without a header makes this line throw, and RxJava then
                        // routes that exception to the error consumer below.
                        if(aliParam.getHeader().getErrcode().equals("0000")){
                            view.showAliOrder(aliParam);
                        }else{
                            view.showError(aliParam.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Shows the throwable's own message, which Throwable allows to be null.
                        view.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadVipLevels() {
        Map<String,String> headParam = new HashMap<>();
        headParam.put("platform","ANDROID");
        headParam.put("id", SpUtil.getInstance().getString("user_id"));

        EasyBody easyBody = new EasyBody(SpUtil.getInstance().getString("user_id"));
        easyBody.setPlatform("ANDROID");
        RetrofitHelper.createBeautyService().getMemberCards(CommonUtil.buildSignedParams(headParam),
                easyBody).compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VipCard>() {
                    @Override
                    public void accept(@NonNull VipCard vipCard) throws Exception {
                        if (vipCard.getHeader().getErrcode().equals("0000")) {
                            view.showVipCard(vipCard);
                        }else{
                            view.showError(vipCard.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage());
                    }
                });
    }

    /**
     * Follows the same flow as buyVipWithCoupon but goes through payMemberLevelWx, returning a
     * WxPayParam for showWxPayParam.
     */
    @Override
    public void buyVip(String memberLevel, String currentLevel, String point, String couponId) {
        // feeFlag is "Y" only on an exact string match between memberLevel and currentLevel,
        // otherwise "N".
        String feeFlag = "";
        //如果是同级购买
        if (memberLevel.equals(currentLevel)) {
            feeFlag = "Y";
        }else{
            feeFlag = "N";
        }
        // No payType is put in this header map or set on the body, unlike the Alipay path above.
        Map<String,String> headParam = new HashMap<>();
        headParam.put("platform","ANDROID");
        headParam.put("memberId", SpUtil.getInstance().getString("user_id"));
        headParam.put("memberLevel",memberLevel);
        headParam.put("feeFlag", feeFlag);
        LevelBody levelBody = new LevelBody(SpUtil.getInstance().getString("user_id"));
        levelBody.setMemberLevel(Integer.parseInt(memberLevel));
        levelBody.setFeeFlag(feeFlag);
        levelBody.setCouponId(couponId);
        levelBody.setPoint(point);
        RetrofitHelper.createBeautyService().payMemberLevelWx(CommonUtil.buildSignedParams(headParam),
                levelBody).compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WxPayParam>() {
                    @Override
                    public void accept(@NonNull WxPayParam param) throws Exception {
                        if(param.getHeader().getErrcode().equals("0000")){
                            view.showWxPayParam(param);
                        }else{
                            view.showError(param.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError(throwable.getMessage());
                    }
                });
    }
}
