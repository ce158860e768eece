/*
 * Runs the login screen's network calls and turns their JSON replies into stored session state.
 * Each request builds a parameter map that goes through CommonUtil.buildSignedParams, adds a
 * request body, sends both through RetrofitHelper's service, and handles the reply on the main
 * thread, where a header errcode of "0000" means success. On a login success the handler writes
 * the account, token, user id and flags to SpUtil, updates the newest LitePal User row, and then
 * calls a view success callback. Otherwise it passes the header errmsg or a fixed text to an error
 * callback. Third-party login also starts refreshMemberStatus, which may later overwrite the
 * membership flag.
 */
package com.brisaza.zhubaobei.login.presenter;

import android.os.Build;
import android.text.TextUtils;

import com.brisaza.zhubaobei.model.BaseBody;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.LoginParam;
import com.brisaza.zhubaobei.model.Profile;
import com.brisaza.zhubaobei.model.SmsBody;
import com.brisaza.zhubaobei.model.ThirdLoginBody;
import com.brisaza.zhubaobei.model.User;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.LogUtil;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Holds no state besides the view, and each call starts its own request. Overlapping calls are not
 * coordinated, so whichever reply arrives last decides the stored session values.
 */
public class LoginPresenter implements LoginContract.Presenter {
    /**
     * Every reply handler calls back into this view, except the one in refreshMemberStatus.
     */
    private LoginContract.View view;

    /**
     * The view must be non-null. Every request except the membership refresh calls
     * view.bindToLifecycle() when it is built.
     */
    public LoginPresenter(LoginContract.View view) {
        this.view = view;
    }

