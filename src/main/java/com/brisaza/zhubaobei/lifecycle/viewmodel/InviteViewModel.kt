/*
 * Submits an invite code for the stored user and publishes the outcome through two LiveData
 * fields. applyInvite builds a request body and a signed parameter map, then calls checkQrcode off
 * the main thread. An errcode of "0000" sends the reply to applyResult; any other code, or a
 * network failure, puts text in messageData.
 */
package com.brisaza.zhubaobei.lifecycle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brisaza.zhubaobei.model.SpokeApplyBody
import com.brisaza.zhubaobei.model.result.SpokeApply
import com.brisaza.zhubaobei.utils.CommonUtil
import com.brisaza.zhubaobei.utils.SpUtil
import com.brisaza.zhubaobei.utils.network.RetrofitHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class InviteViewModel : ViewModel() {
    var applyResult = MutableLiveData<SpokeApply>()
    var messageData = MutableLiveData<String>()

    fun applyInvite(code: String) {
        val body = SpokeApplyBody(
            SpUtil.getInstance().getString("user_id"),
            code
        )

        val params = HashMap<String, String>().apply {
            put("platform", body.platform)
            put("memberId", body.memberId)
            // The not-null assertion throws if the body holds no qrCode.
            put("qrCode", body.qrCode!!)
        }

        RetrofitHelper.createBeautyService()
            .checkQrcode(CommonUtil.buildSignedParams(params), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.header.errcode == "0000") {
                    applyResult.value = it
                } else {
                    messageData.value = it.header.errmsg
                }
            }, {
                it.printStackTrace()
                messageData.value = "访问网络出错"
            })
    }
}
