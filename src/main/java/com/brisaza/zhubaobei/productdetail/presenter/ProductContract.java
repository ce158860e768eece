package com.brisaza.zhubaobei.productdetail.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.AddToCarBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.CommonInfoBody;
import com.brisaza.zhubaobei.model.ProdBookBody;
import com.brisaza.zhubaobei.model.RelateProdBody;
import com.brisaza.zhubaobei.model.result.AboutUs;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.ProductDetail;
import com.brisaza.zhubaobei.model.result.RedPacket;
import com.brisaza.zhubaobei.model.result.RelateProd;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableTransformer;

/**
 * 契约类，用于统一管理View 和 Presenter 的接口
 */

public interface ProductContract {

    /**
     * Covers the product detail screen. addToCart, bookProduct and their show methods mirror
     * BuyContract and use the same reply types.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 展示产品详情
         */
        void showProductDetail(ProductDetail productDetail);

        /**
         * 展示购物车数量
         */
        void showCartCount(CarNumber carNumber);

        /**
         * This is the single error path for every presenter call in this contract.
         */
        void showError(String msg);

        /**
         * 展示红包
         */
        void showRedPacket(RedPacket redPacket);

        <T> ObservableTransformer<T, T> bindToLifecycle();

        /**
         * 显示关联产品
         */
        void showRelatedProducts(RelateProd relateProd);

        /**
         * 显示共用信息
         */
        void showCommonInfo(CommonInfo commonInfo, String type);

        /**
         * 展示分享结果
         */
        void showShareResult(String shareId, SHARE_MEDIA platform);

        /**
         * 展示关于我们的信息
         */
        void showAboutUs(AboutUs aboutUs);

        /**
         * 展示加入购物车的信息
         */
        void showAddToCartResult(BaseWrap result);

        /**
         * 展示预约产品的结果
         */
        void showBookResult(BaseWrap baseWrap);

        /**
         * 展示收藏产品的结果
         */
        void showCollectResult(BaseWrap baseWrap);
    }

    /**
     * share takes the platform that showShareResult reports back with the saved share's id.
     * collectProduct takes the status "Y" to collect or "N" to remove; the user id is read from
     * the stored "user_id".
     */
    interface Presenter extends BasePresenter {

        /**
         * 加载关于我们的信息
         */
        void loadAboutUs();

        /**
         * 加载购物车数量
         */
        void loadCartCount();

        /**
         * 加入购物车
         */
        void addToCart(AddToCarBody body);

        /**
         * 加载共用信息
         */
        void loadCommonInfo(CommonInfoBody body);

        /**
         * 预约产品
         */
        void bookProduct(ProdBookBody body);

        /**
         * 加载关联产品
         */
        void loadRelatedProducts(RelateProdBody body);

        /**
         * 分享产品信息
         */
        void share(String shareWay, String shareType, String id, SHARE_MEDIA shareMedia);

        /**
         * 收藏产品
         */
        void collectProduct(String prodId, String status);

        /**
         * Unlike the other loads that take a request, this takes only the bare product id instead
         * of a body object.
         */
        void loadProductDetail(String id);
    }
}
