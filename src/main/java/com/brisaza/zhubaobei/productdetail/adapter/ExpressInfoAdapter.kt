/*
 * Binds logistics tracking entries to rows that show status text, time and a status icon. Row 0
 * gets the double circle and no split line, and every later row gets the single circle with the
 * line shown. The adapter never calls notify itself, so whoever assigns expressInfos must refresh
 * the list.
 */
package com.brisaza.zhubaobei.productdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.ExpressInfoBean

class ExpressInfoAdapter : RecyclerView.Adapter<ExpressInfoAdapter.ViewHolder>() {

    var expressInfos: List<ExpressInfoBean> = arrayListOf()

    override fun getItemCount(): Int {
        return expressInfos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(expressInfos.isEmpty()) {
            return
        }
        // The modulo keeps the index inside the list; with 3 entries, position 4 would read index
        // 1, although positions normally stay below getItemCount.
        val expressInfo = expressInfos[position % expressInfos.size]
        holder.itemView.run {
            // 物流状态描述
            findViewById<TextView>(R.id.textView_status_info_express).text = expressInfo.status
            // 物流状态时间
            findViewById<TextView>(R.id.textView_status_time_express).text = expressInfo.time
            // 状态
            val res = if (position == 0){
                // Both branches set visibility because a recycled row keeps the state it had at
                // its previous position.
                findViewById<View>(R.id.view_split_line_express_info).visibility = View.GONE
                R.drawable.double_circle
            } else {
                findViewById<View>(R.id.view_split_line_express_info).visibility = View.VISIBLE
                R.drawable.single_circle
            }
            findViewById<ImageView>(R.id.imageView_status).setImageResource(res)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_express_info, parent, false))
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){}

}
