/*
 * Shows one withdrawal record. initView creates the presenter and asks it for the detail, and the
 * presenter answers through showRecordDetail or showError. The detail fills in the bank icon, the
 * bank name with the card number ending, and the amount.
 */
package com.brisaza.zhubaobei.spoke

import android.widget.ImageView
import android.widget.TextView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.model.result.SpokeWithDrawRecordDetail
import com.brisaza.zhubaobei.spoke.presenter.SpokeWithDrawRecordDetailContract
import com.brisaza.zhubaobei.spoke.presenter.SpokeWithDrawRecordDetailPresenter
import com.brisaza.zhubaobei.utils.GlideHelper
import com.brisaza.zhubaobei.utils.ToastUtil

class SpokeWithDrawRecordDetailActivity : RxBaseActivity(), SpokeWithDrawRecordDetailContract.View {

    private var presenter: SpokeWithDrawRecordDetailPresenter? = null

    override fun resolveTitle(): Any {
        return R.string.withdraw_detail
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_spoke_withdraw_record_detail
    }

    override fun initView() {
        presenter = SpokeWithDrawRecordDetailPresenter(this)
        // loadRecordDetail takes no arguments, so this activity passes no record identifier.
        presenter?.loadRecordDetail()
    }

    override fun showRecordDetail(spokeWithDrawRecordDetail: SpokeWithDrawRecordDetail) {
        val bodyDetail = spokeWithDrawRecordDetail.body
        val bankIcon = findViewById<ImageView>(R.id.imageView_withdraw_bank_icon)
        GlideHelper.loadImage(this, bodyDetail.bank_img_url, bankIcon)
        val bankName = findViewById<TextView>(R.id.textView_withdraw_bank_info)
        // Shown as the bank name followed by the card ending in parentheses. For example, a name
        // and 1234 give "name (1234)".
        bankName.text = bodyDetail.bank_name + " (" + bodyDetail.bank_card_no_end + ")"
        val withdrawMoney = findViewById<TextView>(R.id.textView_withdraw_detail_money)
        // The money value goes into the withdraw_detail_money format string as received. Unlike
        // the withdraw screen, it is not divided by 100 here.
        withdrawMoney.text = String.format(getString(R.string.withdraw_detail_money), bodyDetail.money)
    }

    override fun showError(msg: String) {
        ToastUtil.showLong(msg)
    }
}
