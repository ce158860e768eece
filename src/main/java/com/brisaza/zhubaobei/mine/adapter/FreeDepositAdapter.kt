/*
 * Binds a list of FreeDepositBean cards, each showing an image and a title. The card's type picks
 * one of two layouts. Type 0 shows an HTML description and a button that opens BuyVipActivity. Any
 * other type shows a second HTML description and a horizontal nested list built by
 * FreeDepositInnerAdapter, which is given this adapter's itemWidth.
 */
package com.brisaza.zhubaobei.mine.adapter

import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.mine.BuyVipActivity
import com.brisaza.zhubaobei.model.FreeDepositBean
import kotlinx.android.synthetic.main.item_free_deposit.view.*

class FreeDepositAdapter : RecyclerView.Adapter<FreeDepositAdapter.ViewHolder>() {
    var items: MutableList<FreeDepositBean> = mutableListOf()
    // Width in pixels passed to each inner adapter, where 0 means inner cells match the parent
    // width. It is copied only when a card is bound, so set it before binding.
    var itemWidth = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_free_deposit, parent, false))


    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.itemView) {
        val bean = items[position]
        imageView_deposit_type.setImageResource(bean.img)
        textView_deposit_title.text = bean.title
        // Both groups' visibility is set on every bind because holders are recycled; a holder last
        // bound to the other type would otherwise keep its old group visible.
        if (bean.type == 0) {
            group_join_vip_deposit.visibility = View.VISIBLE
            group_other_deposit.visibility = View.GONE
            textView_join_vip_deposit.setOnClickListener {
                context.startActivity(Intent(context, BuyVipActivity::class.java))
            }
            // The flags overload of Html.fromHtml exists only from API 24 (N), so older devices
            // use the single-argument form.
            textView_deposit_desc.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(bean.desc, Html.FROM_HTML_MODE_LEGACY)
            } else{
                Html.fromHtml(bean.desc)
            }
        } else {
            group_join_vip_deposit.visibility = View.GONE
            group_other_deposit.visibility = View.VISIBLE
            textView_deposit_desc_2.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(bean.desc, Html.FROM_HTML_MODE_LEGACY)
            } else{
                Html.fromHtml(bean.desc)
            }
            recyclerView_deposit_items.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // A new inner adapter is built on each bind, so a change to itemWidth reaches a card
            // the next time it is bound.
            val innerAdapter = FreeDepositInnerAdapter().apply {
                itemWidth = this@FreeDepositAdapter.itemWidth
            }
            recyclerView_deposit_items.adapter = innerAdapter
            innerAdapter.items = bean.list!!
            innerAdapter.notifyDataSetChanged()
        }
    }
}
