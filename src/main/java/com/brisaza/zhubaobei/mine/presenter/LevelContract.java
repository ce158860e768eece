package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.AliOrderString;
import com.brisaza.zhubaobei.model.result.VipCard;
import com.brisaza.zhubaobei.model.result.WxPayParam;

import io.reactivex.ObservableTransformer;

public interface LevelContract {
    /**
     * Payment results arrive either as an Ali order string or as Wx pay parameters.
     */
    interface View extends BaseView<Presenter> {
        void showError(String error);
        void showAliOrder(AliOrderString aliOrderString);
        void showWxPayParam(WxPayParam wxPayParam);
        void showVipCard(VipCard vipCard);
        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    /**
     * Two purchase paths: buyVipWithCoupon pays by Alipay and also takes a payType, and buyVip pays
     * by WeChat. memberLevel, currentLevel, point and couponId appear in both, and all values are
     * strings.
     */
    interface Presenter extends BasePresenter {
        void loadVipLevels();
        void buyVipWithCoupon(String memberLevel, String currentLevel, String point, String couponId, String payType);
        void buyVip(String memberLevel, String currentLevel, String point, String couponId);
    }
}
