/*
 * Non-null amount, bank and code fields, with memberId forwarded to BaseBody.
 */
package com.brisaza.zhubaobei.model

class SpokeWithDrawBody(
    memberId: String,
    var all: Boolean,
    var amount: Int,
    var bankName: String,
    var bankNo: String,
    var type: String,
    var valiCode: String,
    var realName: String
) : BaseBody(memberId)
