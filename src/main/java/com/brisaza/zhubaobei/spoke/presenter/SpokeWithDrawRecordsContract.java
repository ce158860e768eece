/*
 * Declares the withdrawal records contract: the presenter loads one page by number, and the view
 * shows that page or an error message and supplies the lifecycle transformer.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.SpokeWithDrawRecords;

import io.reactivex.ObservableTransformer;

public interface SpokeWithDrawRecordsContract {

    interface Presenter extends BasePresenter {

        /**
         * current is sent as pageNum, and SpokeWithDrawRecordsPresenter always requests ten
         * records per page.
         */
        void loadRecords(int current);

    }

    interface View extends BaseView<Presenter> {

        <T>ObservableTransformer<T,T>bindToLifecycle();

        void showRecords(SpokeWithDrawRecords body);

        void showError(String msg);

    }
}
