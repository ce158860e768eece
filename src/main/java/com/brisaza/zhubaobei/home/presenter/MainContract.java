/*
 * Declares the main screen's view and presenter pair. The presenter checks the client version,
 * downloads an update from a given URL, and loads credit, red packets and activity state. The View
 * has one callback per kind of result, plus showMessage for text and the lifecycle transformer for
 * requests.
 */
package com.brisaza.zhubaobei.home.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.ClientVersion;
import com.brisaza.zhubaobei.model.result.Credit;
import com.brisaza.zhubaobei.model.result.ShowPacketList;

import io.reactivex.ObservableTransformer;

import okhttp3.ResponseBody;

public interface MainContract {


    interface View extends BaseView<Presenter> {
        void showActivityDialog(String activityState);
        <T> ObservableTransformer<T, T> bindToLifecycle();
        void showMessage(String errorMsg);

        void onCreditLoaded(Credit credit);

        void onClientVersion(ClientVersion clientVersion);

        /**
         * Receives the raw OkHttp ResponseBody rather than a parsed model, so the implementer
         * reads the downloaded bytes itself.
         */
        void onUpdateDownload(ResponseBody responseBody);

        void showRedPacket(ShowPacketList showPacketList);

    }


    interface Presenter extends BasePresenter {
        void checkVersion();
        void downloadApk(String url);

        void loadCredit();
        void loadRedPackets();
        void loadActivityState();
    }




}
