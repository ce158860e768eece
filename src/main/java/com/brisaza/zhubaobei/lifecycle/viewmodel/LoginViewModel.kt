/*
 * Runs phone login, third-party login, SMS code requests and a membership check against the remote
 * service, and publishes each outcome through LiveData. Every request puts its fields into a
 * string map, which CommonUtil.buildSignedParams signs, and sends that with a body holding the
 * same values. Each runs on the IO scheduler and delivers on the main thread. A successful login
 * or thirdLogin parses the raw JSON, stores the token, user id, parent id and flags in SpUtil, and
 * overwrites the last User row in the LitePal database. thirdLogin also triggers getProfile, which
 * later rewrites the are_they_members flag from the profile's card_level.
 */
package com.brisaza.zhubaobei.lifecycle.viewmodel

import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brisaza.zhubaobei.model.BaseBody
import com.brisaza.zhubaobei.model.LoginParam
import com.brisaza.zhubaobei.model.SmsBody
import com.brisaza.zhubaobei.model.ThirdLoginBody
import com.brisaza.zhubaobei.model.User
import com.brisaza.zhubaobei.model.result.LoginBean
import com.brisaza.zhubaobei.utils.CommonUtil
import com.brisaza.zhubaobei.utils.LogUtil
import com.brisaza.zhubaobei.utils.SpUtil
import com.brisaza.zhubaobei.utils.network.RetrofitHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.litepal.crud.DataSupport
import java.util.HashMap

class LoginViewModel : ViewModel() {
    var thirdLoginResult = MutableLiveData<LoginBean>()
    var loginResult = MutableLiveData<LoginBean>()
    /**
     * first is whether the server accepted the request; second is empty on success, otherwise the
     * server's errmsg or a fixed message on network failure.
     */
    var smsCodeResult = MutableLiveData<Pair<Boolean, String>>()


