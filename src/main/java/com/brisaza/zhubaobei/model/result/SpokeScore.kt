/*
 * Holds a score result: a BaseWrap subclass whose body gives point and money totals, all as
 * strings, for four categories (first, second, up, branch), each with its own list of entries.
 */
package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

data class SpokeScore(
    var body: BodyBean
) : BaseWrap() {
    data class BodyBean(
        var totalPoint: String,
        var firstPoint: String,
        var secondPoint: String,
        var upPoint: String,
        var branchPoint: String,
        var firstMoney: String,
        var secondMoney: String,
        var upMoney: String,
        var branchMoney: String,
        var firstList: List<ListBean>,
        var secondList: List<ListBean>,
        var upList: List<ListBean>,
        var branchList: List<ListBean>
    ) {
        /**
         * One entry in a category list, with name, photo, point and createDate all kept as
         * strings.
         */
        data class ListBean(
            var name: String,
            var photo: String,
            var point: String,
            var createDate: String
        )
    }
}
