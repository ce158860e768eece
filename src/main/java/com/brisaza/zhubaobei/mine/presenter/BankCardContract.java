/*
 * Declares the bank-card contract. The presenter loads, deletes and adds cards. The view gets the
 * card list, a wrapper for each finished delete or add, error text, and the lifecycle transformer
 * that request streams are composed with.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.BankCard;

import io.reactivex.ObservableTransformer;

public interface BankCardContract {

    interface Presenter extends BasePresenter {

        void loadBankCards();

        void deleteBankCard(String id);

        void addBankCard(String bankType, String bankNo, String name, String mobile);
    }

    interface View extends BaseView<Presenter> {
        <T> ObservableTransformer<T, T> bindToLifecycle();

        void showBankCards(BankCard bankCards);

        void onBankCardDeleted(BaseWrap baseWrap);

        void showError(String message);

        void onBankCardAdded(BaseWrap baseWrap);
    }
}
