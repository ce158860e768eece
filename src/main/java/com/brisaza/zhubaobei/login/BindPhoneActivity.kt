/*
 * Completes a third-party sign-in by binding a phone number. The user requests an SMS code, enters
 * it, and the activity sends the account data from its Intent, together with the phone, the code
 * and device details, to LoginViewModel. Results come back through three LiveData observers
 * registered in initView. The SMS result starts a 60-second button countdown. A successful
 * third-party login opens either the main screen or the invite screen. The countdown subscription
 * is disposed in onDestroy.
 */
package com.brisaza.zhubaobei.login

import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.jpush.android.api.JPushInterface

import com.brisaza.zhubaobei.MainActivity
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.lifecycle.viewmodel.LoginViewModel
import com.brisaza.zhubaobei.model.ThirdLoginBody
import com.brisaza.zhubaobei.model.result.LoginBean
import com.brisaza.zhubaobei.utils.RxBus
import com.brisaza.zhubaobei.utils.SpUtil
import com.brisaza.zhubaobei.utils.ToastUtil

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_bind_phone.*

import java.util.concurrent.TimeUnit

class BindPhoneActivity : RxBaseActivity(), View.OnClickListener {

    /**
     * Created in initView and dismissed on every login result path, success or failure.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * True from startCountdown until the countdown completes.
     */
    private var smsCounting = false
    /**
     * Kept so onDestroy can stop the timer before its callbacks touch the views of a destroyed
     * activity.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Built on first use in initView. Calling the factory's create directly makes a new instance
     * that is not held in the activity's ViewModelStore.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(LoginViewModel::class.java)
    }

    /**
     * Used both for the first label and as the number of ticks, so the two stay in step.
     */
    private val countdownSeconds = 60

    override fun getLayoutId(): Int = R.layout.activity_bind_phone

