/*
 * Runs the withdrawal screen. It loads the profile through the presenter to show the withdrawable
 * balance, checks the amount, cardholder, card number and SMS code fields as they change, and
 * sends the withdraw request from the apply button. Each field's TextWatcher sets one flag and
 * then calls updateButtonStates, which is the only place that enables or disables the apply
 * button. The SMS button asks the presenter for a code and starts a 60-second RxJava countdown
 * that keeps the button disabled until it completes. Presenter results come back through the
 * Contract.View methods, and a successful withdrawal updates the balance text and closes the
 * screen.
 */
package com.brisaza.zhubaobei.spoke

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.model.Profile
import com.brisaza.zhubaobei.model.result.SpokeWithDraw
import com.brisaza.zhubaobei.spoke.presenter.SpokeWithDrawContract
import com.brisaza.zhubaobei.spoke.presenter.SpokeWithDrawPresenter
import com.brisaza.zhubaobei.utils.SpUtil
import com.brisaza.zhubaobei.utils.ToastUtil
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_spoke_withdraw.*

class SpokeWithDrawActivity : RxBaseActivity(), SpokeWithDrawContract.View, View.OnClickListener {


    // Created in initView. Every call uses ?., so nothing reaches the presenter before that point.
    private var presenter: SpokeWithDrawPresenter? = null
    // The four flags below gate the apply button in updateButtonStates, and each one is set by the
    // watcher on its own field.
    private var moneyValid = false
    private var cardMasterFilled = false
    private var cardNoFilled = false
    private var smsCodeFilled = false
    // Holds the running countdown subscription so that onDestroy can dispose it.
    private var countdownDisposable: Disposable? = null
    // True while the SMS countdown runs. It blocks a second send and stops updateButtonStates from
    // enabling the SMS button again too early.
    private var countingDown = false
    // Length of the SMS countdown in seconds. It sets both the first label shown on click and the
    // number of timer ticks.
    private val countdownSeconds = 60

    override fun resolveTitle(): Any {
        return R.string.withdraw
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_spoke_withdraw
    }

