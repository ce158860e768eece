/*
 * Declares the share screen's presenter and view. The presenter pages through one share list in
 * three forms, and the view gets back a ShareShow, ShareOrderList or ShareProduct, or a message.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.ShareOrderList;
import com.brisaza.zhubaobei.model.result.ShareProduct;
import com.brisaza.zhubaobei.model.result.ShareShow;

import io.reactivex.ObservableTransformer;

public interface ShareContract {
    interface Presenter extends BasePresenter {
        /**
         * Each load method takes the page number and share type, and SharePresenter sends both
         * unchanged with a fixed page size of 10.
         */
        void loadShowList(int page, String shareType);

        void loadOrderList(int page, String shareType);

        void loadProductList(int page, String shareType);
    }

    /**
     * The presenter composes every request with bindToLifecycle() before scheduling. showMessage
     * receives either the server errmsg or the fixed network message.
     */
    interface View extends BaseView<Presenter> {
        void showShow(ShareShow shareShow);
        void showOrderList(ShareOrderList shareOrderList);

        void showProduct(ShareProduct shareProduct);

        void showMessage(String message);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }
}
