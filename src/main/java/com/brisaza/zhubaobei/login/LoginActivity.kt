/*
 * Runs phone-number login with an SMS code, and login through a third-party platform via
 * UMShareAPI, then hands off to the main, invite or bind-phone screen. Clicks and text watchers
 * start requests on LoginViewModel, and its three LiveData results come back to the observers
 * registered in initView. progressDialog is shown before each request and dismissed on every
 * result, cancel or error path. The auth listener stores the platform profile in fields that
 * openBindPhone later reads. On success a sticky "rx_login" event is posted on RxBus, and the
 * subscription made in onStart finishes this activity when it receives that event.
 */
package com.brisaza.zhubaobei.login

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.jpush.android.api.JPushInterface
import com.brisaza.zhubaobei.MainActivity
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.lifecycle.viewmodel.LoginViewModel
import com.brisaza.zhubaobei.model.ThirdLoginBody
import com.brisaza.zhubaobei.model.result.LoginBean
import com.brisaza.zhubaobei.utils.CommonUtil
import com.brisaza.zhubaobei.utils.InputMethodUtils
import com.brisaza.zhubaobei.utils.RxBus
import com.brisaza.zhubaobei.utils.SpUtil
import com.brisaza.zhubaobei.utils.ToastUtil
import com.brisaza.zhubaobei.utils.multiactiontextview.InputObject
import com.brisaza.zhubaobei.utils.multiactiontextview.MultiActionTextView
import com.brisaza.zhubaobei.utils.multiactiontextview.MultiActionTextviewClickListener
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_login.*
import java.util.concurrent.TimeUnit

/**
 *  验证码登录
 */
class LoginActivity : RxBaseActivity(), View.OnClickListener {

    /**
     * Set true when the SMS countdown starts and back to false when it completes.
     */
    private var smsCounting = false
    /**
     * Kept so onDestroy can dispose the interval, which stops it from writing to the button after
     * the activity is gone.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * Created in initView, so every !! use below relies on initView having run before any click or
     * callback.
     */
    private var progressDialog: ProgressDialog? = null
    private var shareApi: UMShareAPI? = null
    /**
     * This field and the four below are written in umAuthListener.onComplete and passed unchanged
     * to BindPhoneActivity by openBindPhone.
     */
    private var accountType: String? = null
    private var userName: String? = null
    private var iconUrl: String? = null
    private var userId: String? = null
    private var gender: String? = null

