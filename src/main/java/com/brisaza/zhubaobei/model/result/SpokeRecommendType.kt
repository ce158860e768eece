/*
 * Wraps a body holding three counts kept as strings and two lists whose entries share one type
 * with a name, photo and creation date.
 */
package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

data class SpokeRecommendType(var body: BodyBean) : BaseWrap() {


    data class BodyBean(
        var firstRecommendNum: String,
        var secondRecommendNum: String,
        var totalRecommendNum: String,
        var firstList: List<ListBean>,
        var secondList: List<ListBean>
    ){
        /**
         * Both firstList and secondList hold this same entry type.
         */
        data class ListBean(
            var name: String,
            var photo: String,
            var create_date: String
        )
    }


}
