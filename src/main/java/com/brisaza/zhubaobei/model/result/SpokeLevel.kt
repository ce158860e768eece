/*
 * Holds the assistant's level name and the current date, both declared non-null strings in the
 * constructor.
 */
package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

/**
 * 小助手等级
 */
data class SpokeLevel(
    var body: BodyBean
) : BaseWrap() {
    data class BodyBean(
        var levelName: String,
        var nowDate: String
    )
}
