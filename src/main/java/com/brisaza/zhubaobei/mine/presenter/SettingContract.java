/*
 * Declares the callbacks a settings View must offer and the three requests its Presenter accepts.
 * View results arrive as parsed AboutUs and ClientVersion models, a raw download body, or message
 * text.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.AboutUs;
import com.brisaza.zhubaobei.model.result.ClientVersion;

import io.reactivex.ObservableTransformer;

import okhttp3.ResponseBody;

/**
 * Contract for the settings screen: about-us content, the app update download and the client
 * version check.
 */
public interface SettingContract {

    interface View extends BaseView<Presenter> {

        /**
         * Is handed a raw OkHttp ResponseBody rather than a parsed model.
         */
        void onApkDownloaded(ResponseBody responseBody);

        void showAboutUs(AboutUs aboutUs);

        void showMessage(String msg);

        void showVersion(ClientVersion version);

        <T> ObservableTransformer<T,T> bindToLifecycle();
    }

    interface Presenter extends BasePresenter {

        void loadAboutUs();

        /**
         * Takes the download location as a plain string.
         */
        void downloadApk(String url);

        void checkVersion();
    }

}
