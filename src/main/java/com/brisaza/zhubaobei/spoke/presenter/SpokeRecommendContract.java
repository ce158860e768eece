/*
 * Defines the contract for loading recommendation types: one argument-free presenter call, plus
 * view callbacks for the SpokeRecommendType result or an error message.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.SpokeRecommendType;

import io.reactivex.ObservableTransformer;

public interface SpokeRecommendContract {
    interface Presenter extends BasePresenter {

        void loadRecommendType();

    }

    interface View extends BaseView<Presenter> {

        void showRecommendType(SpokeRecommendType spokeRecommendType);

        void showError(String message);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }
}
