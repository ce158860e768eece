/*
 * Extends BaseBody with start and end date strings, null by default, and num.
 */
package com.brisaza.zhubaobei.model

class SpokeScoreBody(memberId: String) : BaseBody(memberId) {
    var endDate: String? = null
    var num: Int = 0
    var startDate: String? = null
}