    override fun initView() {
        // The title bar's right button opens the withdrawal records list, which onClick handles.
        right_btn.visibility = View.VISIBLE
        right_btn.setText(R.string.withdraw_records)
        right_btn.setOnClickListener(this)
        presenter = SpokeWithDrawPresenter(this)
        // The load is asynchronous. showProfile later fills in textView_account_over, and the
        // amount watcher compares against that text.
        presenter?.loadProfile()
        // 按钮设置监听事件
        materialButton_sms.setOnClickListener(this)
        materialButton_apply_withdraw.setOnClickListener(this)
        // 程序自动赋值手机号码
        editText_withdraw_phone_money.setText(SpUtil.getInstance().getString("account"))
        // 金额只能为整百的数字
        this.editText_withdraw_money.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (editText_withdraw_money.text.toString().isNotEmpty()) {
                    moneyValid = if (editText_withdraw_money.text.isNotEmpty()) {
                        // The entered text is parsed as a float and compared with the balance text
                        // after the ￥ sign is removed. For example, a balance shown as ￥500.00
                        // with 600 entered fails here, shows a toast and turns the text red.
                        val editTextMoney = editText_withdraw_money.text.toString().toFloat()
                        if (editTextMoney > textView_account_over.text.toString().replace("￥", "").toFloat()) {
                            ToastUtil.showLong("输入金额超过可提现金额")
                            editText_withdraw_money.setTextColor(Color.RED)
                            false
                        } else {
                            // matches needs the whole text to fit the pattern: a non-zero first
                            // digit and at least two trailing zeros. So 100 and 1500 pass, while
                            // 050, 150 and 99 fail and turn red.
                            if (editText_withdraw_money.text.toString().matches(Regex("^[1-9][0-9]*[0]{2,}"))) {
                                editText_withdraw_money.setTextColor(Color.BLACK)
                                true
                            } else {
                                editText_withdraw_money.setTextColor(Color.RED)
                                false
                            }
                        }
                    } else {
                        false
                    }
                    // Runs after moneyValid is set, so the apply button reflects the new amount.
                    updateButtonStates()
                }

            }
        })
        this.editText_withdraw_card_master_money.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The cardholder name only has to be non-empty. No format is checked.
                cardMasterFilled = editText_withdraw_card_master_money.text.isNotEmpty()
                updateButtonStates()
            }
        })
        this.editText_withdraw_card_no_money.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The card number only has to be non-empty. Its length and digits are not checked.
                cardNoFilled = editText_withdraw_card_no_money.text.isNotEmpty()
                updateButtonStates()
            }
        })
        this.editText_withdraw_sms_money.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty SMS code counts as filled. The code itself is checked only when
                // the request is sent.
                smsCodeFilled = editText_withdraw_sms_money.text.isNotEmpty()
                updateButtonStates()
            }
        })

    }

    // Recomputes both buttons from the flags and is called by every field watcher after it updates
    // its own flag.
    private fun updateButtonStates() {

        materialButton_apply_withdraw.isEnabled = (moneyValid && cardMasterFilled && smsCodeFilled && cardNoFilled)

        // Any field edit reaches this line, so countingDown must be checked here to keep the SMS
        // button disabled while the timer runs.
        materialButton_sms.isEnabled = !countingDown
    }


    override fun showProfile(profile: Profile) {
        // present_point is divided by 100 and shown with two decimals. For example, 12345 becomes
        // ￥123.45, and the amount watcher parses this same text back.
        val memberPointMap = profile.body.getMemberPointMap()
        val totalPoint = memberPointMap.getPresent_point()

        try {
            val totalPointYuan = String.format("%.2f", totalPoint.toFloat() / 100)
            editText_withdraw_money.hint = "可提现" + totalPointYuan
            textView_account_over.text = "￥$totalPointYuan"
        } catch (e: Exception) {
            Log.e("SpokeWithDrawActivity", "totalPoint数据异常")
            editText_withdraw_money.hint = "可提现0"
        }

    }

    override fun showSmsSent(msg: String) {
        ToastUtil.showLong("手机验证码已发送成功")
    }

    override fun showWithdrawResult(spokeWithDraw: SpokeWithDraw) {
        // The response carries the remaining present_point, which is converted the same way as in
        // showProfile just before the screen closes.
        val totalPointYuan = String.format("%.2f", spokeWithDraw.body.present_point.toFloat() / 100)
        textView_account_over.text = "￥$totalPointYuan"
        ToastUtil.showLong("提现申请成功")
        finish()
    }

    override fun showError(msg: String) {
        ToastUtil.showLong(msg)
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, so a pending tick or completion no longer updates the
        // button once the activity is destroyed.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.right_btn -> startActivity(Intent(this, SpokeWithDrawRecordsActivity::class.java))
            R.id.materialButton_apply_withdraw -> {
                //提现
                if (editText_withdraw_money.text.toString().length < 3) {
                    ToastUtil.showLong("输入金额必须为整百")
                    return
                }
                val money = editText_withdraw_money.text.toString().toInt()
                val bankCard = editText_withdraw_card_no_money.text.toString()
                val bankType = "1"
                val sms = editText_withdraw_sms_money.text.toString()
                val name = editText_withdraw_card_master_money.text.toString()
                // The amount is sent as the whole Int that was entered. The remaining arguments
                // are fixed values passed unchanged on every request.
                presenter?.withdraw(false, money, "", bankCard, bankType, sms, name)
            }
            R.id.materialButton_sms -> {
                // Prevents a second code request and a second timer from starting while one is
                // already running.
                if (!countingDown) {
                    val phone = editText_withdraw_phone_money.text.toString()
                    presenter?.sendSmsCode(phone)
                    materialButton_sms.text = String.format(getString(R.string.sms_get_with_seconds), countdownSeconds)
                    materialButton_sms.isEnabled = false
                    // From here, intervalRange(0, 60, 1, 1, SECONDS) emits 0 to 59, one value per
                    // second after a one-second delay. Each tick shows 60 − elapsed − 1, so the
                    // label counts 59 down to 0, and completion follows the last tick.
                    countingDown = true
                    // 验证码倒计时，结束后恢复按钮
                    countdownDisposable = Flowable.intervalRange(0, countdownSeconds.toLong(), 1, 1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(Consumer<Long> { elapsed: Long? ->
                                materialButton_sms.text = String.format(getString(R.string.sms_get_with_seconds), countdownSeconds - elapsed!! - 1)
                            })
                            .doOnComplete(Action {
                                // observeOn puts completion on the main thread, so it can touch
                                // the button. This is the only place where countingDown goes back
                                // to false.
                                materialButton_sms.isEnabled = true
                                countingDown = false
                                materialButton_sms.setText(R.string.sms_get)
                            })
                            .subscribe()
                }
            }
        }
    }
}
