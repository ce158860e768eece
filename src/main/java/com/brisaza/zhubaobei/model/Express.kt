/*
 * A Parcelable pair of name and image that can be put into an Intent or Bundle.
 */
package com.brisaza.zhubaobei.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Express(var name: String, var img: String) : Parcelable
