/*
 * Pairs a paged hot-product list screen with its presenter. loadHotProducts(pageNum) ends in
 * either showHotProductList or showError, and the view supplies the lifecycle transformer for the
 * request.
 */
package com.brisaza.zhubaobei.home.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.HotProductList;

import io.reactivex.ObservableTransformer;

public interface HotProductContract {
    interface View extends BaseView<Presenter> {
        <T> ObservableTransformer<T, T> bindToLifecycle();

        void showHotProductList(HotProductList hotProductList);

        void showError(String msg);
    }


    interface Presenter extends BasePresenter{

        void loadHotProducts(int pageNum);
    }
}
