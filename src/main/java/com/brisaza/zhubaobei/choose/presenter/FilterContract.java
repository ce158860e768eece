package com.brisaza.zhubaobei.choose.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.Style;

import io.reactivex.ObservableTransformer;

/**
 * Contract for the filter dialogs, which load the options of one style group per request.
 */
public interface FilterContract {
    interface View extends BaseView<Presenter> {
        <T> ObservableTransformer<T, T> bindToLifecycle();

        /**
         * typeCode is the group code given to loadGroupStyle.
         */
        void showStyle(Style style, String typeCode);

        void showMessage(String message);
    }

    interface Presenter extends BasePresenter {
        void loadGroupStyle(String typeCode);
    }
}
