/*
 * Result model that nests a String totalNum and a list of member entries under body.
 */
package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

data class SpokeRecommend(
    var body: BodyBean
) : BaseWrap() {
    data class BodyBean(
        var totalNum: String,
        var memberList: List<ListBean>
    ) {
        /**
         * Each entry holds name, photo and create_date, all kept as Strings.
         */
        data class ListBean(
            var name: String,
            var photo: String,
            var create_date: String
        )
    }
}
