/*
 * Declares the contract between an order-list screen and its presenter. The presenter side loads
 * pages of orders by status and acts on single orders: payment through payOrderByWx or by a given
 * payType, return, staging, sharing, receipt confirmation, cancel and delete. The view side
 * receives order lists, pay parameters, an Alipay order string, share targets, per-order wrap
 * results and errors. It also supplies a bindToLifecycle transformer for request streams.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.OrderList;
import com.brisaza.zhubaobei.model.result.Staging;
import com.brisaza.zhubaobei.model.result.WxPayParam;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableTransformer;

public interface OrderContract {
    interface View extends BaseView<Presenter> {

        void showOrderList(OrderList orderList);

        void showWxPayParam(WxPayParam wxPayParam);

        void showError(String errStr);

        void showShare(String url, SHARE_MEDIA share_media);

        /**
         * showWrapStatus and showWrapResult each pair a BaseWrap with an int position, just as the
         * per-order actions in Presenter take a position alongside the orderId.
         */
        void showWrapStatus(BaseWrap wrap, int position);

        void showWrapResult(BaseWrap wrap, int position);

        void showAliOrder(String orderInfo);

        <T> ObservableTransformer<T, T> bindToLifecycle();

    }

    interface Presenter extends BasePresenter {

        void payOrderByWx(String orderId);

        void payOrder(String orderId, String payType);

        void returnOrderItem(String orderId, String addressId, int position);

        void applyStaging(String orderId, String id, Staging.BodyBean.STAGING status);

        /**
         * media selects the share target, and showShare receives the same type together with
         * the URL.
         */
        void shareOrder(String shareWay, String shareType, String id, SHARE_MEDIA media);

        void loadOrderPage(int pageNum, String status);

        void confirmReceipt(String orderId, int position);

        void cancelOrderItem(String orderId, int position);

        void deleteOrderItem(String orderId, int position);
    }
}
