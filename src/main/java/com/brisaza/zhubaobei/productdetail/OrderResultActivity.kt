/*
 * Shows the screen after an order is settled: a horizontal strip of the ordered goods with at most
 * one selected, the estimated delivery and arrival times, and buttons to share the selected goods
 * or open the order list. readArguments fills orderList, orderType and orderId from the intent,
 * and initView uses them. initView builds the adapter, registers observers on the two view models,
 * then asks for the order times. The share buttons go through shareOrderGoods, and the share view
 * model's result is handed to ShareUtil.
 */
package com.brisaza.zhubaobei.productdetail

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.lifecycle.viewmodel.OrderShareViewModel
import com.brisaza.zhubaobei.lifecycle.viewmodel.ShareViewModel
import com.brisaza.zhubaobei.mine.myorder.MyOrderActivity
import com.brisaza.zhubaobei.model.SettleOrderBody
import com.brisaza.zhubaobei.model.result.OrderTime
import com.brisaza.zhubaobei.productdetail.adapter.ShareAdapter
import com.brisaza.zhubaobei.utils.HtmlUtil
import com.brisaza.zhubaobei.utils.OnRecyclerItemClickListener
import com.brisaza.zhubaobei.utils.ShareUtil
import com.brisaza.zhubaobei.utils.SpacingItemDecoration
import com.brisaza.zhubaobei.utils.ToastUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_order_result.*

class OrderResultActivity : RxBaseActivity(), View.OnClickListener {
    private var shareAdapter: ShareAdapter? = null
    private val orderShareViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
        OrderShareViewModel::class.java) }
    private val shareViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(
        ShareViewModel::class.java) }

    private var orderList = mutableListOf<SettleOrderBody>()
    private var orderType = "1"
    private var orderId = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_order_result
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        // The intent must carry a non-empty "data" list, because initView reads orderList[0].
        orderList = intent.getParcelableArrayListExtra<SettleOrderBody>("data").toMutableList()
        orderType = intent.getStringExtra("orderType") ?: "1"
        orderId = intent.getStringExtra("orderId") ?: ""
    }

    override fun initView() {
        bindClickListeners()
        shareAdapter = ShareAdapter()
        //定制item宽度占屏幕的20%
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)

        // With a screen 1080 pixels wide, each item is 216 pixels wide.
        shareAdapter?.itemWidth = (0.2 * dm.widthPixels).toInt()
        recyclerView_share_good.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView_share_good.addItemDecoration(SpacingItemDecoration(0, 60,0,0))
        recyclerView_share_good.adapter = shareAdapter
        recyclerView_share_good.addOnItemTouchListener(object : OnRecyclerItemClickListener(recyclerView_share_good){
            override fun onItemClick(vh: RecyclerView.ViewHolder) {
                super.onItemClick(vh)
                //单选
                shareAdapter?.shareGoods!![vh.adapterPosition].isSelect = !shareAdapter?.shareGoods!![vh.adapterPosition].isSelect
                for (index in shareAdapter?.shareGoods!!.indices) {
                    if(index != vh.adapterPosition){
                        shareAdapter?.shareGoods!![index].isSelect = false
                    }
                }
                shareAdapter?.notifyDataSetChanged()
            }
        })
        // The first item starts selected, so sharing works before any tap.
        orderList[0].isSelect = true
        // The adapter gets this same list object, so selection changes made through the adapter
        // also show in orderList.
        shareAdapter?.shareGoods = orderList
        shareAdapter?.notifyDataSetChanged()

        //订单时间
        orderShareViewModel.orderTime.observe(this) {
            // The order-time result updates both time labels, and errors from the same view model
            // appear as a toast.
            updateDeliveryTimes(it.body)
        }
        orderShareViewModel.errorResult.observe(this) {
            showToast(it)
        }
        //分享
        shareViewModel.shareResult.observe(this) {
            ShareUtil.share(this,
                it.first, it.second,
                null, null, null, null, null, null,
                null, true, true, true)
        }
        shareViewModel.shareError.observe(this) {
            // The toast shows the pair's second value, then its first value in parentheses.
            ToastUtil.showLong("${it.second}(${it.first})")
        }

        HtmlUtil.setHtmlText(textView_socre_share_wx, R.string.share_score, "2")
        HtmlUtil.setHtmlText(textView_socre_share_wxc, R.string.share_score, "3")

        //获取订单时间
        orderShareViewModel.loadOrderTime(orderId)

    }

    override fun onClick(v: View) {
        when(v.id){
            // This opens the order list with orderType "1" whatever this screen's orderType is.
            // finish() takes this screen off the back stack.
            R.id.textView_jump_to_order ->{
                val intent = Intent(this, MyOrderActivity::class.java)
                intent.putExtra("orderType", "1")
                startActivity(intent)
                finish()
            }
            R.id.textView_wx_share -> {
                shareOrderGoods(1, SHARE_MEDIA.WEIXIN)
            }
            R.id.textView_wxc_share ->{
                shareOrderGoods(2, SHARE_MEDIA.WEIXIN_CIRCLE)

            }

        }
    }

    private fun bindClickListeners(){
        textView_jump_to_order.setOnClickListener(this)
        textView_wx_share.setOnClickListener(this)
        textView_wxc_share.setOnClickListener(this)
    }

    private fun updateDeliveryTimes(body: OrderTime.Body){
        // A null or empty date leaves its label blank instead of formatting the template with no
        // value.
        textView_send_good_time.text = if(body.startDate.isNullOrEmpty()) "" else String.format(getString(R.string.estimated_delivery_time), body.startDate)
        textView_receive_good_time.text = if(body.endDate.isNullOrEmpty()) "" else String.format(getString(R.string.estimated_arrival_time), body.endDate)
    }

    // Only the pair's second value is shown; the first is ignored.
    private fun showToast(pair: Pair<String, String>){
        ToastUtil.showLong(pair.second)
    }

    private fun shareOrderGoods(order: Int, media: SHARE_MEDIA){
        // Sharing stops with a toast when nothing is selected, which happens after the user taps
        // the only selected item.
        if(shareAdapter?.shareGoods!!.none { it.isSelect }){
            ToastUtil.showLong("分享必须选择至少一个商品")
            return
        }
        // The order number goes as text: "1" for WeChat and "2" for the circle. The selected
        // items' prodId values are joined with commas; with one selected item whose prodId is
        // "A12", the list is just "A12".
        shareViewModel.share(order.toString(),
            "3", shareAdapter?.shareGoods!!.filter { it.isSelect }.joinToString(separator = ",") { it.prodId },
            media)
    }
}
