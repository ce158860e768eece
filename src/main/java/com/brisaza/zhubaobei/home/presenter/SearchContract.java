package com.brisaza.zhubaobei.home.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.ProductList;
import com.brisaza.zhubaobei.model.result.SearchKeyList;

import io.reactivex.ObservableTransformer;

/**
 * Contract for the search screen: hot keywords, the user's recent searches and paged results.
 */
public interface SearchContract {
    interface View extends BaseView<Presenter> {
        <T> ObservableTransformer<T, T> bindToLifecycle();

        void showHotKeys(SearchKeyList searchKeyList);

        void showHistoryKeys(SearchKeyList searchKeyList);

        void showProducts(ProductList productList);

        void showError(String errorMsg);
    }

    interface Presenter extends BasePresenter {
        void loadHotKeys();

        void loadHistoryKeys();

        /**
         * The presenter fixes the page size at 10.
         */
        void searchProducts(String keyword, int pageNum);
    }
}
