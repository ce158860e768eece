/*
 * Declares the contract for a product screen that adds items to the cart and books products: the
 * presenter takes each request body, and the view receives a BaseWrap result or an error text and
 * supplies the transformer BuyPresenter applies to its requests.
 */
package com.brisaza.zhubaobei.productdetail.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.AddToCarBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.ProdBookBody;

import io.reactivex.ObservableTransformer;

/**
 * 契约类，用于统一管理View 和 Presenter 的接口
 */

public interface BuyContract {

    interface View extends BaseView<Presenter> {

        /**
         * 展示加入购物车的结果
         */
        void showAddToCartResult(BaseWrap carNumber);

        /**
         * BuyPresenter calls this with the server's errmsg on a non-"0000" errcode, or with a
         * fixed network-error text when a request fails.
         */
        void showError(String msg);

        /**
         * 展示预约产品的结果
         */
        void showBookResult(BaseWrap baseWrap);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    interface Presenter extends BasePresenter {

        /**
         * 加入购物车
         */
        void addToCart(AddToCarBody body);

        /**
         * 预约产品
         */
        void bookProduct(ProdBookBody body);
    }
}
