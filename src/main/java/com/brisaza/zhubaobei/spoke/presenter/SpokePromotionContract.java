/*
 * Declares the promotion screen's contract: the presenter loads the member's invite code and
 * records a share of a given invite type, and the view shows the code, the returned share data
 * with its SHARE_MEDIA channel, or an error.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.SpokeCode;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableTransformer;

public interface SpokePromotionContract {
    interface Presenter extends BasePresenter {

        void loadSpokeCode();

        void saveShare(String type, SHARE_MEDIA shareMedia);
    }

    interface View extends BaseView<Presenter> {

        void showSpokeCode(SpokeCode spokeCode);

        void showError(String message);

        void showShare(String data, SHARE_MEDIA shareMedia);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }
}
