/*
 * Declares the presenter and view pair for the invitation screen. The presenter issues three
 * requests: deposits, one page of invites, and recording a share. The view gets each result
 * through a show method or an error text through showMessage, and it supplies the lifecycle
 * transformer that the presenter composes into every request.
 */
package com.brisaza.zhubaobei.invitation.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableTransformer;

public interface InviteContract {

    interface Presenter extends BasePresenter {

        void loadDeposits();

        /**
         * InvitePresenter sends pageNum unchanged, with a fixed page size of 10.
         */
        void loadInviteList(int pageNum);

        void saveShare(String inviteType, SHARE_MEDIA shareMedia);

    }

    interface View extends BaseView<InviteContract.Presenter>{

        <T> ObservableTransformer<T, T> bindToLifecycle();//帮助Rx绑定生命周期

        void showDeposits(Deposits deposits);

        void showMessage(String msg);

        void showInviteList(InviteList inviteList);

        /**
         * inviteId is the "body" string of the saveShare response, returned with the platform the
         * share was requested for.
         */
        void showShareResult(String inviteId, SHARE_MEDIA shareMedia);
    }
}
