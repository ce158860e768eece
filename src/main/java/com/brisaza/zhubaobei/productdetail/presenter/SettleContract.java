/*
 * Declares the contract between a settlement screen and its presenter. Presenter methods start
 * loads and requests for addresses, express fees, deposits, coupons, rent fees, orders and
 * payments. The View takes each result through show or start methods and takes failures through
 * showError, and bindToLifecycle gives the presenter a transformer for its Observable chains.
 */
package com.brisaza.zhubaobei.productdetail.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.BuyNowBody;
import com.brisaza.zhubaobei.model.CarSubmitBody;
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

import io.reactivex.ObservableTransformer;

public interface SettleContract {

    interface View extends BaseView<Presenter> {
        <T> ObservableTransformer<T, T> bindToLifecycle();

        void showAddress(Address address);

        void showExpressFee(ExpressFee expressFee);

        void showExpressFeeFree(ExpressFeeFree expressFeeFree);

        void showRedPacket(RedPacket redPacket);

        void showWxPay(WxPayParam wxPayParam);

        void showDeposit(Deposit deposit);

        void showError(String msg);

        void showPacketAndPoint(PacketAndPoint packetAndPoint);

        void showPayResult(String status, String orderId);

        void showRentFee(AliOrderString aliOrder);

        void showDeposits(Deposits deposits);

        void startAliPay(String orderString);

        void showBuyNowOrder(String orderId);

        void showOrderId(String orderId);
    }

    interface Presenter extends BasePresenter {
        void loadSettleData();

        void loadAddresses(int payMode);

        void buyNow(BuyNowBody body);

        void submitCart(CarSubmitBody body);

        void loadRentFee(SettleOrderBody orderBody);

        void requestWxPay(String orderId);

        /**
         * The overload below adds a Staging.BodyBean.STAGING argument, and this two-argument form
         * carries no staging choice.
         */
        void requestAliPay(String orderId, String payType);

        void loadCoupons(String itemId, String status, SettleOrderBody body);

        /**
         * staging is one of the Staging.BodyBean.STAGING values, while payType is passed as the
         * pay code String.
         */
        void requestAliPay(String orderId, String payType, Staging.BodyBean.STAGING staging);

        /**
         * num is an int count, while the ids throughout this contract are Strings.
         */
        void loadProductDeposit(String prodId, int num);

        void loadCartDeposits(String itemIds);

        /**
         * addressId is the id of the delivery address.
         */
        void loadExpressFee(String addressId);

        /**
         * itemIds is the comma-joined list of the items' ids.
         */
        void loadExpressOptions(String itemIds);
    }
}