    override fun initView() {
        bindClickListeners()
        progressDialog = ProgressDialog(this, ProgressDialog.THEME_HOLO_DARK)

        // Shows the clear icon only while the phone field has text.
        textInputEditText_phone_bind!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (textInputEditText_phone_bind!!.text!!.isNotEmpty()) {
                    imageView_clear_phone_bind!!.visibility = View.VISIBLE
                } else {
                    imageView_clear_phone_bind!!.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        loginViewModel.thirdLoginResult.observe(this, Observer<LoginBean> { loginBean ->
            if (loginBean.success) {
                handleLoginResult(loginBean.msg, loginBean.hasInvite)
            } else {
                showLoginFailure(loginBean.msg)
            }
        })

        // A refused thirdPartyLogin arrives on loginResult with the server's message.
        loginViewModel.loginResult.observe(this, Observer<LoginBean> { loginBean ->
            progressDialog?.dismiss()
            ToastUtil.showLong(loginBean.msg)
        })

        // first is the success flag and second is the server message.
        loginViewModel.smsCodeResult.observe(this, Observer { pair ->
            if (pair.first) {
                startCountdown(pair.second)
            } else {
                showNetworkDelayToast(pair.second)
            }
        })
    }

    private fun showNetworkDelayToast(msg: String) {
        ToastUtil.showLong("网络延时，请稍后再试")
    }

    private fun startCountdown(message: String) {
        // The label is set at once to 60 because the first tick arrives only after a one-second
        // delay.
        materialButton_sms_login_bind.text = String.format(getString(R.string.sms_get_with_seconds), countdownSeconds)
        materialButton_sms_login_bind.isEnabled = false
        smsCounting = true
        runCountdown()
    }

    private fun runCountdown() {
        // Emits n = 0..59, one per second, starting after 1 s. The label shows 60 - n - 1, so it
        // reads 59 at 1 s and 0 at 60 s, and then completion restores the button.
        countdownDisposable = Flowable.intervalRange(0, countdownSeconds.toLong(), 1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { aLong ->
                    materialButton_sms_login_bind.text = String.format(getString(R.string.sms_get_with_seconds), countdownSeconds - aLong!! - 1)
                }
                .doOnComplete {
                    materialButton_sms_login_bind.isEnabled = true
                    smsCounting = false
                    materialButton_sms_login_bind.setText(R.string.sms_get)
                }
                .subscribe()
    }

    override fun onDestroy() {
        // Disposed before super so that no pending tick updates a view after destruction.
        countdownDisposable?.dispose()
        super.onDestroy()
    }


    private fun bindClickListeners() {
        materialButton_login_bind.setOnClickListener(this)
        materialButton_sms_login_bind.setOnClickListener(this)
        imageView_clear_phone_bind.setOnClickListener(this)
    }


    private fun sendSmsCode() {
        val phone = textInputEditText_phone_bind!!.text.toString().trim()
        // Accepts any trimmed text of exactly 11 characters; anything else shows a toast and sends
        // no request.
        if (phone.length == 11) {
            loginViewModel.sendSmsCode(phone, "1")
        } else {
            ToastUtil.showLong("请输入正确的手机号")
        }
    }


    override fun resolveTitle(): String? {
        return "绑定手机号"
    }

    fun submitBindPhone() {
        val verCode = verificationCodeEditText_login_bind!!.text.toString().trim()
        val phone = textInputEditText_phone_bind!!.text.toString().trim()
        // The code is checked before the phone. The progress dialog is shown only after both
        // checks pass, so an early return leaves no dialog to dismiss.
        if (TextUtils.isEmpty(verCode)) {
            ToastUtil.showLong("验证码不能为空")
            return
        }
        if (textInputEditText_phone_bind!!.text.toString().trim().length != 11) {
            ToastUtil.showLong("手机号码不正确")
            return
        }
        progressDialog!!.setMessage("请稍后...")
        progressDialog!!.show()

        // These extras must be supplied by whichever screen starts this activity; getStringExtra
        // returns null for any that are missing.
        val accountType = intent.getStringExtra("accountType")
        val uid = intent.getStringExtra("uid")
        val loginType = "MEMBER_INFO"
        val thirdLoginBody = ThirdLoginBody(accountType, uid, loginType)
        thirdLoginBody.gender = intent.getStringExtra("gender")
        thirdLoginBody.iconurl = intent.getStringExtra("iconurl")
        thirdLoginBody.name = intent.getStringExtra("name")
        thirdLoginBody.platform = "ANDROID"
        thirdLoginBody.valiCode = verCode
        thirdLoginBody.mobile = phone
        // Device details come from android.os.Build: the manufacturer is sent as carrier and the
        // Android release as versionNumber.
        thirdLoginBody.phoneModel = Build.MODEL
        thirdLoginBody.carrier = Build.MANUFACTURER
        thirdLoginBody.versionNumber = Build.VERSION.RELEASE
        loginViewModel.thirdLogin(thirdLoginBody)
    }

    /**
     * Shows a fixed failure toast whatever msg holds.
     */
    fun showLoginFailure(msg: String) {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        ToastUtil.showLong("登录失败")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.materialButton_login_bind -> submitBindPhone()
            // Clearing the text fires the TextWatcher, which hides this icon.
            R.id.imageView_clear_phone_bind -> textInputEditText_phone_bind.setText("")
            R.id.materialButton_sms_login_bind -> sendSmsCode()
        }
    }

    /**
     * With hasInvite true, this sets push state, marks the user logged in and replaces this screen
     * with MainActivity. Otherwise it opens InviteActivity without finishing, so Back returns
     * here.
     */
    fun handleLoginResult(msg: String, hasInvite: Boolean) {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        if (hasInvite) {
            // The preference key is the prefix plus the stored user_id, so the setting is per
            // user. A missing key defaults to true, so push is resumed.
            if (SpUtil.getInstance().getBoolean("JPush" + SpUtil.getInstance().getString("user_id"), true)) {
                JPushInterface.resumePush(applicationContext)
            } else {
                JPushInterface.stopPush(applicationContext)
            }
            // A sticky event also reaches subscribers that register after it is posted.
            RxBus.getInstance().postStickyDefault("rx_login")
            SpUtil.getInstance().putBoolean("is_login", true)
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
            // Called right after startActivity and finish so the fade replaces the default
            // transition.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            val intent = Intent(this, InviteActivity::class.java)
            startActivity(intent)
        }
    }
}
