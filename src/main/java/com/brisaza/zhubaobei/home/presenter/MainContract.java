package com.brisaza.zhubaobei.home.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.ClientVersion;
import com.brisaza.zhubaobei.model.result.Credit;
import com.brisaza.zhubaobei.model.result.ShowPacketList;

import io.reactivex.ObservableTransformer;

import okhttp3.ResponseBody;

/**
 * Contract between the main screen and its presenter; the view supplies the lifecycle transformer
 * for the presenter's requests.
 */
public interface MainContract {


    interface View extends BaseView<Presenter> {
        void showTitle(String titleName);
        <T> ObservableTransformer<T, T> bindToLifecycle();
        void showError(String errorMsg);

        void showCredit(Credit credit);

        void showClientVersion(ClientVersion clientVersion);

        /**
         * Receives a raw OkHttp ResponseBody, not a parsed model, so the receiver must consume or
         * close it.
         */
        void showResponseBody(ResponseBody responseBody);

        void showPacketList(ShowPacketList showPacketList);

    }


    interface Presenter extends BasePresenter {
        void loadClientVersion();
        void checkUpdate();

        void loadCredit(String userId);
        void loadPacketList();
        void loadUserCredit();
    }




}
