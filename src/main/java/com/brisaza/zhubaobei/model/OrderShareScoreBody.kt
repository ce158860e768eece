/*
 * Adds a nullable shareId, null until it is set, to a BaseBody built from memberId.
 */
package com.brisaza.zhubaobei.model

class OrderShareScoreBody(memberId: String) :BaseBody(memberId) {
    var shareId: String? = null

    init {
        this.setMemberId(memberId)
    }
}