    /**
     * The signed map and the LoginParam body carry the same values, so the signature covers what
     * is actually sent.
     */
    fun login(account: String, password: String, valiCode: String) {
        val signParams = HashMap<String, String>()
        // Device model, manufacturer and OS release are read here rather than passed in, unlike
        // thirdLogin.
        val phoneModel = Build.MODEL
        val carrier = Build.MANUFACTURER
        val versionNumber = Build.VERSION.RELEASE

        signParams["mobile"] = account
        signParams["password"] = password
        signParams["userTable"] = "MEMBER_INFO"
        signParams["valiCode"] = valiCode
        signParams["platform"] = "ANDROID"
        signParams["phoneModel"] = phoneModel
        signParams["carrier"] = carrier
        signParams["versionNumber"] = versionNumber

        val loginParam = LoginParam(account, password, "MEMBER_INFO", valiCode)
        loginParam.phoneModel = phoneModel
        loginParam.carrier = carrier
        loginParam.versionNumber = versionNumber

        RetrofitHelper.createBeautyService().login(CommonUtil.buildSignedParams(signParams), loginParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The body is parsed by hand. A missing header, id or token makes
                    // getString/getJSONObject throw. RxJava's lambda observer sends that to the
                    // error consumer, which posts a failure with the exception message.
                    val jsonResult = it.string()
                    val jsonObject = JSONObject(jsonResult)
                    val msg = jsonObject.getJSONObject("header").getString("errmsg")
                    // Only errcode "0000" counts as success; any other code shows the header's
                    // errmsg.
                    val isSuccess: Boolean = jsonObject.getJSONObject("header").getString("errcode") == "0000"
                    if (isSuccess) {
                        // optString gives "" when parent_id is absent and the text "null" when it
                        // is JSON null. Both are normalised to "", e.g. {"parent_id":null} →
                        // "null" → "".
                        var parentId = jsonObject.getJSONObject("body").optString("parent_id", "")
                        parentId = if (parentId.isNotEmpty() && parentId != "null") parentId else ""
                        SpUtil.getInstance().putString("PARENT_ID", parentId)
                        Log.i("PARENT_ID", SpUtil.getInstance().getString("PARENT_ID", ""))
                        //保存account和token以及user_id
                        val userId = jsonObject.getJSONObject("body").getString("id")
                        val birthday = jsonObject.getJSONObject("body").optString("birthday", "")
                        val sex = jsonObject.getJSONObject("body").optString("sex", "")
                        val name = jsonObject.getJSONObject("body").optString("name", "")
                        val photo = jsonObject.getJSONObject("body").optString("photo", "")
                        val txPwd = jsonObject.getJSONObject("body").optString("tx_password", "")
                        // A missing card_level defaults to "1". Any other value, e.g. "2", sets
                        // are_they_members to true.
                        val cardLevel = jsonObject.getJSONObject("body").optString("card_level", "1")
                        SpUtil.getInstance().putString("account", account)
                        SpUtil.getInstance().putString("password", password)
                        SpUtil.getInstance().putString("access_token", jsonObject.getJSONObject("body").getString("token"))
                        SpUtil.getInstance().putString("user_id", userId)
                        //判断有没有交易密码
                        SpUtil.getInstance().putBoolean("has_txpwd", !TextUtils.isEmpty(txPwd) && txPwd != "null")
                        SpUtil.getInstance().putString("card_level", cardLevel)
                        val areTheyMembers = cardLevel != "1"
                        SpUtil.getInstance().putBoolean("are_they_members", areTheyMembers)
                        //保存到数据库
                        val user = DataSupport.findLast(User::class.java) ?: User()
                        user.userId = userId
                        user.avatar = if (TextUtils.isEmpty(photo)) "" else photo
                        user.sex = if (TextUtils.isEmpty(sex)) "" else sex
                        user.birthday = if (TextUtils.isEmpty(birthday)) "" else birthday
                        user.nickName = if (TextUtils.isEmpty(name)) "" else name
                        user.phone = account
                        user.save()

                        // The third argument tells the observer whether a parent id was stored.
                        // Since parentId is already normalised, it is true only when the value is
                        // non-empty.
                        loginResult.value = LoginBean(true, "登录成功", parentId.isNotEmpty() && parentId != "null")
                    } else {
                        loginResult.value = LoginBean(false, msg)
                    }

                }, { loginResult.value = LoginBean(false, it.message ?: "登录失败") })

    }

    /**
     * The signed map carries the given id, but the body reads user_id from SpUtil. When called
     * from thirdLogin, user_id has just been set to that id, so both match.
     */
    fun getProfile(id: String) {
        val signParam = HashMap<String, String>()
        signParam["memberId"] = id
        signParam["platform"] = "ANDROID"
        val body = BaseBody(SpUtil.getInstance().getString("user_id"))
        RetrofitHelper.createBeautyService().getProfile(CommonUtil.buildSignedParams(signParam), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a "0000" response changes the flag. Other codes and network errors are
                    // ignored and leave the previous are_they_members value.
                    if (it.header.errcode == "0000") {
                        val profile = it.body
                        // card_level "1" means non-member; any other value means member.
                        val areTheyMembers = profile.card_level != "1"
                        SpUtil.getInstance().putBoolean("are_they_members", areTheyMembers)
                    }
                }, {  })
    }

    /**
     * smsType is passed through unchanged in both the signed map and the SmsBody.
     */
    fun sendSmsCode(phoneNum: String, smsType: String) {
        val signParams = HashMap<String, String>()
        signParams["platform"] = "ANDROID"
        signParams["phone"] = phoneNum
        signParams["smsType"] = smsType
        signParams["userTable"] = "MEMBER_INFO"
        val body = SmsBody(phoneNum, smsType)
        body.userTable = "MEMBER_INFO"
        RetrofitHelper.createBeautyService().sendSms(CommonUtil.buildSignedParams(signParams), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.header.errcode == "0000") {
                        smsCodeResult.value = Pair(true, "")
                    } else {
                        smsCodeResult.value = Pair(false, it.header.errmsg)
                    }
                }, {
                    // Network or parsing errors report a fixed message instead of the exception
                    // text.
                    smsCodeResult.value = Pair(false, "获取验证码失败")
                })
    }

    /**
     * Null fields of the body become "" in the signed map, while the body itself is sent with
     * those fields as they are.
     */
    fun thirdLogin(thirdLoginBody: ThirdLoginBody) {
        val signParams = HashMap<String, String>()
        signParams["mobile"] = thirdLoginBody.mobile?:""
        signParams["uid"] = thirdLoginBody.uid?:""
        signParams["userTable"] = "MEMBER_INFO"
        signParams["valiCode"] = thirdLoginBody.valiCode?:""
        signParams["platform"] = "ANDROID"
        signParams["accountType"] = thirdLoginBody.accountType?:""
        signParams["gender"] = thirdLoginBody.gender?:""
        signParams["iconurl"] = thirdLoginBody.iconurl?:""
        signParams["name"] = thirdLoginBody.name?:""
        signParams["phoneModel"] = thirdLoginBody.phoneModel?:""
        signParams["carrier"] = thirdLoginBody.carrier?:""
        signParams["versionNumber"] = thirdLoginBody.versionNumber?:""

        RetrofitHelper.createBeautyService().thirdPartyLogin(CommonUtil.buildSignedParams(signParams), thirdLoginBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val jsonResult = it.string()
                    val jsonObject = JSONObject(jsonResult)
                    val msg = jsonObject.getJSONObject("header").getString("errmsg")
                    LogUtil.logDebug(jsonObject.getJSONObject("header").toString())
                    val isSuccess = jsonObject.getJSONObject("header").getString("errcode") == "0000"
                    if (isSuccess) {
                        // A mobile of literal "null" means the third-party account has no bound
                        // phone. That is posted to thirdLoginResult as a failure with the header's
                        // errmsg.
                        if (jsonObject.getJSONObject("body").getString("mobile") != "null") {
                            // Unlike login, parent_id and tx_password use getString here, so a
                            // missing key throws and ends in the error consumer's fixed "登录失败"
                            // result.
                            var parentId = jsonObject.getJSONObject("body").getString("parent_id")
                            parentId = if (parentId.isNotEmpty() && parentId != "null") parentId else ""
                            SpUtil.getInstance().putString("PARENT_ID", parentId)
                            Log.i("PARENT_ID", SpUtil.getInstance().getString("PARENT_ID", ""))
                            //保存account和token以及user_id
                            val userId = jsonObject.getJSONObject("body").getString("id")
                            val birthday = jsonObject.getJSONObject("body").optString("birthday", "")
                            val sex = jsonObject.getJSONObject("body").optString("sex", "")
                            val name = jsonObject.getJSONObject("body").optString("name", "")
                            val txPwd = jsonObject.getJSONObject("body").getString("tx_password")
                            val photo = jsonObject.getJSONObject("body").optString("photo", "")
                            // The account is taken from the response's mobile, and no password is
                            // stored for this path.
                            SpUtil.getInstance().putString("account", jsonObject.getJSONObject("body").getString("mobile"))
                            SpUtil.getInstance().putString("access_token", jsonObject.getJSONObject("body").getString("token"))
                            SpUtil.getInstance().putString("user_id", userId)
                            // getProfile is asynchronous, so are_they_members may be updated after
                            // thirdLoginResult has already been posted.
                            getProfile(userId)
                            //判断有没有交易密码
                            SpUtil.getInstance().putBoolean("has_txpwd", txPwd != "null")
                            //保存到数据库
                            val user = DataSupport.findLast(User::class.java) ?: User()
                            user.userId = userId
                            user.avatar = if (TextUtils.isEmpty(photo)) "" else photo
                            user.sex = if (TextUtils.isEmpty(sex)) "" else sex
                            user.birthday = if (TextUtils.isEmpty(birthday)) "" else birthday
                            user.nickName = if (TextUtils.isEmpty(name)) "" else name
                            // The phone comes from the request body, not from the response's
                            // mobile.
                            user.phone = thirdLoginBody.mobile
                            user.save()
                            thirdLoginResult.value = LoginBean(true, "登录成功", parentId.isNotEmpty() && parentId != "null")
                        } else {
                            thirdLoginResult.value = LoginBean(false, msg)
                        }
                    } else {
                        loginResult.value = LoginBean(false, msg)
                    }

                }, { thirdLoginResult.value = LoginBean(false, "登录失败") })
    }
}
