/*
 * Defines the two sides of the home screen's view and presenter pair. Each Presenter load method
 * starts one request, and its result comes back through one matching View show method or through
 * showError. The View also provides a lifecycle transformer that the presenter composes into every
 * request stream.
 */
package com.brisaza.zhubaobei.home.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.PRODUCT_TYPE;
import com.brisaza.zhubaobei.model.ProductListBody;
import com.brisaza.zhubaobei.model.result.ActTop;
import com.brisaza.zhubaobei.model.result.AllImageInfo;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.GuessLike;
import com.brisaza.zhubaobei.model.result.HotProduct;
import com.brisaza.zhubaobei.model.result.IndexType;
import com.brisaza.zhubaobei.model.result.ProductList;
import com.brisaza.zhubaobei.model.result.Slide;

import io.reactivex.ObservableTransformer;

public interface HomeContract {

    /**
     * Implemented by the screen; HomePresenter calls every method here on the Android main thread.
     */
    interface View extends BaseView<Presenter> {
        void showSlide(Slide slide);
        <T> ObservableTransformer<T, T> bindToLifecycle();
        void showError(String msg);

        void showActTopSummary(ActTop actTop);
        void showActTopPromo(ActTop actTop);
        /**
         * productType is the value given to getProductList, passed back unchanged so that one view
         * method can serve several product lists.
         */
        void showProductList(ProductList productList, PRODUCT_TYPE productType);
        void showActTop(ActTop actTop);
        void showCarNumber(CarNumber carNumber);
        /**
         * moduleName is the string given to loadCommonInfo, echoed back with its result.
         */
        void showCommonInfo(CommonInfo commonInfo, String moduleName);

        void showIndexType(IndexType type);

        void showHotProduct(HotProduct hotProducts);

        void showGuessLike(GuessLike guessLikes);

        void showAllImages(AllImageInfo allImageInfo);
    }


    interface Presenter extends BasePresenter {
        void loadActTopSummary();
        void getProductList(ProductListBody body, PRODUCT_TYPE productType);
        void loadActTopBanner();
        void loadSlides();
        void loadCarNumber();
        void loadCommonInfo(String param);

        void loadIndexTypes();

        void loadHotProducts(int pageNum);

        void loadGuessLike();

        void loadActTopPromo();

        void loadAllImages();
    }

}
