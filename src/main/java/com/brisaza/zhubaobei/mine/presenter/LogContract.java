/*
 * Declares the pairing for a shipment-tracking screen. The presenter's queryLog takes a tracking
 * number, and the view receives a LogInfo or an error string and supplies the bindToLifecycle
 * transformer.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.LogInfo;

import io.reactivex.ObservableTransformer;

public interface LogContract {
    interface View extends BaseView<Presenter> {

        void showLog(LogInfo log);

        void showError(String errStr);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    interface Presenter extends BasePresenter {

        void queryLog(String trackingNumber);
    }
}
