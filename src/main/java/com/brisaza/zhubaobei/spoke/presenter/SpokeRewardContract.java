/*
 * Defines the contract for the reward screen: the presenter loads the reward data and the member
 * level as two separate calls, and the view shows each result or an error message.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.SpokeLevel;
import com.brisaza.zhubaobei.model.result.SpokeReward;

import io.reactivex.ObservableTransformer;

public interface SpokeRewardContract {
    interface Presenter extends BasePresenter {
        void loadReward();

        void loadLevel();
    }

    interface View extends BaseView<Presenter> {
        void showReward(SpokeReward spokeReward);

        void showLevel(SpokeLevel spokeLevel);

        void showError(String message);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }
}
