/*
 * Runs the three invitation requests for the stored user and passes their results to the view.
 * Each request reads "user_id" from SpUtil and puts it, with "ANDROID" and the request's own
 * fields, into a URL map. That map is signed with CommonUtil.buildSignedParams and sent together
 * with a body that carries the same values. Work runs on the io scheduler, callbacks run on the
 * main thread, and each chain is bound to the view's lifecycle. A header errcode of "0000" means
 * success, any other code shows the header's errmsg, and any error shows a generic network-error
 * message.
 */
package com.brisaza.zhubaobei.invitation.presenter;

import com.brisaza.zhubaobei.model.EasyBody;
import com.brisaza.zhubaobei.model.InviteListBody;
import com.brisaza.zhubaobei.model.SaveShareBody;
import com.brisaza.zhubaobei.model.result.Deposits;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class InvitePresenter implements InviteContract.Presenter{

    /**
     * Set once in the constructor and dereferenced by every callback.
     */
    private InviteContract.View view;

    public InvitePresenter(InviteContract.View view) {
        this.view = view;
    }

    @Override
    public void loadDeposits() {
        // Only this URL map is signed, and the signed map, not this one, becomes getInvitePoint's
        // first argument. The body repeats the id and platform.
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("id", SpUtil.getInstance().getString("user_id"));
        urlParams.put("platform", "ANDROID");
        EasyBody body = new EasyBody(SpUtil.getInstance().getString("user_id"));
        body.setPlatform("ANDROID");
        Map<String, String> signedParams = CommonUtil.buildSignedParams(urlParams);
        // compose(view.bindToLifecycle()) ties the subscription to the view, so results that
        // arrive after the view's lifecycle ends are not delivered.
        RetrofitHelper.createBeautyService()
                .getInvitePoint(signedParams, body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Deposits>() {
                    @Override
                    public void accept(@NonNull Deposits deposits) throws Exception {
                        // Any value other than "0000" is treated as a server-side failure, and its
                        // errmsg is shown as is.
                        if (deposits.getHeader().getErrcode().equals("0000")) {
                            view.showDeposits(deposits);
                        } else view.showMessage(deposits.getHeader().getErrmsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // In RxJava 2 this consumer also receives exceptions thrown inside the
                        // success consumer, such as a null header, so those show the same text.
                        view.showMessage("访问网络出错");
                    }
                });
    }

    @Override
    public void loadInviteList(int pageNum) {
        HashMap<String, String> urlParams = new HashMap<>();
        // This endpoint keys the user as "memberId", while loadDeposits uses "id".
        urlParams.put("memberId", SpUtil.getInstance().getString("user_id"));
        urlParams.put("platform", "ANDROID");
        urlParams.put("pageNum", String.valueOf(pageNum));
        // The page size is fixed at 10 in both the URL map and the body. For example, pageNum 3
        // sends pageNum=3 and pageSize=10 in both places.
        urlParams.put("pageSize", "10");
        InviteListBody body = new InviteListBody(SpUtil.getInstance().getString("user_id"));
        body.setPageSize(10);
        body.setPageNum(pageNum);
        Map<String, String> signedParams = CommonUtil.buildSignedParams(urlParams);
        RetrofitHelper.createBeautyService()
                .getInviteList(signedParams, body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InviteList>() {
                    @Override
                    public void accept(@NonNull InviteList inviteList) throws Exception {
                        if (inviteList.getHeader().getErrcode().equals("0000")) {
                            view.showInviteList(inviteList);
                        } else view.showMessage(inviteList.getHeader().getErrmsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showMessage("访问网络出错");
                    }
                });
    }

    @Override
    public void saveShare(String inviteType, final SHARE_MEDIA shareMedia) {
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("memberId", SpUtil.getInstance().getString("user_id"));
        urlParams.put("platform", "ANDROID");
        urlParams.put("inviteType", inviteType);
        SaveShareBody body = new SaveShareBody(SpUtil.getInstance().getString("user_id"));
        body.setInviteType(inviteType);
        Map<String, String> signedParams = CommonUtil.buildSignedParams(urlParams);
        RetrofitHelper.createBeautyService()
                .saveInvite(signedParams, body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(@NonNull ResponseBody body) throws Exception {
                        // string() reads the whole response stream. A malformed JSON text or a
                        // missing "header", "errcode" or "body" throws here, and the error
                        // consumer then shows the network-error message.
                        JSONObject object = new JSONObject(body.string());
                        if (object.getJSONObject("header").getString("errcode").equals("0000")) {
                            // The response's "body" field is passed to the view as the invite id.
                            view.showShareResult(object.getString("body"), shareMedia);
                        } else view.showMessage(object.getJSONObject("header").getString("errmsg"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showMessage("访问网络出错");
                    }
                });
    }
}
