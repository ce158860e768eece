/*
 * Defines the contract for loading a score summary: the presenter takes a month and an optional
 * date range, and the view shows the SpokeScore or an error.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.SpokeScore;

import io.reactivex.ObservableTransformer;

public interface SpokeRecommendScoreContract {
    interface Presenter extends BasePresenter {

        void loadScore(int month,String startDate, String endDate);

    }

    interface View extends BaseView<Presenter> {

        void showScore(SpokeScore spokeScore);

        void showError(String message);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }
}
