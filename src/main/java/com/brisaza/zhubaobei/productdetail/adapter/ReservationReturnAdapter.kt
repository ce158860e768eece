/*
 * Inflates one item_reservation_return row for each entry in expressInfos. Binding looks up the
 * entry but writes nothing to the row, so the rows show only the layout's own content.
 */
package com.brisaza.zhubaobei.productdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.ExpressInfoBean

class ReservationReturnAdapter : RecyclerView.Adapter<ReservationReturnAdapter.ViewHolder>() {

    var expressInfos: List<ExpressInfoBean> = arrayListOf()

    override fun getItemCount(): Int {
        return expressInfos.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(expressInfos.isEmpty()) {
            return
        }
        // The empty check above keeps the modulo from dividing by zero.
        val expressInfo = expressInfos[position % expressInfos.size]
        holder.itemView.run {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_reservation_return, parent, false))
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){}

}
