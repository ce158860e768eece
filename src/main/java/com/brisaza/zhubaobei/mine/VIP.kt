/*
 * Defines three membership tiers, each holding a cardLevel code, a list of VipInfo privilege
 * entries and a checkbox drawable. The drawable defaults to the pink one, and only YEAR passes the
 * black one. The companion maps either a position index or a cardLevel string back to a tier. Both
 * lookups fall back to YEAR for any value they do not match.
 */
package com.brisaza.zhubaobei.mine

import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.VipInfo

/**
 * These properties are declared var on enum entries, which are single shared instances, so a
 * change made anywhere is seen everywhere.
 */
enum class VIP(var cardLevel: String, var privilegeInfos: List<VipInfo>, var checkBoxButton:Int = R.drawable.checkbox_protocol_pink) {
    EXPERIENCE("100", listOf(
            VipInfo("免租金", "", R.drawable.yajinjianmian_month)
    )),
    MONTH("2", listOf(
            VipInfo("免租金", "月免费租，不限次数，每次可任选2款免费租（含金钻），平台随机赠送一款作为会员礼包", R.drawable.mianzujin_month),
            VipInfo("爆款免押", "定期推出会员专享的免押限量爆款", R.drawable.baokuan_month),
            VipInfo("免邮费", "顺丰快递由平台承担，会员无需支付快递费", R.drawable.mianyoufei_month),
            VipInfo("押金减免", "预授权500免押", R.drawable.yajinjianmian_month),
            VipInfo("生日福利", "会员生日赠送1000积分（可抵现，可提现），并且赠送惊喜礼物", R.drawable.shengri_month))),

    YEAR("4", listOf(
            VipInfo("免租金", "月免费租，不限次数，每次可任选2款免费租（含金钻），平台随机赠送一款作为会员礼包", R.drawable.mianzujin_year),
            VipInfo("爆款免押", "定期推出会员专享的免押限量爆款", R.drawable.baokuan_year),
            VipInfo("免邮费", "顺丰快递由平台承担，会员无需支付快递费", R.drawable.mianyoufei_year),
            VipInfo("押金减免", "预授权2280免押", R.drawable.yajinjianmian_year),
            VipInfo("生日福利", "会员生日赠送2000积分（可抵现，可提现），并且赠送惊喜礼物", R.drawable.shengri_year)),
            R.drawable.checkbox_protocol_black),


    /**
     * The semicolon ends the entry list so the companion object can follow.
     */
    ;

    companion object {
        @JvmStatic
        fun fromIndex(index: Int): VIP {
            // 0 maps to EXPERIENCE and 1 to MONTH, while 2, any larger value or any negative value
            // maps to YEAR.
            return when (index) {
                0 -> { EXPERIENCE }
                1 -> { MONTH }
                else -> { YEAR }
            }
        }

        @JvmStatic
        fun fromCardLevel(cardLevel: String): VIP {
            // The input is compared with each entry's cardLevel, so "100" gives EXPERIENCE and "2"
            // gives MONTH, while "4", "3" or any other unmatched code gives YEAR.
            return when (cardLevel) {
                EXPERIENCE.cardLevel -> {
                    EXPERIENCE
                }

                MONTH.cardLevel -> {
                    MONTH
                }

                else -> {
                    YEAR
                }
            }
        }
    }
}
