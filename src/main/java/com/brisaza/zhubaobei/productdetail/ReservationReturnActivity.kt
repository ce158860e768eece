/*
 * Booking screen for returning goods: the user picks a send address and a pickup address from
 * AddressListActivity, picks a courier from a dialog, and sees a goods list. Both address buttons
 * share one request code, so the isSendAddress flag, set on each tap, decides which address block
 * onActivityResult fills. The courier choice comes back as a sticky ExpressObject on RxBus,
 * subscribed in onStart and removed once its name is shown.
 */
package com.brisaza.zhubaobei.productdetail

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.lifecycle.viewmodel.ReservationReturnViewModel
import com.brisaza.zhubaobei.mine.AddressListActivity
import com.brisaza.zhubaobei.model.AddressBody
import com.brisaza.zhubaobei.model.Express
import com.brisaza.zhubaobei.model.ExpressObject
import com.brisaza.zhubaobei.productdetail.adapter.ReservationReturnAdapter
import com.brisaza.zhubaobei.utils.RxBus
import com.google.android.material.button.MaterialButton

/**
 * 预约寄回
 */
class ReservationReturnActivity : RxBaseActivity(), View.OnClickListener {

    private val reservationReturnViewModel: ReservationReturnViewModel by lazy {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(ReservationReturnViewModel::class.java)
    }

    private val adapter: ReservationReturnAdapter by lazy {
        ReservationReturnAdapter()
    }

    /**
     * Shared by both address buttons, so the request code alone cannot tell which address was
     * being picked.
     */
    private val addressRequestCode: Int = 10000
    /**
     * Holds the value from the most recent address tap, and defaults to the send side before any
     * tap.
     */
    private var isSendAddress: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_reservation_return
    }

    override fun initView() {
        // 点击事件监听
        bindClickListeners()
        // 寄回商品列表
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_good_reservation_return)
        // Inside run the receiver is the RecyclerView, so a bare adapter would mean its own
        // property; the qualified this reaches the activity's lazy adapter.
        recyclerView.run {
            layoutManager = LinearLayoutManager(this@ReservationReturnActivity)
            adapter = this@ReservationReturnActivity.adapter
        }
    }

    override fun resolveTitle(): Any {
        return R.string.express_info
    }

    private fun bindClickListeners() {
        // 点击事件
        findViewById<TextView>(R.id.textView_tips_address_send).setOnClickListener(this)
        findViewById<TextView>(R.id.textView_tips_address_get).setOnClickListener(this)
        findViewById<TextView>(R.id.textView_express_select_label).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.textView_reservation_return_ok).setOnClickListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 选择地址后的回调
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other result codes and a null intent all leave the address views
        // unchanged.
        if (requestCode == addressRequestCode && resultCode == SettleBillActivity.RESULT_CODE_ADDRESS_PICKED && data != null) {
            // The !! throws if the returned intent has no parcelable under the "data" key.
            val addressBody = data.getParcelableExtra<AddressBody>("data")!!
            // Example: tapping the send tips label sets isSendAddress to true, so the picked
            // address fills the send block; tapping the get label routes it to the other block.
            if (isSendAddress) {
                findViewById<TextView>(R.id.textView_tips_address_send).text = ""
                findViewById<TextView>(R.id.textView_name_phone_send).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textView_address_send_reservation_return).visibility = View.VISIBLE
                // The leading empty string makes this a String concatenation, and two spaces
                // separate the name from the mobile number.
                findViewById<TextView>(R.id.textView_name_phone_send).text = "" + addressBody.name + "  " + addressBody.mobile
                findViewById<TextView>(R.id.textView_address_send_reservation_return).text = addressBody.address
            } else {
                findViewById<TextView>(R.id.textView_tips_address_get).text = ""
                findViewById<TextView>(R.id.textView_name_phone).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textView_address_reservation_return).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textView_name_phone).text = "" + addressBody.name + "  " + addressBody.mobile
                findViewById<TextView>(R.id.textView_address_reservation_return).text = addressBody.address
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.textView_tips_address_send -> {
                // 选择寄回地址
                startActivityForResult(Intent(this, AddressListActivity::class.java), addressRequestCode)
                // The flag can be set after launching, because the result callback cannot run
                // before this click handler returns.
                isSendAddress = true
            }
            R.id.textView_tips_address_get -> {
                // 选择取回地址
                startActivityForResult(Intent(this, AddressListActivity::class.java), addressRequestCode)
                isSendAddress = false
            }
            R.id.textView_express_select_label -> {
                // 选择快递
                val expresses = arrayListOf<Express>()
                expresses.add(Express("顺丰快递", "https://www.sf-express.com/resource/images/index/sf.png"))
                expresses.add(Express("圆通快递", "https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=2983831287,4020193614&fm=58"))
                expresses.add(Express("申通快递", "https://ss1.baidu.com/6ONXsjip0QIZ8tyhnq/it/u=3293467486,1009424027&fm=58"))
                ExpressListDialogFragment.newInstance(expresses)
                    .show(supportFragmentManager, "Express List")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // 接收快递响应
        RxBus.getInstance().subscribeSticky(this, object :RxBus.Callback<ExpressObject >() {
            override fun onEvent(t: ExpressObject?) {
                t?.let {
                    findViewById<TextView>(R.id.textView_express_name).text = t.name
                    // Removing the sticky event stops the same selection from being delivered
                    // again on the next subscribe.
                    RxBus.getInstance().removeSticky(t)
                }
            }
        })
    }
}
