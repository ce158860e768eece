/*
 * Gson model: a BaseWrap with a body of address, mobile and name.
 */
package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap
import com.google.gson.annotations.SerializedName

data class AddressReturn(
    @SerializedName("body")
    var body: BodyBean
) : BaseWrap() {

    /**
     * SerializedName fixes the JSON keys, so renaming these properties keeps the mapping.
     */
    data class BodyBean(
        @SerializedName("address")
        var address: String,
        @SerializedName("mobile")
        var mobile: String,
        @SerializedName("name")
        var name: String
    )
}
