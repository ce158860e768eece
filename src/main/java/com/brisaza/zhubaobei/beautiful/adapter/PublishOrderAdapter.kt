/*
 * Renders orders as selectable cards in a RecyclerView. Each card shows the first product's name,
 * image and added points. The checkbox and border both reflect the order's isSelect flag. Callers
 * own the list and the selection state and must rebind rows after changing either.
 */
package com.brisaza.zhubaobei.beautiful.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.result.OrderList
import com.brisaza.zhubaobei.utils.GlideHelper

class PublishOrderAdapter(private val context: Context) : RecyclerView.Adapter<PublishOrderAdapter.ViewHolder>() {
    /**
     * Starts empty. Assigning a new list does not notify the adapter, so the caller must refresh
     * it.
     */
    var items: List<OrderList.BodyBean.ListBean> = arrayListOf()
    /**
     * Binding indexes items[0], so an empty list throws.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = items[position]
        // Only the first product of each order is shown; a null name is displayed as an empty
        // label.
        holder.itemView.findViewById<TextView>(R.id.textView_name_order_list_publish).text = bean.items[0].prod_name ?: ""
        GlideHelper.loadImage(context, bean.items[0].main_image, holder.itemView.findViewById<ImageView>(R.id.imageView_order_list_publish))
        // The points value gets a fixed suffix, so an addPoint of 12 renders as "12积分".
        holder.itemView.findViewById<TextView>(R.id.textView_evaluation_score_order_list_publish).text = "${bean.items[0].addPoint}积分"
        // Setting the state on every bind clears leftover state on a recycled row. No listener is
        // attached, so ticking the box does not change bean.isSelect.
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.checkbox_order_list_publish).isChecked = bean.isSelect
        val viewBorder = holder.itemView.findViewById<View>(R.id.view_border_order_list_publish)
        // A selected order gets express_border and any other gets express_border_unselect, so the
        // border matches the checkbox.
        if (bean.isSelect) {
            viewBorder.setBackgroundResource(R.drawable.express_border)
        } else {
            viewBorder.setBackgroundResource(R.drawable.express_border_unselect)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_list_publish, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }


    /**
     * Caches no child views; each bind looks them up by id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
