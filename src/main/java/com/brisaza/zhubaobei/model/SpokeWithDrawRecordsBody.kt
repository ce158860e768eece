/*
 * Paging values are strings; month bounds default to null when omitted.
 */
package com.brisaza.zhubaobei.model

class SpokeWithDrawRecordsBody(
    memberId: String,
    var pageNum: String,
    var pageSize: String,
    var monthEnd: String? = null,
    var monthStart: String? = null
) : BaseBody(memberId)
