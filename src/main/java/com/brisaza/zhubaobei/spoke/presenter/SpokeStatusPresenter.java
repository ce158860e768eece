/*
 * Loads the current member's status with one signed request and reports the outcome to the view.
 * loadStatus builds a BaseBody from the stored "user_id" and signs its platform and memberId. It
 * runs the call on an io thread and delivers on the main thread through the view's lifecycle
 * transformer. A "0000" header code shows the status, other codes show the server message, and any
 * thrown error shows a fixed network message.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.model.BaseBody;
import com.brisaza.zhubaobei.model.result.SpokeStatus;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SpokeStatusPresenter implements SpokeStatusContract.Presenter {

    private SpokeStatusContract.View view;

    public SpokeStatusPresenter(SpokeStatusContract.View view) {
        this.view = view;
    }

    @Override
    public void loadStatus() {

        // The body supplies both the sent payload and the signed values, so the two stay in
        // agreement.
        BaseBody body = new BaseBody(SpUtil.getInstance().getString("user_id"));
        Map<String,String> params = new HashMap<>();
        params.put("platform",body.getPlatform());
        params.put("memberId",body.getMemberId());
        RetrofitHelper.createBeautyService()
                .getSpokeStatus(CommonUtil.buildSignedParams(params),body)
                .compose(view.<SpokeStatus>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpokeStatus>() {
            @Override
            public void accept(@NonNull SpokeStatus spokeStatus) throws Exception {
                // Success is decided only by the header errcode string, not by the status content.
                if (spokeStatus.getHeader().getErrcode().equals("0000")) {
                    view.showStatus(spokeStatus);

                } else {
                    view.showError(spokeStatus.getHeader().getErrmsg());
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
