/*
 * Adds a nullable qrCode to the memberId forwarded to BaseBody's constructor.
 */
package com.brisaza.zhubaobei.model

class SpokeApplyBody(memberId: String, var qrCode: String?) : BaseBody(memberId)
