/*
 * Declares the deposit screen's contract. The presenter loads the deposit balance, loads a paged
 * deposit list and submits an order id, while the view receives each result or an error message
 * and supplies a lifecycle transformer for composing requests.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.DepositList;
import com.brisaza.zhubaobei.model.result.DepositNumber;

import io.reactivex.ObservableTransformer;

public interface DepositContract {
    interface View extends BaseView<Presenter> {
        void showError(String error);
        void showPayResult(BaseWrap baseWrap);
        void showDepositNumber(DepositNumber depositNumber);
        void showDepositList(DepositList depositList);
        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    interface Presenter extends BasePresenter {
        void submitDepositOrder(String orderId);
        void loadDepositNumber();
        void loadDepositList(int page);
    }
}
