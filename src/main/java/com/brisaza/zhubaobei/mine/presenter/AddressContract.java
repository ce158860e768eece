/*
 * Declares the address-book contract. The presenter side issues list, add, update and delete
 * requests. The view side receives the address list, a result wrapper or an error text, and
 * supplies the lifecycle transformer that each request stream is composed with.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.AddressBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.Address;

import io.reactivex.ObservableTransformer;

public interface AddressContract {

    interface Presenter extends BasePresenter {
        void fetchAddressList();

        void updateAddress(AddressBody addressBody);

        void addAddress(AddressBody addressBody);

        void deleteAddress(String id);
    }

    interface View extends BaseView<Presenter> {
        <T> ObservableTransformer<T, T> bindToLifecycle();

        void showError(String message);

        void showResult(BaseWrap baseWrap);

        void showAddressList(Address address);
    }
}
