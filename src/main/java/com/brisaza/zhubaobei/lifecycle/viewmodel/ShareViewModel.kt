/*
 * Records a share action with the server and reports whether it was accepted. share signs
 * memberId, platform, shareType, shareWay and id, and sends a ShareBody with the same values. It
 * then parses the raw response. On "0000" it posts the response body paired with the SHARE_MEDIA
 * it was given, otherwise (errcode, errmsg), or ("-1", fixed message) on network failure.
 */
package com.brisaza.zhubaobei.lifecycle.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brisaza.zhubaobei.model.ShareBody
import com.brisaza.zhubaobei.utils.CommonUtil
import com.brisaza.zhubaobei.utils.SpUtil
import com.brisaza.zhubaobei.utils.network.RetrofitHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.HashMap

class ShareViewModel : ViewModel() {

    /**
     * first is the response's body as text; second is the target platform, passed through so the
     * observer knows where to share.
     */
    var shareResult = MutableLiveData<Pair<String, SHARE_MEDIA>>()
    var shareError = MutableLiveData<Pair<String, String>>()

    fun share(shareWay: String, shareType: String, id: String, platform: SHARE_MEDIA) {
        val signParams = HashMap<String, String>()
        // memberId is the user_id that login or thirdLogin stored.
        val memberId = SpUtil.getInstance().getString("user_id")
        signParams["memberId"] = memberId
        signParams["platform"] = "ANDROID"
        signParams["shareType"] = shareType
        signParams["shareWay"] = shareWay
        signParams["id"] = id
        val body = ShareBody(SpUtil.getInstance().getString("user_id"))
        body.shareType = shareType
        body.shareWay = shareWay
        body.id = id

        RetrofitHelper.createBeautyService().saveMemberShare(CommonUtil.buildSignedParams(signParams), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val jsonResponse = JSONObject(it.string())
                    val errcode = jsonResponse.getJSONObject("header").getString("errcode")
                    if (errcode == "0000") {
                        // getString turns a non-string body, such as an object, into its JSON text
                        // instead of failing.
                        shareResult.value = Pair(jsonResponse.getString("body"), platform)
                    } else {
                        shareError.value = Pair(errcode, jsonResponse.getJSONObject("header").getString("errmsg"))
                    }
                }, {
                    it.printStackTrace()
                    // "-1" separates network or parsing failures from server error codes.
                    shareError.value = Pair("-1", "访问网络出错")
                })
    }
}
