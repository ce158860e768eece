/*
 * Declares the View callbacks and the Presenter requests for the refund screen. The Presenter
 * loads addresses, uploads evidence images and submits a refund application, and the View receives
 * addresses, stored image paths, the submit result or message text.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.RefundApply;
import com.brisaza.zhubaobei.model.result.Address;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.List;

public interface RefundContract {

    interface View extends BaseView<Presenter> {

        /**
         * Receives the server-side paths of uploaded images, one per file, in upload order.
         */
        void showUploadedImages(List<String> list);

        void showRefundSubmitted(BaseWrap wrap);

        void showAddress(Address address);

        void showMessage(String msg);

        void  showUploadError(String msg);

        <T> ObservableTransformer<T,T> bindToLifecycle();
    }

    interface Presenter extends BasePresenter {

        void loadAddress(int page);

        void uploadImages(List<File> images);

        /**
         * Takes a RefundApply that is sent as the request body.
         */
        void submitRefund(RefundApply apply);
    }

}
