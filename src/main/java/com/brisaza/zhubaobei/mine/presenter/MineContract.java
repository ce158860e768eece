/*
 * Declares the view and presenter pair for the member's personal page. Each of the seven load
 * methods in Presenter has a matching show method in View, and View also supplies showError and
 * the bindToLifecycle transformer that request streams are composed with.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.Profile;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.Credit;
import com.brisaza.zhubaobei.model.result.Deposits;

import io.reactivex.ObservableTransformer;

public interface MineContract {
    interface View extends BaseView<MineContract.Presenter> {

        void showSpokeStatus(int status);

        void showProfile(Profile profile);

        void showCarNumber(CarNumber carNumber);

        /**
         * status and type echo the argument the request was made with, so one view can tell apart
         * results for different order statuses or info types.
         */
        void showOrderNums(String orderNums,String status);

        void showCommonInfo(CommonInfo commonInfo,String type);

        void showCredit(Credit credit);

        void showDeposits(Deposits deposits);

        void showError(String errStr);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    interface Presenter extends BasePresenter {

        void loadSpokeStatus();
        void loadCarNumber();
        void loadDeposits();
        void loadProfile(String memberId);
        void loadOrderNums(String status);
        void loadCommonInfo(String type);
        void loadCredit();
    }
}
