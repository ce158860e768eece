/*
 * Binds product entries into item_rent_home rows. Each bind resizes the row's root
 * ConstraintLayout and loads its main image. itemWidth sets either a fixed width or the parent's
 * width. showPresentPrice makes every row show the present price instead of the derived daily
 * rent.
 */
package com.brisaza.zhubaobei.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.result.ProductList
import com.brisaza.zhubaobei.utils.GlideHelper
import com.brisaza.zhubaobei.utils.RentUtils

class RentAdapter : RecyclerView.Adapter<RentAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    var items = mutableListOf<ProductList.BodyBean.ListBean>()

    // 0 means the item fills the parent's width
    var itemWidth = 0

    /**
     * When true, rows show present_price even for items whose rent_sale is not "2".
     */
    var showPresentPrice = false

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (items.size == 0) return
        // getItemCount equals items.size, so the index here is the position itself.
        val item = items[position % items.size]
        val w = if (itemWidth == 0) ViewGroup.LayoutParams.MATCH_PARENT else itemWidth
        // A new layout params object is built on each bind, so a changed itemWidth reaches every
        // row that is bound again.
        val lp = ConstraintLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT)
        holder.itemView.apply {
            findViewById<ConstraintLayout>(R.id.constrainLayout_home).layoutParams = lp
            GlideHelper.loadImage(context, item.main_image, findViewById<ImageView>(R.id.imageView_good))

            if (item.rent_sale == "2" || showPresentPrice) {
                findViewById<TextView>(R.id.textView_rent_price).text = item.present_price
                findViewById<TextView>(R.id.textView_rent_unit).visibility = View.GONE
            } else {
                // Daily rent is the weekly amount divided by the lease term, so 140 over 7 gives
                // 20.0.
                val rentPrice = item.week_rent_amount.toDouble() / item.week_lease_term.toDouble()
                findViewById<TextView>(R.id.textView_rent_unit).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textView_rent_price).apply {
                    RentUtils.showDailyRent(rentPrice, this)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rent_home, parent, false)
        )
    }
}
