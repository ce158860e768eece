/*
 * Defines the contract for a paged score-detail list: the presenter loads one page by type with an
 * optional date range, and the view shows it or an error.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.SpokeRecommendScoreDetail;

import io.reactivex.ObservableTransformer;

public interface SpokeRecommenScoreDetailContract {
    interface Presenter extends BasePresenter {
        void loadScoreDetail(int type, int pageNum, String startDate, String endDate);
    }

    interface View extends BaseView<Presenter> {

        void showScoreDetail(SpokeRecommendScoreDetail spokeReward);

        void showError(String message);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }
}
