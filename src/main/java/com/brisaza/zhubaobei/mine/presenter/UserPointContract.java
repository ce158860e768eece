package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.UserPoint;
import com.brisaza.zhubaobei.model.result.PacketAndPoint;

import io.reactivex.ObservableTransformer;

/**
 * Contract for the points screen. Points can arrive either as UserPoint or as PacketAndPoint, and
 * requests are composed with bindToLifecycle().
 */
public interface UserPointContract {
    interface Presenter extends BasePresenter {
        void loadPoint();

        void loadUserPoints(int page);
    }

    interface View extends BaseView<Presenter> {
        void showUserPoint(UserPoint userPoint);

        void showMessage(String message);

        void showPacketAndPoint(PacketAndPoint packetAndPoint);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }
}
