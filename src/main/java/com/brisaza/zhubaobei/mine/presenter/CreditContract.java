package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.Credit;
import com.brisaza.zhubaobei.model.result.CreditUrl;

import io.reactivex.ObservableTransformer;

/**
 * Contract between the credit screen and CreditPresenter.
 */
public interface CreditContract {
    /**
     * Every credit request is composed with the transformer from bindToLifecycle. showError receives
     * both the server's errmsg and the fixed network message.
     */
    interface View extends BaseView<Presenter> {
        void showError(String error);
        void showCredit(Credit credit);
        void showCreditUrl(CreditUrl creditUrl);
        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    interface Presenter extends BasePresenter {
        void loadCredit();
        void loadCreditUrl();
    }
}
