/*
 * Loads one page of the member's withdrawal records per call and hands it to the view. loadRecords
 * builds a records body from the stored "user_id", the page number and a fixed page size of ten.
 * It signs platform, memberId, pageSize and pageNum, runs the request on an io thread and delivers
 * on the main thread through the view's lifecycle transformer. No paging state is kept here, so
 * the caller supplies the page number each time.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import androidx.annotation.NonNull;

import com.brisaza.zhubaobei.model.SpokeWithDrawRecordsBody;
import com.brisaza.zhubaobei.model.result.SpokeWithDrawRecords;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SpokeWithDrawRecordsPresenter implements SpokeWithDrawRecordsContract.Presenter {

    private SpokeWithDrawRecordsContract.View view;

    public SpokeWithDrawRecordsPresenter(SpokeWithDrawRecordsContract.View view) {
        this.view = view;
    }

    @Override
    public void loadRecords(int current) {
        // The int page becomes a string by concatenation, e.g. 3 becomes "3". The page size is
        // always "10", and the last two body fields are left null.
        SpokeWithDrawRecordsBody recordsBody = new SpokeWithDrawRecordsBody(SpUtil.getInstance().getString("user_id"),
                "" + current, "10", null, null);
        Map<String,String> params = new HashMap<>();
        params.put("platform",recordsBody.getPlatform());
        params.put("memberId",recordsBody.getMemberId());
        // The two null body fields are not put in the signed map; only the four values shown are
        // signed.
        params.put("pageSize",recordsBody.getPageSize());
        params.put("pageNum",recordsBody.getPageNum());

        RetrofitHelper.createBeautyService().getWithdrawRecords(CommonUtil.buildSignedParams(params),recordsBody)
                .compose(view.<SpokeWithDrawRecords>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpokeWithDrawRecords>() {
                    @Override
                    public void accept(@NonNull SpokeWithDrawRecords withDrawRecords) throws Exception {
                        // A "0000" code shows the page; any other code shows the server's errmsg.
                        if (withDrawRecords.getHeader().getErrcode().equals("0000")) {
                            view.showRecords(withDrawRecords);
                        } else {
                            view.showError(withDrawRecords.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Any thrown error, whether from the transport or from parsing, shows one
                        // fixed network message.
                        view.showError("访问网络出错");
                    }
                });
    }
}
