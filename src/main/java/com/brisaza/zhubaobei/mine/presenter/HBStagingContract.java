/*
 * Couples the staging screen with its presenter: loadStaging takes a pay amount, and the view
 * receives either a Staging result or an error code together with its message.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.Staging;

import io.reactivex.ObservableTransformer;

public interface HBStagingContract {
    interface View extends BaseView<Presenter> {
        void showStagingError(String errcode, String errmsg);
        void showStaging(Staging staging);
        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    interface Presenter extends BasePresenter {
        void loadStaging(String payAmount);
    }
}
