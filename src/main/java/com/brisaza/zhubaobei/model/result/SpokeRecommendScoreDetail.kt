/*
 * Result model shaped like SpokeRecommend, but its body carries a String totalPoint and a
 * detailsList.
 */
package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

data class SpokeRecommendScoreDetail(
    var body: BodyBean
) : BaseWrap() {
    data class BodyBean(
        var totalPoint: String,
        var detailsList: List<ListBean>
    ) {
        /**
         * Each entry keeps a point String beside name, photo and create_date.
         */
        data class ListBean(
            var name: String,
            var photo: String,
            var point: String,
            var create_date: String
        )
    }
}
