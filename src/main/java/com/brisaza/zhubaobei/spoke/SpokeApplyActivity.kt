/*
 * Lets the user submit an application code and closes with RESULT_OK once the server accepts it.
 * Typing toggles the submit button, a click passes the text to SpokeApplyVM, and the view model's
 * applyResult and errorResult LiveData, observed in initView, route replies to showApplyResult or
 * a toast. The view model is built straight from the factory on its first access (the observe call
 * in initView), not fetched from a ViewModelProvider store, so each Activity instance gets its
 * own.
 */
package com.brisaza.zhubaobei.spoke

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.lifecycle.viewmodel.SpokeApplyVM
import com.brisaza.zhubaobei.model.result.SpokeApply
import com.brisaza.zhubaobei.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_spoke_apply.*

class SpokeApplyActivity : RxBaseActivity() {

    override fun resolveTitle(): Any {
        return R.string.apply_info_spoke
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_spoke_apply
    }


    private val spokeApplyVMLazy = lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(SpokeApplyVM::class.java)
    }

    private val spokeApplyVM by spokeApplyVMLazy

    override fun initView() {
        //输入不为空时按钮可点击
        editText_apply_code.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only while the field holds at least one character, so
                // deleting the last character disables it again.
                this@SpokeApplyActivity.materialButton_apply_spoke.isEnabled = editText_apply_code.text.length > 0
            }
        })
        //提交申请
        materialButton_apply_spoke.setOnClickListener({
            spokeApplyVM.submitSpokeApply(editText_apply_code.text.toString())
        })

        spokeApplyVM.applyResult.observe(this, Observer {
            if(it != null)   showApplyResult(it)
        })

        spokeApplyVM.errorResult.observe(this, Observer {
            // errorResult carries a pair whose second element is the message, and an empty message
            // shows nothing.
            if(it.second.isNotEmpty())   showToast(it.second)
        })
    }

    fun showApplyResult(spokeApply: SpokeApply){
        // When body is false the screen stays open and no message is shown.
        if (spokeApply.body) {
            ToastUtil.showLong("您的申请已经成功提交")
            this.setResult(Activity.RESULT_OK)
            this.finish()
        }
    }


    fun showToast(msg: String){
        ToastUtil.showLong(msg)
    }




}
