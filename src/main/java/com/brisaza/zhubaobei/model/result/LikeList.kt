/*
 * Holds a response whose body is a mutable list of entries, each keeping all its fields as text.
 */
package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

data class LikeList(var body: MutableList<ListBean>) : BaseWrap() {
    /**
     * Every field, including width and Height, is declared as String, so numeric values arrive as
     * text.
     */
    data class ListBean(var member_id: String,
                        var rewardnums: String,
                        var image_path: String,
                        var width: String,
                        var name: String,
                        var photo: String,
                        var Height: String,
                        var id: String,
                        var content: String)
}
