/*
 * Sends a spoke-reward application for the stored user and reports the outcome through two
 * LiveData fields: the response on success, or an error code and message pair otherwise. The body
 * and a signed map of its fields go out together. The call runs on the IO scheduler and its
 * results are set on the main thread.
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

class SpokeApplyVM : ViewModel() {

    /**
     * Set only when the response header's errcode is "0000".
     */
    val applyResult = MutableLiveData<SpokeApply>()
    /**
     * First is the error code, second the message; transport failures use "-1" so they can be told
     * apart from server codes.
     */
    val errorResult = MutableLiveData<Pair<String, String>>()

    fun submitSpokeApply(qrCode: String?) {
        val userId = SpUtil.getInstance().getString("user_id")
        val body = SpokeApplyBody(userId, qrCode)

        // The signed map repeats the body's fields; qrCode is added only when non-null, so a
        // missing code is left out of the signature.
        val param = HashMap<String, String>()
        param["platform"] = body.platform
        param["memberId"] = body.memberId
        if (qrCode != null) {
            param["qrCode"] = body.qrCode!!
        }
        RetrofitHelper.createBeautyService()
                .applySpokeReward(CommonUtil.buildSignedParams(param), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseWrap ->
                    if (baseWrap.header.errcode == "0000") {
                        // Assigning value directly works because observeOn moved delivery to the
                        // main thread.
                        applyResult.value = baseWrap
                    } else {
                        errorResult.value = Pair(baseWrap.header.errcode, baseWrap.header.errmsg)
                    }
                },
                        { throwable ->
                            throwable.printStackTrace()
                            errorResult.value = Pair("-1", "访问网络出错")
                        })
    }

}
