package com.brisaza.zhubaobei.model.result

import android.os.Parcelable

import com.brisaza.zhubaobei.model.BaseWrap

import kotlinx.android.parcel.Parcelize

/**
 * 发票信息. Parcelable because the invoice screens pass it in an Intent; the header is not carried.
 */
@Parcelize
data class Invoice(
        var body: BodyBean? = null
) : BaseWrap(), Parcelable {

    /**
     * invoice_type and title_type are "1" or "2", as InvoiceActivity reads them.
     */
    @Parcelize
    data class BodyBean(
            var id: String? = null,
            var invoice_type: String? = null,
            var title_type: String? = null,
            var invoice_title: String? = null,
            var tax_number: String? = null,
            var invoice_item: String? = null,
            var mobile: String? = null,
            var email: String? = null
    ) : Parcelable
}