    /**
     * The ViewModel is built directly by the application factory the first time loginViewModel is
     * read.
     */
    private val loginViewModelLazy = lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LoginViewModel::class.java)
    }

    /**
     * Used both for the first button label and as the number of ticks the interval emits.
     */
    private val countdownSeconds = 60

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    /**
     * 第三方授权回调
     */
    private val umAuthListener = object : UMAuthListener {
        // Each value is read from the SDK's map by key, and a missing key leaves the field null.
        // Any platform other than WEIXIN or SINA is given the QQ account type. The server's answer
        // arrives later through thirdLoginResult.
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            userId = data["uid"]
            userName = data["name"]
            gender = data["gender"]
            iconUrl = data["iconurl"]
            if (platform == SHARE_MEDIA.WEIXIN) {
                accountType = "wx_account"
            } else if (platform == SHARE_MEDIA.SINA) {
                accountType = "wb_account"
            } else {
                accountType = "qq_account"
            }
            // The request is built from the account type and uid, plus the device model,
            // manufacturer and OS release set below.
            val thirdLoginBody = ThirdLoginBody(accountType, userId, "MEMBER_INFO")
            //手机的版本
            thirdLoginBody.phoneModel = Build.MODEL
            thirdLoginBody.carrier = Build.MANUFACTURER
            thirdLoginBody.versionNumber = Build.VERSION.RELEASE
            loginViewModel.thirdLogin(thirdLoginBody)
        }

        // Cancelling or failing authorization only closes the dialog; no message is shown.
        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            progressDialog!!.dismiss()
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            progressDialog!!.dismiss()
        }

        override fun onStart(platform: SHARE_MEDIA) {
        }

    }

    /**
     * 打开绑定手机界面
     */
    fun openBindPhone(msg: String) {
        // Called when thirdLoginResult reports failure, and msg is not used. The bind screen is
        // opened on top of this one, which stays open, and the profile goes in under the keys
        // "name", "uid", "gender", "iconurl" and "accountType".
        progressDialog!!.dismiss()
        val intentToBindPhone = Intent(this, BindPhoneActivity::class.java)
        intentToBindPhone.putExtra("name", userName)
        intentToBindPhone.putExtra("uid", userId)
        intentToBindPhone.putExtra("gender", gender)
        intentToBindPhone.putExtra("iconurl", iconUrl)
        intentToBindPhone.putExtra("accountType", accountType)

        startActivity(intentToBindPhone)
    }

    /**
     * 第三方平台登录回调函数
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding the result lets the UMShareAPI SDK finish the platform's authorization screen
        // and report back through umAuthListener.
        super.onActivityResult(requestCode, resultCode, data)
        /**将结果交给友盟SDK处理**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        // textView_protocol_desc is registered as a click target but falls into else here; clicks
        // on its protocol links are handled by MyMultiActionClickListener.
        when (v.id) {
            //跳过
            R.id.materialButton_skip -> {
                finish()
            }
            //获取短信验证码
            R.id.materialButton_sms_login -> {
                //获取手机号
                val phoneStr = textInputEditText_phone.text.toString().trim()
                // Accepts exactly 11 characters whose first is "1": "1" followed by ten digits
                // passes, while ten digits, or any number starting with "2", shows the toast.
                if (phoneStr.length == 11 && phoneStr.substring(0, 1) == "1") {
                    // The outcome comes back through smsCodeResult, which starts the countdown
                    // only on success.
                    loginViewModel.sendSmsCode(phoneStr, "1")
                    // Focus moves to the code field at once, without waiting for the SMS result.
                    verificationCodeEditText_login.requestFocus()
                } else {
                    ToastUtil.showLong("请输入正确的手机号")
                }
            }
            //登录
            R.id.materialButton_login -> {
                submitLogin()
            }
            //微信登陆
            R.id.imageView_wx_login -> {
                loginWithWeixin()
            }
            //qq登录
            R.id.imageView_qq_login -> {
                loginWithQq()
            }
            //微博登录
            R.id.imageView_wb_login -> {
                loginWithSina()
            }
            //清除手机号码
            R.id.imageView_clear_phone -> {
                // Clearing the text fires the phone TextWatcher, which hides this clear button
                // again.
                textInputEditText_phone.setText("")
            }
            else -> {
            }
        }
    }

    override fun initView() {
        val decorView = window.decorView
        // The flag is assigned rather than OR-ed, so it replaces any other systemUiVisibility
        // flags set on the decor view.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        bindClickListeners()
        // 友盟授权
        shareApi = UMShareAPI.get(this)
        progressDialog = ProgressDialog(this, AlertDialog.THEME_HOLO_DARK)
        // 用户协议隐私协议TextView多击事件
        val multiActionTextView = MultiActionTextView()
        val clickListener = MyMultiActionClickListener(this)
        val userProtocolStr = SpannableStringBuilder()
        val stringArray = arrayOf("登录代表同意", "《用户注册协议》", "及", "《隐私协议》")
        for (string: String in stringArray) {
            userProtocolStr.append(string)
        }
        // The spans follow one another: the pieces have 6, 8, 1 and 6 characters, giving start/end
        // pairs 0–6, 6–14, 14–15 and 15–21 over the 21-character text.
        var inputObjectStart = 0
        var inputObjectEnd = stringArray[0].length
        for ((index, string) in stringArray.withIndex()) {
            if (index > 0) {
                inputObjectStart = inputObjectEnd
                inputObjectEnd += string.length
            }
            val userProtocolObject = InputObject()
            userProtocolObject.start = inputObjectStart
            userProtocolObject.end = inputObjectEnd
            userProtocolObject.text = userProtocolStr
            userProtocolObject.listener = clickListener
            userProtocolObject.flags = index
            // Only pieces 1 and 3 are links. flags carries the index so the listener can tell
            // which protocol was tapped.
            if (index == 1 || index == 3) {
                multiActionTextView.addActionOnTextViewWithLink(userProtocolObject, index)
            } else {
                multiActionTextView.addActionOnTextViewWithoutLink(userProtocolObject, index)
            }
        }
        multiActionTextView.setupTextView(
                textView_protocol_desc,
                userProtocolStr,
                ContextCompat.getColor(this, R.color.text_gray),
                ContextCompat.getColor(this, R.color.text_gray)
        )
        // The login button is enabled only while the protocol box is checked. The auto-submit path
        // checks the box itself because it bypasses the button.
        checkbox_protocol.setOnCheckedChangeListener { buttonView, isChecked ->
            materialButton_login.isEnabled = isChecked
        }
        // A successful code login goes to handleLoginResult, and a failure shows the server's msg
        // and closes the dialog.
        loginViewModel.loginResult.observe(this,
                Observer<LoginBean> {
                    if (it.success) {
                        handleLoginResult(it.msg, it.hasInvite)
                    } else {
                        showErrorAndDismiss(it.msg)
                    }
                }
        )
        // A failed third-party login does not show an error. It sends the user to bind a phone,
        // using the profile kept from onComplete.
        loginViewModel.thirdLoginResult.observe(this,
                Observer<LoginBean> {
                    if (it.success) {
                        handleLoginSuccess(it.msg, it.hasInvite)
                    } else {
                        openBindPhone(it.msg)
                    }
                }
        )
        loginViewModel.smsCodeResult.observe(this,
                Observer {
                    // first is the success flag and second the message. The timeout toast ignores
                    // the message and always shows its own fixed text.
                    if (it.first)
                        startSmsCountdown(it.second)
                    else
                        showNetworkTimeoutToast(it.second)
                })
        /* 有输入时显示清除手机号按钮 */
        val phoneTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The clear button is shown only while the phone field holds at least one
                // character.
                if (textInputEditText_phone.text!!.isNotEmpty()) {
                    imageView_clear_phone.visibility = View.VISIBLE
                } else {
                    imageView_clear_phone.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        }
        textInputEditText_phone.addTextChangedListener(phoneTextWatcher)
        /**  自动验证  */
        verificationCodeEditText_login.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val phoneStr = textInputEditText_phone.text.toString().trim()
                if (phoneStr.length == 11 && phoneStr.substring(0, 1) == "1") {
                    // Login submits automatically once the code is exactly 4 characters and the
                    // phone passes the same check. This path does not go through
                    // materialButton_login, so it checks the protocol checkbox itself.
                    if (verificationCodeEditText_login.text.toString().length == 4 && checkbox_protocol.isChecked) {
                        submitLogin()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * The same activity handles all eight views, and onClick tells them apart by id.
     */
    private fun bindClickListeners() {
        materialButton_login.setOnClickListener(this)
        materialButton_sms_login.setOnClickListener(this)
        imageView_wx_login.setOnClickListener(this)
        imageView_qq_login.setOnClickListener(this)
        imageView_wb_login.setOnClickListener(this)
        textView_protocol_desc.setOnClickListener(this)
        materialButton_skip.setOnClickListener(this)
        imageView_clear_phone.setOnClickListener(this)
    }

    /**
     * 第三方登录成功,跳转到主页面
     */
    fun handleLoginSuccess(msg: String, hasInvite: Boolean) {
        // Differs from handleLoginResult by also starting MainActivity and using a fade
        // transition.
        progressDialog!!.dismiss()
        if (hasInvite) {
            //若本地JPush开，同步一下服务器
            if (SpUtil.getInstance().getBoolean("JPush" + SpUtil.getInstance().getString("user_id"), true)) {
                JPushInterface.resumePush(applicationContext)
            } else {
                JPushInterface.stopPush(applicationContext)
            }
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            // Both success handlers post this event, and the onStart subscription answers it by
            // finishing the activity.
            RxBus.getInstance().postStickyDefault("rx_login")
            SpUtil.getInstance().putBoolean("is_login", true)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            // Without an invite, InviteActivity opens on top, this activity is not finished, and
            // is_login is not set.
            val intent = Intent(this, InviteActivity::class.java)
            startActivity(intent)
        }
    }

    private fun showNetworkTimeoutToast(message: String) {
        ToastUtil.showLong("网络延时，请稍后再试")
    }

    private fun startSmsCountdown(message: String) {
        // The label starts at the full count, 60, and the interval ticks below then take over.
        materialButton_sms_login.text = String.format(getString(R.string.sms_get_with_seconds), countdownSeconds)
        materialButton_sms_login.isEnabled = false
        smsCounting = true
        startCountdown()
    }

    private fun startCountdown() {
        // intervalRange emits 0 through 59, the first after one second. The label shows 60 - t -
        // 1, so it reads 59 down to 0, and on completion the button is re-enabled and its text
        // restored.
        countdownDisposable = Flowable.intervalRange(0, countdownSeconds.toLong(), 1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { t: Long ->
                    materialButton_sms_login.text = String.format(getString(R.string.sms_get_with_seconds), (countdownSeconds - t - 1))
                }
                .doOnComplete {
                    materialButton_sms_login.isEnabled = true
                    smsCounting = false
                    materialButton_sms_login.setText(R.string.sms_get)
                }.subscribe()
    }

    override fun onDestroy() {
        // Disposing before super stops any pending ticks from reaching the destroyed views.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The subscription is tied to this activity and runs its callback on the main thread. Only
        // the exact string "rx_login" finishes the activity.
        RxBus.getInstance().subscribeSticky(this, AndroidSchedulers.mainThread(), object : RxBus.Callback<String>() {
            override fun onEvent(t: String?) {
                if (t != null && t == "rx_login") {
                    finish()
                }
            }
        })
    }

    /**
     * A nested class, not an inner one, so it holds only the Context it is given rather than the
     * activity instance itself.
     */
    class MyMultiActionClickListener(private val context: Context) : MultiActionTextviewClickListener {

        override fun onActionClick(inputObject: InputObject, clickedPosition: Int) {
            // Only flags 1 and 3 open a page; the plain-text pieces 0 and 2 do nothing when
            // tapped.
            when (inputObject.flags) {
                1 ->
                    /*用户注册协议*/
                    CommonUtil.openWebPage(context, "h5/common/goLawStatement?plateForm=member")
                3 ->
                    /*隐私协议*/
                    CommonUtil.openWebPageRaw(context, "file:///android_asset/privacy_agreement_zbb.html", true)
            }
        }
    }

    /**
     * Used by the code-login failure path, which keeps the user on this screen.
     */
    private fun showErrorAndDismiss(errorMessage: String) {
        ToastUtil.showLong(errorMessage)
        progressDialog!!.dismiss()
    }

    /**
     * 非空校验
     */
    private fun hasPhoneAndCode(): Boolean {
        // Only checks that both fields are non-empty. Unlike the SMS button and the auto-submit
        // watcher, this check does not test the phone format.
        val phoneStr = textInputEditText_phone.text.toString().trim()
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.showLong("请输入账号")
            return false
        }
        //未获取到验证
        val verificationStr = verificationCodeEditText_login.text.toString().trim()
        if (TextUtils.isEmpty(verificationStr)) {
            ToastUtil.showLong("请输入验证码")
            return false
        }
        return true
    }

    /**
     * 微信登录
     */
    private fun loginWithWeixin() {
        // The three platform methods differ only in the SHARE_MEDIA constant passed, and all of
        // them report through umAuthListener.
        progressDialog!!.setMessage("请稍后...")
        progressDialog!!.show()
        shareApi!!.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener)
    }

    /**
     * QQ登录
     */
    private fun loginWithQq() {
        progressDialog!!.setMessage("请稍后...")
        progressDialog!!.show()
        shareApi!!.getPlatformInfo(this, SHARE_MEDIA.QQ, umAuthListener)
    }

    /**
     * sina登录
     */
    private fun loginWithSina() {
        progressDialog!!.setMessage("请稍后...")
        progressDialog!!.show()
        shareApi!!.getPlatformInfo(this, SHARE_MEDIA.SINA, umAuthListener)
    }

    /**
     * 提交登陆
     */
    private fun submitLogin() {
        // Validation comes first, so no dialog is shown for empty input. The keyboard is hidden
        // before the blocking dialog appears, and the second argument is passed as an empty
        // string.
        if (!hasPhoneAndCode()) return
        InputMethodUtils.hideSoftInput(this)
        progressDialog!!.setMessage("请稍后...")
        progressDialog!!.show()
        loginViewModel.login(textInputEditText_phone.text.toString().trim(), "", verificationCodeEditText_login.text.toString().trim())
    }

    /**
     * Every use goes through the lazy value, so all observers and requests share the one instance.
     */
    private val loginViewModel: LoginViewModel
        get() = loginViewModelLazy.value

    /**
     * 处理验证码登录结果
     */
    private fun handleLoginResult(message: String, hasInvite: Boolean) {
        // Unlike handleLoginSuccess, this starts no screen on success. It only records is_login,
        // posts the event and finishes.
        progressDialog!!.dismiss()
        if (hasInvite) {
            //若本地JPush开，同步一下服务器
            if (SpUtil.getInstance().getBoolean("JPush" + SpUtil.getInstance().getString("user_id"), true)) {
                JPushInterface.resumePush(applicationContext)
            } else {
                JPushInterface.stopPush(applicationContext)
            }
            SpUtil.getInstance().putBoolean("is_login", true)
            RxBus.getInstance().postStickyDefault("rx_login")
            finish()
        } else {
            val intent = Intent(this, InviteActivity::class.java)
            startActivity(intent)
        }
    }
}
