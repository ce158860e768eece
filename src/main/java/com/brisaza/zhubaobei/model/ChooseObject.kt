/*
 * Carries two string flags and a scroll-to-top switch; each extra constructor sets only its
 * arguments and leaves the rest at their defaults.
 */
package com.brisaza.zhubaobei.model

data class ChooseObject(
    var rentFlag: String = "",
    var newFlag: String = "N",
    var scrollToTop: Boolean = true
) {
    constructor(rentFlag: String) : this() { this.rentFlag = rentFlag }
    constructor(scrollToTop: Boolean) : this() { this.scrollToTop = scrollToTop }
    constructor(rentFlag: String, newFlag: String) : this() {
        this.rentFlag = rentFlag
        this.newFlag = newFlag
    }
}
