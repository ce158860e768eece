/*
 * Declares the two sides of the login screen: the presenter starts SMS-code, password,
 * register-then-login and third-party login requests, and the view receives each outcome as a
 * message string.
 */
package com.brisaza.zhubaobei.login.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.LoginParam;
import com.brisaza.zhubaobei.model.ThirdLoginBody;

import io.reactivex.ObservableTransformer;

import java.util.Map;

public interface LoginContract {
    interface View extends BaseView<Presenter> {
        void onLoginSuccess(String msg);

        void onLoginError(String msg);

        void onThirdLoginSuccess(String msg);

        void onSmsSent(String msg);

        void onSmsError(String msg);

        void onThirdLoginError(String msg);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    /**
     * Each request method returns at once, and its result arrives later through one of the View
     * callbacks.
     */
    interface Presenter extends BasePresenter {
        void requestSmsCode(String phone, String smsType);

        void loginByPassword(String phone, String password, String validCode);

        void login(Map<String, String> params, LoginParam param);

        void thirdLogin(ThirdLoginBody thirdBody);
    }
}
