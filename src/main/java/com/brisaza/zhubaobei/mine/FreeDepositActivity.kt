/*
 * Shows a fixed list of three deposit-free options in a vertical RecyclerView. initView builds
 * every FreeDepositBean in code, with nothing loaded from outside, and hands the list to
 * FreeDepositAdapter after the layout manager, a divider and a SpacingItemDecoration are attached.
 * The first entry has no image list and carries HTML font markup in its text. The other two each
 * carry three image resources. The fourth constructor argument runs 0, 1 and 2 across the entries.
 */
package com.brisaza.zhubaobei.mine

import android.util.DisplayMetrics
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.mine.adapter.FreeDepositAdapter
import com.brisaza.zhubaobei.model.FreeDepositBean
import com.brisaza.zhubaobei.utils.SpacingItemDecoration
import kotlinx.android.synthetic.main.activity_free_deposit.*

class FreeDepositActivity : RxBaseActivity() {
    private var adapter: FreeDepositAdapter? = null

    override fun initView() {
        adapter = FreeDepositAdapter()

        // The adapter's itemWidth is a fifth of the screen width in pixels, so a 1080 px wide
        // display gives (1080 * 0.2).toInt() = 216.
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        adapter?.apply {
            itemWidth = (dm.widthPixels * 0.2).toInt()
        }

        recyclerView_free_deposit.layoutManager = LinearLayoutManager(this)
        recyclerView_free_deposit.addItemDecoration(DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL))
        recyclerView_free_deposit.addItemDecoration(SpacingItemDecoration())
        recyclerView_free_deposit.adapter = adapter
        val list = ArrayList<FreeDepositBean>()
        list.add(FreeDepositBean("成为平台会员享免费押金特权", "月会员享受平台授权免费押金金额<font color=\"#FF7475\">500元</font>，年会员享受平台授权免费押金金额<font color=\"#FF7475\">4000元</font>（在租珠宝的时候不需要缴纳现金也不需要冻结花呗，直接减免），<font color=\"#FF7475\">立即成为会员</font>，享受更多权利，开启珠宝首饰任性戴之旅", R.drawable.deposit_vip, 0, null))
        var listBean = ArrayList<FreeDepositBean.ListBean>()
        listBean.add(FreeDepositBean.ListBean(R.drawable.deposit_hb_1))
        listBean.add(FreeDepositBean.ListBean(R.drawable.deposit_hb_2))
        listBean.add(FreeDepositBean.ListBean(R.drawable.deposit_hb_3))
        list.add(FreeDepositBean("芝麻信用免押金","通过芝麻信用授权免押，如有剩余押金仅冻结花呗额度。无需现金支付，由支付宝“信用免押”",R.drawable.deposit_hb,1,listBean))
        // A new list is assigned here instead of clearing the old one, so the second entry keeps
        // its own three images rather than sharing them with the third.
        listBean = ArrayList()
        listBean.add(FreeDepositBean.ListBean(R.drawable.deposit_money_1))
        listBean.add(FreeDepositBean.ListBean(R.drawable.deposit_money_2))
        listBean.add(FreeDepositBean.ListBean(R.drawable.deposit_money_3))
        list.add(FreeDepositBean("芝麻信用免押金","通过芝麻信用授权免押，如有剩余押金仅冻结花呗额度。无需现金支付，由支付宝“信用免押”",R.drawable.deposit_money,2,listBean))
        adapter?.apply {
            items = list
        }
        // The items are set after the adapter is attached to the RecyclerView, so this
        // notification is what makes the list draw them.
        adapter?.notifyDataSetChanged()
    }

    override fun resolveTitle(): String {
        // The title is an empty string.
        return ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_free_deposit
    }
}
