/*
 * Extends BaseWrap with a body whose six fields, covering points, level and ids, are all held as
 * strings.
 */
package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

data class SpokeWithDraw(
    var body: BodyBean
) : BaseWrap() {
    data class BodyBean(
        var consume_point: String,
        var current_level: String,
        var id: String,
        var member_id: String,
        var present_point: String,
        var total_point: String
    )
}
