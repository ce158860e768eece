/*
 * Fetches an order's express timing. A "0000" response goes to orderTime as the whole object; a
 * server error goes to errorResult as (errcode, errmsg), and a network error as ("-1", fixed
 * message).
 */
package com.brisaza.zhubaobei.lifecycle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brisaza.zhubaobei.model.OrderTimeBody
import com.brisaza.zhubaobei.model.result.OrderTime
import com.brisaza.zhubaobei.utils.CommonUtil
import com.brisaza.zhubaobei.utils.network.RetrofitHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class OrderShareViewModel : ViewModel() {

    var orderTime = MutableLiveData<OrderTime>()
    /**
     * first is the error code, with "-1" marking a network failure rather than a server code;
     * second is the message to show.
     */
    var errorResult = MutableLiveData<Pair<String, String>>()

    fun loadOrderTime(orderId: String) {
        val body = OrderTimeBody(orderId, "ANDROID")
        val signParams = HashMap<String, String>()
        // The signature is built from the body's own fields, so both always carry the same values.
        signParams["platform"] = body.platform
        signParams["orderId"] = body.orderId
        RetrofitHelper.createBeautyService().getOrderExpressTime(CommonUtil.buildSignedParams(signParams), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.header.errcode == "0000") {
                        orderTime.value = it
                    } else {
                        errorResult.value = Pair(it.header.errcode, it.header.errmsg)
                    }
                }, {
                    it.printStackTrace()
                    errorResult.value = Pair("-1", "访问网络出错")
                })
    }

}
