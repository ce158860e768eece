/*
 * Shows a single notification. initView passes the "id" extra to loadDetail, which sends signed
 * query parameters plus a body carrying the same id. The call runs on an IO thread and its result
 * is handled on the main thread. It is bound to the activity lifecycle, so it is disposed with the
 * screen. A success header fills the title, HTML body and short date, and any other header toasts
 * the server's message.
 */
package com.brisaza.zhubaobei.mine.message;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.model.DeleteBody;
import com.brisaza.zhubaobei.model.result.MsgDetail;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailActivity extends RxBaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.date)
    TextView mDate;
    @BindView(R.id.desc)
    TextView mDesc;


    private void loadDetail(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        params.put("platform", "ANDROID");


        // The id goes out twice: once in the signed query map and again in the request body.
        DeleteBody deleteBody = new DeleteBody(id);


        RetrofitHelper.createBeautyService().getMessageDetail(CommonUtil.buildSignedParams(params), deleteBody)
                .compose(this.<MsgDetail>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgDetail>() {
                    @Override
                    public void accept(@NonNull MsgDetail msgDetail) throws Exception {

                        // Only an errcode of "0000" counts as success. Anything else toasts errmsg
                        // and leaves the views as the layout set them.
                        if (msgDetail.getHeader().getErrcode().equals("0000")) {
                            mTitle.setText(msgDetail.getBody().getTitle());
                            mDesc.setText(Html.fromHtml(msgDetail.getBody().getContent()));
                            // Keeps characters 5 to 9 of create_date. A shorter string throws
                            // here, RxJava routes that exception to the error consumer below, and
                            // the network-error toast appears instead.
                            mDate.setText(msgDetail.getBody().getCreate_date().substring(5, 10));
                        } else {
                            ToastUtil.showLong(msgDetail.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtil.showLong("访问网络出错");
                    }
                });
    }

    @Override
    protected String resolveTitle() {
        return "通知详情";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        loadDetail(getIntent().getStringExtra("id"));
    }
}
