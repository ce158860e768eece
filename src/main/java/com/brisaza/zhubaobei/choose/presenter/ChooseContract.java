package com.brisaza.zhubaobei.choose.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.ProductListBody;
import com.brisaza.zhubaobei.model.Style;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.IndexType;
import com.brisaza.zhubaobei.model.result.ProductList;

import io.reactivex.ObservableTransformer;

/**
 * Contract for the catalogue screens: filtered product list, product types, style groups, the cart
 * badge and collecting a product.
 */
public interface ChooseContract {
    interface View extends BaseView<Presenter> {
        <T> ObservableTransformer<T, T> bindToLifecycle();

        void showProductList(ProductList productList);

        void showIndexType(IndexType indexType);

        /**
         * typeCode is the group code given to loadGroupStyle.
         */
        void showStyle(Style style, String typeCode);

        void showCarNumber(CarNumber carNumber);

        /**
         * position is the one given to likeProduct.
         */
        void showLikeResult(BaseWrap result, int position);

        void showMessage(String message);
    }

    interface Presenter extends BasePresenter {
        void loadProductList(ProductListBody body);

        void loadIndexType();

        void loadGroupStyle(String typeCode);

        void loadCarNumber();

        /**
         * status "Y" collects the product, "N" cancels the collection.
         */
        void likeProduct(String prodId, String status, int position);
    }
}
