/*
 * Declares the contract for the collection lists: vip cards, follows, invites, scan history and
 * collected products, plus clearing the scan history. Each presenter load has a matching show
 * method on the view. The view also supplies the lifecycle transformer and separate error and
 * message outputs.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.CollectProduct;
import com.brisaza.zhubaobei.model.result.FollowList;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.model.result.ScanHistory;
import com.brisaza.zhubaobei.model.result.VipCardBag;

import io.reactivex.ObservableTransformer;

public interface CollectionContract {

    interface Presenter extends BasePresenter {
        void loadVipCards();

        /**
         * loadVipCards takes no arguments, while loadFollows takes an explicit page number.
         */
        void loadFollows(int page);

        /**
         * loadInvites, loadScanHistory and loadCollectProducts all take a page number.
         */
        void loadInvites(int page);

        void loadScanHistory(int page);

        /**
         * This is the only load whose extra argument reappears on the view side, as the isRefresh
         * parameter of showCollectProducts.
         */
        void loadCollectProducts(int page, boolean isRefresh);

        void clearScanHistory();
    }


    interface View extends BaseView<Presenter> {
        <T> ObservableTransformer<T, T> bindToLifecycle();

        void showCollectProducts(CollectProduct collectProduct, boolean isRefresh);

        void showFollows(FollowList followList);

        void showInvites(InviteList inviteList);

        void showScanHistory(ScanHistory scanHistory);

        void showVipCards(VipCardBag vipCardBag);

        void showError(String message);

        void showMessage(String message);
    }
}
