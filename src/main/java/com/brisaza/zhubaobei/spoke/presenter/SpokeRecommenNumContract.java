/*
 * Defines the contract for a paged recommendation list: the presenter loads one page for a given
 * type, and the view shows the result or an error message.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.SpokeRecommend;

import io.reactivex.ObservableTransformer;

public interface SpokeRecommenNumContract {
    interface Presenter extends BasePresenter {
        void loadRecommendNum(int type, int pageNum);

    }

    interface View extends BaseView<Presenter> {

        void showRecommend(SpokeRecommend spokeRecommend);

        void showError(String message);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }
}
