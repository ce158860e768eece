/*
 * Declares the status screen contract: the presenter exposes one load call, and the view supplies
 * a lifecycle transformer plus callbacks for a loaded status or an error message.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.SpokeStatus;

import io.reactivex.ObservableTransformer;

public interface SpokeStatusContract {

    interface Presenter extends BasePresenter {

        void loadStatus();

    }

    /**
     * bindToLifecycle is composed into each request chain before subscribe.
     */
    interface View extends BaseView<Presenter> {

        <T>ObservableTransformer<T,T>bindToLifecycle();

        /**
         * SpokeStatusPresenter calls this on the main thread only with a result whose header
         * errcode is "0000".
         */
        void showStatus(SpokeStatus spokeStatus);

        void showError(String msg);
    }
}
