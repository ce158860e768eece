/*
 * Lays out one horizontal row of images, one cell per ListBean. Each cell is sized from itemWidth,
 * and every cell except the last gets a 10dp gap after it.
 */
package com.brisaza.zhubaobei.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.FreeDepositBean
import com.brisaza.zhubaobei.utils.CommonUtil
import kotlinx.android.synthetic.main.item_free_deposit_inner.view.*

class FreeDepositInnerAdapter : RecyclerView.Adapter<FreeDepositInnerAdapter.ViewHolder>() {
    var items: List<FreeDepositBean.ListBean> = mutableListOf()
    var itemWidth = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_free_deposit_inner, parent, false))


    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.itemView) {
        val bean = items[position]
        // Example: itemWidth 0 gives MATCH_PARENT, so each cell fills the row, while 300 gives a
        // fixed 300-pixel cell.
        val w = if (itemWidth == 0) ViewGroup.LayoutParams.MATCH_PARENT else itemWidth
        val layoutParams = ConstraintLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT)
        // New layout params are built on every bind, so a recycled holder that was once the last
        // cell gets its margin back, and the reverse.
        if (position != items.size - 1) {
            layoutParams.marginEnd = CommonUtil.dipToPx(context, 10f)
        }
        constrainLayout_deposit_inner.layoutParams = layoutParams
        imageView_deposit_inner.setImageResource(bean.img)
    }
}
