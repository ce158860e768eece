/*
 * Drives the withdrawal screen with three independent signed requests: loading the member profile,
 * sending an SMS code and submitting the withdrawal. Each request builds a body, copies selected
 * fields into a map signed by CommonUtil.buildSignedParams, runs on an io thread and returns to
 * the main thread through the view's bindToLifecycle transformer. Header code "0000" counts as
 * success for all three. The presenter keeps no state besides the view, so nothing links
 * sendSmsCode to withdraw; a code entered by the user reaches withdraw only as its valiCode
 * argument.
 */
package com.brisaza.zhubaobei.spoke.presenter;

import com.brisaza.zhubaobei.model.BaseBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.Profile;
import com.brisaza.zhubaobei.model.SmsBody;
import com.brisaza.zhubaobei.model.SpokeWithDrawBody;
import com.brisaza.zhubaobei.model.result.SpokeWithDraw;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SpokeWithDrawPresenter implements SpokeWithDrawContract.Presenter {

    private SpokeWithDrawContract.View view;

    public SpokeWithDrawPresenter(SpokeWithDrawContract.View view) {
        this.view = view;
    }

    @Override
    public void loadProfile() {
        // The profile request is built like the other member-scoped loads: the body comes from the
        // stored "user_id", and its platform and memberId are signed.
        BaseBody body = new BaseBody(SpUtil.getInstance().getString("user_id"));
        Map<String,String> params = new HashMap<>();
        params.put("platform",body.getPlatform());
        params.put("memberId",body.getMemberId());
        RetrofitHelper.createBeautyService()
                .getProfile(CommonUtil.buildSignedParams(params),body)
                .compose(view.<Profile>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Profile>() {
                    @Override
                    public void accept(@NonNull Profile profile) throws Exception {
                        if (profile.getHeader().getErrcode().equals("0000")) {
                            view.showProfile(profile);
                        } else {
                            view.showError(profile.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        view.showError("访问网络出错");
                    }
                });
    }

    @Override
    public void sendSmsCode(String phone) {

        // SmsBody takes the phone and the fixed type "7". userTable is set separately because the
        // two-argument constructor does not take it.
        SmsBody smsBody = new SmsBody(phone,"7");
        smsBody.setUserTable("MEMBER_INFO");

        Map<String,String> params = new HashMap<>();
        // Unlike the member requests, platform is a literal here, and userTable is repeated as a
        // literal instead of being read back from smsBody. A change to either SmsBody value
        // therefore needs the same change in this map.
        params.put("platform","ANDROID");
        params.put("phone",smsBody.getPhone());
        params.put("smsType",smsBody.getSmsType());
        params.put("userTable","MEMBER_INFO");

        RetrofitHelper.createBeautyService().sendSms(CommonUtil.buildSignedParams(params),smsBody)
                .compose(view.<BaseWrap>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseWrap>() {
                    @Override
                    public void accept(@NonNull BaseWrap baseWrap) throws Exception {
                        if (baseWrap.getHeader().getErrcode().equals("0000")) {
                            // Success carries no payload, so the view gets an empty message.
                            view.showSmsSent("");
                        } else {
                            view.showError(baseWrap.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // This failure message differs from the network message used by the other
                        // requests.
                        view.showError("获取验证码失败");
                    }
                });
    }

    @Override
    public void withdraw(boolean withDrawAll, int amount, String bankName, String bankNo, String type, String valiCode, String realName) {
        // The member id comes from preferences; every other field comes straight from the caller.
        SpokeWithDrawBody withDrawBody = new SpokeWithDrawBody(SpUtil.getInstance().getString("user_id"),withDrawAll, amount,
                bankName, bankNo,type,valiCode,realName);

        Map<String,String> params = new HashMap<>();
        params.put("platform",withDrawBody.getPlatform());
        params.put("memberId",withDrawBody.getMemberId());
        // The boolean and the int become strings by concatenation, e.g. true becomes "true" and
        // 150 becomes "150".
        params.put("all",withDrawAll+"");
        params.put("amount",amount+"");
        // Caller strings go in unchanged; a null argument is stored as a null map value, which
        // HashMap permits.
        params.put("bankName", bankName);
        params.put("bankNo", bankNo);
        params.put("type", type);
        params.put("valiCode", valiCode);
        params.put("realName", realName);
        RetrofitHelper.createBeautyService().withdrawSpoke(CommonUtil.buildSignedParams(params), withDrawBody)
                .compose(view.<SpokeWithDraw>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpokeWithDraw>() {
                    @Override
                    public void accept(@androidx.annotation.NonNull SpokeWithDraw spokeWithDraw) throws Exception {
                        if (spokeWithDraw.getHeader().getErrcode().equals("0000")) {
                            view.showWithdrawResult(spokeWithDraw);
                        } else {
                            view.showError(spokeWithDraw.getHeader().getErrmsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@androidx.annotation.NonNull Throwable throwable) throws Exception {
                        // Only this request prints the stack trace before showing the fixed
                        // message.
                        throwable.printStackTrace();
                        view.showError("访问网络出错");
                    }
                });
    }
}
