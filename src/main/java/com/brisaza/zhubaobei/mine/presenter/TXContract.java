package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.Deposits;

import io.reactivex.ObservableTransformer;

/**
 * Contract for the SMS check, for setting and changing the TX password, and for changing the
 * login password.
 */
public interface TXContract {
    interface Presenter extends BasePresenter {
        /**
         * 判断验证码是否正确
         */
        void verifySmsCode(String smsCode, String smsType);

        /**
         * 改变登录密码
         */
        void changeLoginPassword(String id, String oldPwd, String newPwd);

        /**
         * Takes the same arguments as changeLoginPassword. In TxPresenter the two differ only in
         * the service call.
         */
        void changeTxPassword(String id, String oldPwd, String newPwd);

        /**
         * 发送验证码
         *
         * @param phone   手机号
         * @param smsType 短信类型
         */
        void sendSmsCode(String phone, String smsType);

        /**
         * Sends a single password with no old one.
         */
        void setTxPassword(String id, String password);
    }

    interface View extends BaseView<Presenter> {
        /**
         * Receives the result of verifySmsCode on errcode "0000".
         */
        void onSmsCodeVerified(Deposits deposits);

        /**
         * Receives either a server errmsg, a fixed failure message or an empty string.
         */
        void showSmsError(String message);

        void onSmsSent(String message);

        void onPasswordVerified(BaseWrap wrap);

        /**
         * Set, change and reset all report success through this one callback.
         */
        void onPasswordUpdated(BaseWrap wrap);

        void showMessage(String message);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }
}
