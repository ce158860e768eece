/*
 * Carries a login result with success flag, message and invite flag, all defaulted.
 */
package com.brisaza.zhubaobei.model.result

data class LoginBean(var success: Boolean = false, var msg: String = "", var hasInvite: Boolean = false) {
    /**
     * Leaves hasInvite false.
     */
    constructor(success: Boolean, msg: String) : this() {
        this.success = success
        this.msg = msg
    }
}
