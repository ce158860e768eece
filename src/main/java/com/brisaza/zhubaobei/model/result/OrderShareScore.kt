/*
 * Parcelable response whose body is a single string, empty when constructed without arguments.
 */
package com.brisaza.zhubaobei.model.result

import android.os.Parcelable

import com.brisaza.zhubaobei.model.BaseWrap
import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor.
 */
@Parcelize
data class OrderShareScore(
        @SerializedName("body")
        val body: String = ""
) : BaseWrap(), Parcelable
