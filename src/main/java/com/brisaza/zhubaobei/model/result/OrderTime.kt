/*
 * Parcelable response holding a service start and end time in a nested body, both levels
 * defaulting to empty values.
 */
package com.brisaza.zhubaobei.model.result

import android.os.Parcelable

import com.brisaza.zhubaobei.model.BaseWrap
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * 获取服务时间
 */
@Parcelize
data class OrderTime(
        @SerializedName("body")
        val body: Body = Body()
) : BaseWrap(), Parcelable {

    /**
     * JSON keys endTime and startTime map to endDate and startDate, with the end value first in
     * constructor order.
     */
    @Parcelize
    data class Body(
            @SerializedName("endTime")
            val endDate: String = "",
            @SerializedName("startTime")
            val startDate: String = ""
    ) : Parcelable
}
