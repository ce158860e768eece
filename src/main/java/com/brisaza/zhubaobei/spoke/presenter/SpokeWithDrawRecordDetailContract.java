/*
 * Declares the withdrawal record detail contract: a presenter with a single load call, and a view
 * that supplies a lifecycle transformer and shows either a detail result or an error message.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.SpokeWithDrawRecordDetail;

import io.reactivex.ObservableTransformer;

public interface SpokeWithDrawRecordDetailContract {

    interface Presenter extends BasePresenter{

        void loadRecordDetail();

    }

    interface View extends BaseView<Presenter> {

        <T>ObservableTransformer<T,T>bindToLifecycle();

        void showRecordDetail(SpokeWithDrawRecordDetail detail);

        void showError(String msg);

    }
}
