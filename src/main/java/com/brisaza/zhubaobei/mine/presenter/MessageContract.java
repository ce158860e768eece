/*
 * Declares the message screen's pairing. loadMessages takes a page number and a message type and
 * feeds showMessages, loadMessageTypes feeds showMessageTypes, and errors arrive at showError as
 * plain strings.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.common.BasePresenter;
import com.brisaza.zhubaobei.common.BaseView;
import com.brisaza.zhubaobei.model.result.MsgList;
import com.brisaza.zhubaobei.model.result.MsgType;

import io.reactivex.ObservableTransformer;

public interface MessageContract {
    interface View extends BaseView<MessageContract.Presenter> {

        void showMessages(MsgList msgList);

        void showMessageTypes(MsgType msgTypeList);

        void showError(String errStr);

        <T> ObservableTransformer<T, T> bindToLifecycle();
    }

    interface Presenter extends BasePresenter {

        void loadMessages(int page, String type);
        void loadMessageTypes();
    }
}
