/*
 * Lets a user enter an invite code or skip that step at the end of login, and both a valid code
 * and a skip end in finishLogin. The view model is built lazily and its applyInvite call is
 * answered through the applyResult and messageData LiveData that initView observes. finishLogin
 * sets push on or off from a per-user preference, marks the session as logged in, posts a sticky
 * login event and closes the screen. Two text watchers on the code field keep the verify button
 * and the clear icon in step with whether the field holds any text.
 */
package com.brisaza.zhubaobei.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.jpush.android.api.JPushInterface
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.lifecycle.viewmodel.InviteViewModel
import com.brisaza.zhubaobei.utils.RxBus
import com.brisaza.zhubaobei.utils.SpUtil
import com.brisaza.zhubaobei.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_invite.*

class InviteActivity : RxBaseActivity(), View.OnClickListener {
    // The factory builds the InviteViewModel on the first read of inviteViewModel, and later reads
    // return that same instance for the life of this activity object.
    private val viewModelLazy = lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(InviteViewModel::class.java)
    }

    private val inviteViewModel : InviteViewModel by viewModelLazy

    private fun bindClickListeners() {
        materialButton_verify_invite_code.setOnClickListener(this)
        materialButton_skip_invite.setOnClickListener(this)
        imageView_clear_code_invite.setOnClickListener(this)
    }

    private fun finishLogin() {
        // The key is "JPush" followed by the stored user_id, so user "42" reads "JPush42"; with no
        // stored value the default true resumes push.
        if (SpUtil.getInstance().getBoolean("JPush" + SpUtil.getInstance().getString(
                        "user_id"), true)) {
            JPushInterface.resumePush(applicationContext)
        } else {
            JPushInterface.stopPush(applicationContext)
        }

        // is_login is written before the event is posted, so a subscriber that checks it on
        // receipt already sees true; the sticky post also reaches subscribers that register later.
        SpUtil.getInstance().putBoolean("is_login", true)
        RxBus.getInstance().postStickyDefault("rx_login")
        finish()
    }

    private fun showToast(msg: String) {
        ToastUtil.showLong(msg)
    }

    override fun initView() {
        bindClickListeners()

        inviteViewModel.apply {
            // The body of the apply response is passed on as the validity flag.
            applyResult.observe(this@InviteActivity, Observer { spokeApply -> handleVerifyResult(spokeApply.body) })

            messageData.observe(this@InviteActivity, Observer { message -> showToast(message) })
        }

        editText_code_invite.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The verify button is enabled only while the field holds at least one character.
                materialButton_verify_invite_code.isEnabled = editText_code_invite.text.toString().isNotEmpty()!!
            }
        })

        editText_code_invite.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // The second watcher shows the clear icon only while the field has text.
                if (editText_code_invite.text.isNotEmpty()) {
                    imageView_clear_code_invite.visibility = View.VISIBLE
                } else {
                    imageView_clear_code_invite.visibility = View.GONE
                }
            }

        })

    }

    override fun getLayoutId() = R.layout.activity_invite


    /**
     * 处理邀请码验证结果
     */
    private fun handleVerifyResult(isValid: Boolean) {
        if (isValid) {
            finishLogin()
        } else {
            ToastUtil.showLong("请输入正确的邀请码")
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Skipping finishes login without any code check.
            R.id.materialButton_skip_invite -> {
                finishLogin()
            }

            // The result comes back through the applyResult and messageData observers.
            R.id.materialButton_verify_invite_code -> inviteViewModel.applyInvite(editText_code_invite.text.toString())

            // Clearing the text runs both watchers, which disables the verify button and hides
            // this icon.
            R.id.imageView_clear_code_invite -> editText_code_invite.setText("")
        }
    }
}