    /**
     * Asks the server to send an SMS code. The view learns the outcome only through onSmsSent or
     * onSmsError.
     */
    @Override
    public void requestSmsCode(String phone, String smsType) {
        // Phone, SMS type and user table go both into the signed query map and into the SmsBody
        // request body. platform is fixed to "ANDROID" in every map built in this class.
        Map<String, String> params = new HashMap<>();
        params.put("platform", "ANDROID");
        params.put("phone", phone);
        params.put("smsType", smsType);
        params.put("userTable", "MEMBER_INFO");
        SmsBody smsBody = new SmsBody(phone, smsType);
        smsBody.setUserTable("MEMBER_INFO");
        // observeOn comes after subscribeOn, so both consumers run on the main thread and may call
        // the view directly.
        RetrofitHelper.createBeautyService().sendSms(CommonUtil.buildSignedParams(params), smsBody)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<BaseWrap>() {
                            @Override
                            public void accept(@NonNull BaseWrap v) throws Exception {
                                // Any errcode other than "0000" reports the server's errmsg. An
                                // exception thrown inside this consumer, such as from a null
                                // header, is routed by RxJava to the error consumer below, which
                                // shows a fixed message.
                                if (v.getHeader().getErrcode().equals("0000")) {
                                    view.onSmsSent("");
                                } else {
                                    view.onSmsError(v.getHeader().getErrmsg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                view.onSmsError("获取验证码失败");
                            }
                        }
                );
    }

    /**
     * Sends phone, password and validCode as signed query fields and again in a LoginParam body.
     * On success it stores the session and profile before telling the view.
     */
    @Override
    public void loginByPassword(final String phone, final String password, final String validCode) {
        Map<String, String> params = new HashMap<>();
        // Device model, manufacturer and OS release are read once and sent twice: in the signed
        // map and in LoginParam.
        String phoneModel = Build.MODEL;
        String carrier = Build.MANUFACTURER;
        String versionNumber = Build.VERSION.RELEASE;
        params.put("mobile", phone);
        params.put("password", password);
        params.put("userTable", "MEMBER_INFO");
        params.put("valiCode", validCode);
        params.put("platform", "ANDROID");
        params.put("phoneModel", phoneModel);
        params.put("carrier", carrier);
        params.put("versionNumber", versionNumber);
        LoginParam loginParam = new LoginParam(phone, password, "MEMBER_INFO", validCode);
        loginParam.setPhoneModel(phoneModel);
        loginParam.setCarrier(carrier);
        loginParam.setVersionNumber(versionNumber);
        RetrofitHelper.createBeautyService().login(CommonUtil.buildSignedParams(params), loginParam)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseBody>() {
                            @Override
                            public void accept(@NonNull ResponseBody data) throws Exception {
                                // data.string() consumes the body, so the JSON is parsed once and
                                // reused. A JSONException here, for example from a missing header,
                                // body, parent_id, id or token, is caught by RxJava and passed to
                                // the error consumer. Any SpUtil writes made before the throw stay
                                // in place.
                                JSONObject jsonObject = new JSONObject(data.string());
                                // errmsg is read before the errcode test, so a header without
                                // errmsg fails even when errcode is "0000".
                                String error = jsonObject.getJSONObject("header").getString("errmsg");
                                if (jsonObject.getJSONObject("header").getString("errcode").equals("0000")) {
                                    String parentId = jsonObject.getJSONObject("body").getString("parent_id");
                                    // Both an empty parent_id and the literal text "null" are
                                    // stored as "". For example, "null" becomes "", "" stays "",
                                    // and "57" stays "57".
                                    SpUtil.getInstance().putString("PARENT_ID", parentId.isEmpty() ? "" : "null".equals(parentId) ? "" : parentId);
                                    String userId = jsonObject.getJSONObject("body").getString("id");
                                    String birthday = jsonObject.getJSONObject("body").optString("birthday", "");
                                    String sex = jsonObject.getJSONObject("body").optString("sex", "");
                                    String nickName = jsonObject.getJSONObject("body").optString("name", "");
                                    String avatar = jsonObject.getJSONObject("body").optString("photo", "");
                                    // When their keys are absent, collect and closeCollect default
                                    // to "2" and card_level defaults to "1".
                                    String collect = jsonObject.getJSONObject("body").optString("collect", "2");
                                    String closeCollect = jsonObject.getJSONObject("body").optString("closeCollect", "2");

                                    String tx_password = jsonObject.getJSONObject("body").optString("tx_password", "");
                                    String isVip = jsonObject.getJSONObject("body").optString("card_level", "1");

                                    SpUtil.getInstance().putString("account", phone);
                                    SpUtil.getInstance().putString("access_token", jsonObject.getJSONObject("body").getString("token"));
                                    SpUtil.getInstance().putString("user_id", userId);
                                    // has_txpwd is true only for a non-empty tx_password. An
                                    // absent key defaults to "" and stores false.
                                    SpUtil.getInstance().putBoolean("has_txpwd", !TextUtils.isEmpty(tx_password));
                                    SpUtil.getInstance().putString("card_level", isVip);
                                    // Any card_level other than "1" counts as a member: "1" or a
                                    // missing value gives false, and "3" gives true.
                                    boolean areTheyMembers = !isVip.equals("1");
                                    SpUtil.getInstance().putBoolean("are_they_members", areTheyMembers);
                                    SpUtil.getInstance().putString("collect", collect);
                                    SpUtil.getInstance().putString("close_collect", closeCollect);
                                    // findLast returns the newest User row, so repeated logins
                                    // update one record, and a new row is made only when none
                                    // exists. Empty profile fields are stored as "" rather than
                                    // null.
                                    User user = DataSupport.findLast(User.class);
                                    if (null == user) {
                                        user = new User();
                                    }
                                    user.setUserId(userId);
                                    user.setAvatar(TextUtils.isEmpty(avatar) ? "" : avatar);
                                    user.setSex(TextUtils.isEmpty(sex) ? "" : sex);
                                    user.setBirthday(TextUtils.isEmpty(birthday) ? "" : birthday);
                                    user.setNickName(TextUtils.isEmpty(nickName) ? "" : nickName);
                                    user.setPhone(phone);
                                    user.save();
                                    // onLoginSuccess is reached only after every store above has
                                    // run without throwing.
                                    view.onLoginSuccess("登录成功");
                                } else {
                                    view.onLoginError(error);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // The exception's own message is passed on, so the text shown
                                // comes from the network or JSON layer rather than a fixed string.
                                view.onLoginError(throwable.getMessage());
                            }
                        }
                );


    }

    /**
     * Registers with the caller's params and LoginParam. Only if registration returns "0000" does
     * it log in with the same LoginParam, and both steps feed the single success and error path
     * below.
     */
    @Override
    public void login(Map<String, String> params, final LoginParam loginParam) {
        RetrofitHelper.createBeautyService().register(CommonUtil.buildSignedParams(params), loginParam)
                .compose(view.bindToLifecycle())
                .flatMap(
                        new Function<ResponseBody, ObservableSource<ResponseBody>>() {
                            @Override
                            public ObservableSource<ResponseBody> apply(@NonNull ResponseBody response) throws Exception {
                                // The registration reply is parsed here. A parse failure skips the
                                // login call and reaches the error consumer, which shows a fixed
                                // message.
                                JSONObject jsonObject = new JSONObject(response.string());
                                if (jsonObject.getJSONObject("header").getString("errcode").equals("0000")) {
                                    // This local map shadows the params argument. It holds only
                                    // mobile, password, user table, an empty valiCode and the
                                    // platform, without the device fields that loginByPassword
                                    // sends.
                                    Map<String, String> params = new HashMap<>();
                                    params.put("mobile", loginParam.getMobile());
                                    params.put("password", loginParam.getPassword());
                                    params.put("userTable", "MEMBER_INFO");
                                    params.put("valiCode", "");
                                    params.put("platform", "ANDROID");
                                    return RetrofitHelper.createBeautyService().login(CommonUtil.buildSignedParams(params), loginParam);
                                } else {
                                    // A failed registration is rewrapped as a ResponseBody holding
                                    // the same JSON. The subscriber then sees a non-"0000" errcode
                                    // and reports the registration errmsg through onLoginError.
                                    return Observable.just(ResponseBody.create(null, jsonObject.toString()));
                                }
                            }
                        }
                )
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseBody>() {
                            @Override
                            public void accept(@NonNull ResponseBody data) throws Exception {
                                JSONObject jsonObject = new JSONObject(data.string());
                                String error = jsonObject.getJSONObject("header").getString("errmsg");
                                if (jsonObject.getJSONObject("header").getString("errcode").equals("0000")) {
                                    // This path also sets is_login to true, but it does not store
                                    // PARENT_ID, card_level, collect or the User phone the way the
                                    // other login paths do.
                                    String userId = jsonObject.getJSONObject("body").getString("id");
                                    String birthday = jsonObject.getJSONObject("body").optString("birthday", "");
                                    String sex = jsonObject.getJSONObject("body").optString("sex", "");
                                    String avatar = jsonObject.getJSONObject("body").optString("photo", "");
                                    String nickName = jsonObject.getJSONObject("body").optString("name", "");
                                    // tx_password is read with getString, so a reply without that
                                    // key goes to the error consumer. has_txpwd is false only when
                                    // the value is the text "null".
                                    String txPassword = jsonObject.getJSONObject("body").getString("tx_password");
                                    SpUtil.getInstance().putString("account", loginParam.getMobile());
                                    SpUtil.getInstance().putString("access_token", jsonObject.getJSONObject("body").getString("token"));
                                    SpUtil.getInstance().putString("user_id", userId);
                                    SpUtil.getInstance().putBoolean("is_login", true);
                                    SpUtil.getInstance().putBoolean("has_txpwd", !txPassword.equals("null"));
                                    User user = DataSupport.findLast(User.class);
                                    if (null == user) {
                                        user = new User();
                                    }
                                    user.setUserId(userId);
                                    user.setAvatar(TextUtils.isEmpty(avatar) ? "" : avatar);
                                    user.setSex(TextUtils.isEmpty(sex) ? "" : sex);
                                    user.setNickName(TextUtils.isEmpty(nickName) ? "" : nickName);
                                    user.setBirthday(TextUtils.isEmpty(birthday) ? "" : birthday);
                                    user.save();
                                    view.onLoginSuccess("登录成功");
                                } else {
                                    view.onLoginError(error);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Failures from either request, or from parsing either reply, all
                                // show this one fixed text.
                                view.onLoginError("登录失败");
                            }
                        }
                );
    }

    /**
     * 第三方登录
     * @param thirdBody ThirdBody
     */
    @Override
    public void thirdLogin(final ThirdLoginBody thirdBody) {
        // The map mirrors every ThirdLoginBody field that is also sent as the request body,
        // including the profile and device fields supplied by the caller.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", thirdBody.getMobile());
        params.put("uid", thirdBody.getUid());
        params.put("userTable", "MEMBER_INFO");
        params.put("valiCode", thirdBody.getValiCode());
        params.put("platform", "ANDROID");
        params.put("accountType", thirdBody.getAccountType());
        params.put("gender", thirdBody.getGender());
        params.put("iconurl", thirdBody.getIconurl());
        params.put("name", thirdBody.getName());
        params.put("phoneModel", thirdBody.getPhoneModel());
        params.put("carrier", thirdBody.getCarrier());
        params.put("versionNumber", thirdBody.getVersionNumber());

        RetrofitHelper.createBeautyService().thirdPartyLogin(CommonUtil.buildSignedParams(params), thirdBody)
                .compose(view.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseBody>() {
                            @Override
                            public void accept(@NonNull ResponseBody data) throws Exception {
                                JSONObject jsonObject = new JSONObject(data.string());
                                String error = jsonObject.getJSONObject("header").getString("errmsg");
                                // Only the header is logged; the body carries the access token.
                                LogUtil.logDebug(jsonObject.getJSONObject("header").toString());
                                if (jsonObject.getJSONObject("header").getString("errcode").equals("0000")) {
                                    // A "0000" reply whose body mobile is the literal text "null"
                                    // stores nothing and goes to onThirdLoginError with the header
                                    // errmsg. A body with no mobile key throws and reaches the
                                    // error consumer.
                                    if (!jsonObject.getJSONObject("body").getString("mobile").equals("null")) {
                                        String parentId = jsonObject.getJSONObject("body").getString("parent_id");
                                        SpUtil.getInstance().putString("PARENT_ID", parentId.isEmpty() ? "" : "null".equals(parentId) ? "" : parentId);
                                        String userId = jsonObject.getJSONObject("body").getString("id");
                                        String birthday = jsonObject.getJSONObject("body").optString("birthday", "");
                                        String sex = jsonObject.getJSONObject("body").optString("sex", "");
                                        String nickName = jsonObject.getJSONObject("body").optString("name", "");
                                        String txPassword = jsonObject.getJSONObject("body").getString("tx_password");
                                        String isVip = jsonObject.getJSONObject("body").optString("card_level", "1");
                                        String collect = jsonObject.getJSONObject("body").optString("collect", "2");
                                        String closeCollect = jsonObject.getJSONObject("body").optString("closeCollect", "2");
                                        String avatar = jsonObject.getJSONObject("body").optString("photo", "");
                                        // account is taken from the reply's mobile, while the User
                                        // row below takes its phone from thirdBody.
                                        SpUtil.getInstance().putString("account", jsonObject.getJSONObject("body").getString("mobile"));
                                        SpUtil.getInstance().putString("access_token", jsonObject.getJSONObject("body").getString("token"));
                                        SpUtil.getInstance().putString("user_id", userId);
                                        // This call comes after user_id is stored, because
                                        // refreshMemberStatus builds its body from the "user_id"
                                        // entry. are_they_members is first set from card_level in
                                        // the login response. If the refresh fails, that value is
                                        // kept.
                                        SpUtil.getInstance().putBoolean("are_they_members", !isVip.equals("1"));
                                        // The refresh runs asynchronously, so the lines below
                                        // continue and onThirdLoginSuccess fires before its reply
                                        // arrives. A successful refresh then replaces the
                                        // are_they_members value written just above.
                                        refreshMemberStatus(userId);
                                        SpUtil.getInstance().putBoolean("has_txpwd", !txPassword.equals("null"));
                                        SpUtil.getInstance().putString("card_level", isVip);
                                        SpUtil.getInstance().putString("collect", collect);
                                        SpUtil.getInstance().putString("close_collect", closeCollect);
                                        // Same single-row update as in loginByPassword, with empty
                                        // fields stored as "".
                                        User user = DataSupport.findLast(User.class);
                                        if (null == user) {
                                            user = new User();
                                        }
                                        user.setUserId(userId);
                                        user.setAvatar(TextUtils.isEmpty(avatar) ? "" : avatar);
                                        user.setSex(TextUtils.isEmpty(sex) ? "" : sex);
                                        user.setBirthday(TextUtils.isEmpty(birthday) ? "" : birthday);
                                        user.setNickName(TextUtils.isEmpty(nickName) ? "" : nickName);
                                        user.setPhone(thirdBody.getMobile());
                                        user.save();
                                        view.onThirdLoginSuccess("登录成功");
                                    } else {
                                        view.onThirdLoginError(error);
                                    }
                                } else {
                                    // A non-"0000" errcode is passed to onLoginError with the
                                    // server's errmsg.
                                    view.onLoginError(error);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Transport failures and any exception thrown in the success
                                // consumer share one fixed message.
                                view.onThirdLoginError("登录失败");
                            }
                        }
                );
    }

    /**
     * 刷新是否为会员
     *
     * @param memberId 用户id
     */
    public void refreshMemberStatus(String memberId) {
        // This request is not bound to view.bindToLifecycle() and never calls the view. Its only
        // effect is to update are_they_members.
        Map<String, String> params = new HashMap<>();
        // memberId goes into the signed map, while the request body uses the stored user_id. When
        // called from thirdLogin, both carry the same id, because user_id is written just before
        // the call.
        params.put("memberId", memberId);
        params.put("platform", "ANDROID");
        BaseBody baseBody = new BaseBody(SpUtil.getInstance().getString("user_id"));
        RetrofitHelper.createBeautyService().getProfile(CommonUtil.buildSignedParams(params), baseBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<Profile>() {
                            @Override
                            public void accept(@NonNull Profile profile) throws Exception {
                                // Only a "0000" reply changes the flag, using the same rule as
                                // login: card_level "1" gives false and anything else gives true.
                                // Other errcodes leave the stored value untouched.
                                if (profile.getHeader().getErrcode().equals("0000")) {
                                    boolean areTheyMembers = !profile.getBody().getCard_level().equals("1");
                                    SpUtil.getInstance().putBoolean("are_they_members", areTheyMembers);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // Supplying an error consumer, even an empty one, keeps a failed
                            // refresh away from RxJava's global error handler.
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Failures of the membership refresh are ignored.
                            }
                        }
                );
    }
}
