/*
 * Models a response that extends BaseWrap and carries a body holding a list of withdrawal records,
 * each a flat set of string fields; as data classes, all three get equals, hashCode, copy and
 * toString from their constructor properties.
 */
package com.brisaza.zhubaobei.model.result

import com.brisaza.zhubaobei.model.BaseWrap

/**
 * 小助手提现记录
 */
data class SpokeWithDrawRecords(
        var body: BodyBean
) : BaseWrap() {

    /**
     * Keeps the records in a MutableList, so callers can add, remove or reorder entries in place.
     */
    data class BodyBean(
            var list: MutableList<ListBean>  // 小助手提现记录列表
    ) {
        /**
         * Every field, amounts and dates included, is a non-null String, so any arithmetic or date
         * comparison must parse these values first.
         */
        data class ListBean(
                var member_id: String,                    // 小助手ID
                var amount: String,                      // 申请金额
                var audit_content: String,               // 审核备注
                var bank_type: String,                   // 银行类型
                var pay_amount: String,                // 实际打款金额
                var audit_date: String,                  // 审核日期
                var mobile: String,                      // 小助手手机
                var real_name: String,                   // 小助手姓名
                var bank_no: String,                      // 卡/账号
                var type: String,                        // 类型
                var pay_status: String,                    // 支付状态
                var audit_by: String,                     // 审核人
                var id: String,                           // 标识
                var create_date: String,                    // 申请日期
                var status: String                           // 审核状态

        )
    }
}
