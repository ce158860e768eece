/*
 * Declares the take-out screen's presenter and view. The presenter loads points, the coupon count
 * and bank cards and commits a cash request, and the view receives each result or a message.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.BankCard;
import com.brisaza.zhubaobei.model.result.PacketAndPoint;

import io.reactivex.ObservableTransformer;

public interface TakeOutContract {
    interface Presenter extends BasePresenter {
        void loadPacketAndPoint();

        /**
         * All three arguments are strings and are sent unchanged.
         */
        void commitCash(String amount, String bankNo, String password);

        void loadBankCard();
    }

    interface View extends BaseView<Presenter> {
        void showPacketAndPoint(PacketAndPoint packetAndPoint);

        void showMessage(String errmsg);

        void onCashCommitted(BaseWrap baseWrap);

        void showBankCard(BankCard bankCard);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }
}
