/*
 * Declares the contract for a discount screen. The presenter loads present cards, gift-card ads,
 * owned gift cards, VIP coupons and order coupons, and starts gift-card payment by WeChat Pay or
 * Alipay. The view receives each typed result or an error text and supplies the lifecycle
 * transformer that DiscountPresenter applies to each request.
 */
package com.brisaza.zhubaobei.productdetail.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.SettleOrderBody;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.GiftCardAd;
import com.brisaza.zhubaobei.model.result.MyPresentCard;
import com.brisaza.zhubaobei.model.result.PresentCard;
import com.brisaza.zhubaobei.model.result.RedPacket;
import com.brisaza.zhubaobei.model.result.WxPayParam;

import io.reactivex.ObservableTransformer;

/**
 * 契约类，用于统一管理View 和 Presenter 的接口
 */

public interface DiscountContract {

    /**
     * DiscountPresenter calls each show method here only on errcode "0000"; any other code goes to
     * showError with the server's errmsg.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 显示可使用的优惠列表
         */
        void showPresentCards(PresentCard presentCard);

        /**
         * Some failed loads call this with an empty string, namely when the throwable's message is
         * null or lacks "500", so blank text can arrive here.
         */
        void showError(String msg);

        <T> ObservableTransformer<T, T> bindToLifecycle();

        /**
         * 显示可购买的礼品卡广告列表
         */
        void showGiftCardAd(GiftCardAd cardAd);

        /**
         * 显示已购买的礼品卡列表
         */
        void showMyPresentCards(MyPresentCard myPresentCard);

        /**
         * 显示拉起微信支付的参数
         */
        void showWxPayParam(WxPayParam param);

        /**
         * 显示VIP卡的优惠券
         */
        void showVipCoupons(RedPacket redPacket);

        /**
         * 显示拉起支付宝支付的参数
         */
        void showAliOrder(AliOrderString aliOrderString);

        /**
         * 显示下单时的红包
         */
        void showCoupons(RedPacket redPacket);
    }

    /**
     * payGiftCardByWx, payGiftCardByAli, loadVipCoupons and loadCoupons take no member id; the
     * presenter reads it from the stored "user_id" itself.
     */
    interface Presenter extends BasePresenter {

        /**
         * 加载优惠卡信息
         */
        void loadPresentCards();

        /**
         * 加载可购买的礼品卡
         */
        void loadGiftCardAd();

        /**
         * 加载已购买的礼品卡
         */
        void loadMyPresentCards(String userId, String status);

        /**
         * 购买礼品卡（微信支付）
         */
        void payGiftCardByWx(String cardId);

        /**
         * 加载VIP卡的优惠券
         */
        void loadVipCoupons(String cardLevel);

        /**
         * 购买礼品卡（支付宝支付）
         */
        void payGiftCardByAli(String cardId);

        /**
         * 获取下单时的红包
         */
        void loadCoupons(String itemId, String type, SettleOrderBody body);
    }

}
