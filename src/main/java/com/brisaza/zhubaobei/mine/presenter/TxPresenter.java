/*
 * Handles the SMS and password requests of the account screens: sending an SMS code, verifying it,
 * setting the TX password, and changing the TX or login password. Each method builds a string map
 * for buildSignedParams and a request body with the same values, then routes the reply to the
 * view. All three password methods report success through onPasswordUpdated, so the view cannot
 * tell them apart by callback alone. The presenter holds no state beyond the view and does not
 * enforce an order, such as sending a code before verifying it.
 */
package com.brisaza.zhubaobei.mine.presenter;

import android.annotation.SuppressLint;

import com.brisaza.zhubaobei.model.ResetTxPwdBody;
import com.brisaza.zhubaobei.model.SmsBody;
import com.brisaza.zhubaobei.model.TxPasswordBody;
import com.brisaza.zhubaobei.model.ValidCode;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Every request is composed with bindToLifecycle(), runs on io, and delivers results on the main
 * thread. Only errcode "0000" is treated as success.
 */
public class TxPresenter implements TXContract.Presenter {

    /**
     * Set once in the constructor; every callback and bindToLifecycle() come from it.
     */
    private TXContract.View view;

    public TxPresenter(TXContract.View view) {
        this.view = view;
    }

    /**
     * Builds the same map and ResetTxPwdBody as changeLoginPassword. Only the service method
     * called differs.
     */
    @SuppressLint("CheckResult")
    @Override
    public void changeTxPassword(String id, String oldPwd, String newPwd) {
        // oldPassword and newPassword go into both map and body as given; the presenter does not
        // compare them or check their format.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("newPassword", newPwd);
        map.put("oldPassword", oldPwd);
        map.put("platform", "ANDROID");

        ResetTxPwdBody body = new ResetTxPwdBody();
        body.setId(id);
        body.setNewPassword(newPwd);
        body.setOldPassword(oldPwd);
        body.setPlatform("ANDROID");


        RetrofitHelper.createBeautyService()
                .updateTxPassword(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseWrap -> {
                    if (baseWrap.getHeader().getErrcode().equals("0000")) {
                        // Reported through onPasswordUpdated, the same callback that setTxPassword
                        // and changeLoginPassword use.
                        view.onPasswordUpdated(baseWrap);
                    }else {
                        view.showMessage(baseWrap.getHeader().getErrmsg());
                    }
                },throwable -> {
                    view.showMessage("访问网络出错");
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void verifySmsCode(String smsCode, String smsType) {
        // The mobile number is read from SpUtil's "account" entry rather than passed in, so the
        // stored account's number is sent with the code.
        final String mobile = SpUtil.getInstance().getString("account");
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("validateCode", smsCode);
        map.put("smsType", smsType);
        map.put("mobile", mobile);

        ValidCode body = new ValidCode();
        body.setMobile(mobile);
        body.setPlatform("ANDROID");
        // Integer.parseInt runs on the calling thread before any request. A non-numeric smsType
        // such as "abc" therefore throws NumberFormatException out of verifySmsCode and nothing is
        // sent. The map keeps smsType as the original string.
        body.setSmsType(Integer.parseInt(smsType));
        body.setValidateCode(smsCode);

        RetrofitHelper
                .createBeautyService()
                .validateSmsCode(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deposits -> {
                    // A verified code is delivered through onSmsCodeVerified.
                    if (deposits.getHeader().getErrcode().equals("0000")) {
                        view.onSmsCodeVerified(deposits);
                    }else{
                        // A rejected code shows the server errmsg through showMessage, not
                        // showSmsError.
                        view.showMessage(deposits.getHeader().getErrmsg());
                    }
                },throwable -> {
                    // A thrown error, including one raised in the success lambda, calls
                    // showSmsError with an empty string rather than showing the network message.
                    view.showSmsError("");
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void setTxPassword(String id, String password) {
        // Sets a TX password without an old one: the map and the TxPasswordBody carry id, password
        // and platform.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("password", password);
        map.put("platform", "ANDROID");

        TxPasswordBody body = new TxPasswordBody();
        body.setId(id);
        body.setPassword(password);
        body.setPlatform("ANDROID");


        RetrofitHelper.createBeautyService()
                .saveTxPassword(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseWrap -> {
                    if (baseWrap.getHeader().getErrcode().equals("0000")) {
                        view.onPasswordUpdated(baseWrap);
                    }else {
                        view.showMessage(baseWrap.getHeader().getErrmsg());
                    }
                },throwable -> {
                    view.showMessage("访问网络出错");
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void changeLoginPassword(String id, String oldPwd, String newPwd) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("newPassword", newPwd);
        map.put("oldPassword", oldPwd);
        map.put("platform", "ANDROID");

        ResetTxPwdBody body = new ResetTxPwdBody();
        body.setId(id);
        body.setNewPassword(newPwd);
        body.setOldPassword(oldPwd);
        body.setPlatform("ANDROID");


        // Success here also goes to onPasswordUpdated, the same as on the TX password paths.
        RetrofitHelper.createBeautyService()
                .updateLoginPassword(CommonUtil.buildSignedParams(map),body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseWrap -> {
                    if (baseWrap.getHeader().getErrcode().equals("0000")) {
                        view.onPasswordUpdated(baseWrap);
                    }else {
                        view.showMessage(baseWrap.getHeader().getErrmsg());
                    }
                },throwable -> {
                    view.showMessage("访问网络出错");
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendSmsCode(String phone, String smsType) {
        // Unlike verifySmsCode, the phone comes from the caller and not from SpUtil, so a code can
        // be sent to a number other than the stored account.
        Map<String, String> map = new HashMap<>();
        map.put("platform", "ANDROID");
        map.put("phone", phone);
        map.put("smsType", smsType);
        // userTable is fixed to MEMBER_INFO in both the map and the SmsBody.
        map.put("userTable", "MEMBER_INFO");

        SmsBody body = new SmsBody(phone, smsType);
        body.setUserTable("MEMBER_INFO");

        RetrofitHelper
                .createBeautyService()
                .sendSms(CommonUtil.buildSignedParams(map), body)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseWrap -> {
                    if (baseWrap.getHeader().getErrcode().equals("0000")) {
                        // Success passes an empty string, and the server's reply text is not
                        // forwarded.
                        view.onSmsSent("");
                    } else {
                        // Both a server rejection and a thrown error go to showSmsError, the first
                        // with errmsg and the second with the fixed SMS failure message.
                        view.showSmsError(baseWrap.getHeader().getErrmsg());
                    }
                }, throwable -> {
                    view.showSmsError("获取验证码失败");
                });
    }
}
