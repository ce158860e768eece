/*
 * Wraps a response body with start and end date strings read from JSON keys startData and endData.
 */
package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap
import com.google.gson.annotations.SerializedName

data class OrderResult(var body: BodyBean) : BaseWrap() {
    /**
     * Only the first property is renamed.
     */
    data class BodyBean(@SerializedName("startData") var startDate: String, @SerializedName(
        value = "endData"
    ) var endData: String)
}
