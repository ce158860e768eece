/*
 * Declares the withdrawal screen contract. The presenter submits a withdrawal, loads the profile
 * and requests an SMS code, and the view receives each result or an error message through its
 * callbacks.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.Profile;
import com.brisaza.zhubaobei.model.result.SpokeWithDraw;

import io.reactivex.ObservableTransformer;

public interface SpokeWithDrawContract {

    interface Presenter extends BasePresenter {

        /**
         * SpokeWithDrawPresenter sends every argument both in the request body and in the signed
         * map.
         */
        void withdraw(boolean withDrawAll,int amount,String bankName,String bankNo,String type,String valiCode,String realName);

        void loadProfile();

        void sendSmsCode(String phone);

    }

    interface View extends BaseView<Presenter> {

        <T>ObservableTransformer<T,T>bindToLifecycle();

        void showWithdrawResult(SpokeWithDraw withDraw);

        void showError(String msg);

        void showProfile(Profile profile);

        /**
         * SpokeWithDrawPresenter passes an empty string here on success.
         */
        void showSmsSent(String msg);

    }
}
