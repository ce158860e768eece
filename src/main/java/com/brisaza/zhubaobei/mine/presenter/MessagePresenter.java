/*
 * Loads the member's message categories and one page of messages in a category. Both methods read
 * user_id from SpUtil and send a header map through CommonUtil.buildSignedParams together with a
 * body. They run on the io scheduler and deliver to the view on the main thread. Errcode "0000"
 * reaches showMessageTypes or showMessages; other codes show errmsg, and stream failures show a
 * fixed message. The view is the only field, and only the one-argument constructor sets it.
 */
package com.brisaza.zhubaobei.mine.presenter;

import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.MessageTypeBody;
import com.brisaza.zhubaobei.model.result.MsgList;
import com.brisaza.zhubaobei.model.result.MsgType;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessagePresenter implements MessageContract.Presenter {

    private MessageContract.View view;


    public MessagePresenter(MessageContract.View view){
        this.view = view;
    }

    @Override
    public void loadMessages(int page, String type) {

        Map<String,String> headParam = new HashMap<>();
        headParam.put("memberId", SpUtil.getInstance().getString("user_id"));
        headParam.put("platform","ANDROID");
        headParam.put("pageSize", String.valueOf(page));
        headParam.put("type", type);
        MessageTypeBody messageTypeBody = new MessageTypeBody(SpUtil.getInstance().getString("user_id"));
        messageTypeBody.setType(type);
        messageTypeBody.setPageNum(page);
        messageTypeBody.setPageSize(10);
        RetrofitHelper.createBeautyService().getMessageList(CommonUtil.buildSignedParams(headParam),
                messageTypeBody)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgList>() {
                    @Override
                    public void accept(@NonNull MsgList msgList) throws Exception {
                        // A missing header throws here, and RxJava then hands the exception to the
                        // error consumer, which shows the fixed message.
                        if(msgList.getHeader().getErrcode().equals("0000")) {
                            view.showMessages(msgList);
                        }else{
                            view.showError(msgList.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Failures show a fixed message rather than the throwable's text, so the
                        // view never sees the underlying cause.
                        view.showError("访问网络出错");
                    }
                });
    }

    /**
     * Leaves view null, so the load methods must not be called on an instance built this way:
     * view.bindToLifecycle() would throw.
     */
    public MessagePresenter(){

    }
    @Override
    public void loadMessageTypes() {
        Map<String,String> headParam = new HashMap<>();
        headParam.put("id", SpUtil.getInstance().getString("user_id"));
        headParam.put("platform","ANDROID");
        EasyBody body = new EasyBody(SpUtil.getInstance().getString("user_id"));

        RetrofitHelper.createBeautyService().getMessageTypes(CommonUtil.buildSignedParams(headParam),
                body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgType>() {
                    @Override
                    public void accept(@NonNull MsgType msgTypeList) throws Exception {
                        if(msgTypeList.getHeader().getErrcode().equals("0000")) {
                            view.showMessageTypes(msgTypeList);
                        }else{
                            view.showError(msgTypeList.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }
}
