/*
 * Fills a RecyclerView with at most three product rows from items, inflating item_new_home for
 * each one. Binding shows the main image and product name, then uses rent_sale to choose the price
 * text. When rent_sale is "2" it shows the present price and hides the rent unit label; otherwise
 * it shows a daily rent figure worked out from the weekly terms.
 */
package com.brisaza.zhubaobei.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.result.ProductList
import com.brisaza.zhubaobei.utils.GlideHelper
import com.brisaza.zhubaobei.utils.RentUtils

class NewAdapter : RecyclerView.Adapter<NewAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    var items = mutableListOf<ProductList.BodyBean.ListBean>()

    /**
     * Caps the rows at three, so five items give 3 rows and two items give 2.
     */
    override fun getItemCount() = if (items.size <= 3) items.size else 3

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_new_home, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.apply {
            GlideHelper.loadImage(context, item.main_image, findViewById<ImageView>(R.id.imageView_good_new))
            findViewById<TextView>(R.id.textView_name_new).text = item.prod_name
            // Views are recycled, so both branches set the unit label's visibility explicitly.
            if (item.rent_sale == "2") {
                findViewById<TextView>(R.id.textView_rent_price_new).text = item.present_price
                findViewById<TextView>(R.id.textView_rent_unit_new).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.textView_rent_unit_new).visibility = View.VISIBLE
                val rentPrice = item.week_rent_amount.toDouble() / item.week_lease_term.toDouble()
                findViewById<TextView>(R.id.textView_rent_price_new).apply {
                    RentUtils.showDailyRent(rentPrice, this)
                }
            }
        }
    }
}
