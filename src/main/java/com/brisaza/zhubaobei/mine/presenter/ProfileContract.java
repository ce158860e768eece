/*
 * Declares the View callbacks and the Presenter requests for the profile screen. Image upload
 * reports lists of stored paths or an error. Profile updates report the server wrapper or a
 * message.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.BaseWrap;

import io.reactivex.ObservableTransformer;

import java.io.File;
import java.util.List;

public interface ProfileContract {

    interface View extends BaseView<Presenter> {

        /**
         * Receives one server-side path per uploaded file, in the order the files were given.
         */
        void showUploadedImages(List<String> filepath);

        void showUploadError(String msg);

        void showMessage(String msg);

        void showProfileUpdated(BaseWrap baseWrap);

        <T> ObservableTransformer<T,T> bindToLifecycle();
    }

    interface Presenter extends BasePresenter {

        void uploadImages(List<File> images);

        void updateProfile(String uname,String photo,String sex,String birthday);
    }

}
