/*
 * Shows goods that can be picked for sharing. Each row loads its cover through GlideHelper, and
 * the isSelect flag drives both the border drawable and the checkbox. Row width comes from
 * itemWidth, where 0 falls back to MATCH_PARENT. The adapter only reflects selection state, so
 * changes made elsewhere need a notify to appear.
 */
package com.brisaza.zhubaobei.productdetail.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.SettleOrderBody
import com.brisaza.zhubaobei.utils.GlideHelper

class ShareAdapter : RecyclerView.Adapter<ShareAdapter.ViewHolder>() {

    var shareGoods: List<SettleOrderBody> = arrayListOf()
    /**
     * A width in pixels for the inner ConstraintLayout, with 0 meaning full width; setting it does
     * not refresh rows that are already bound.
     */
    var itemWidth: Int = 0

    override fun getItemCount(): Int {
        return shareGoods.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 判断数据
        if(shareGoods.isEmpty()) {
            return
        }
        // 数据填充
        val share = shareGoods[position % shareGoods.size]
        // The params are rebuilt on every bind, so recycled rows pick up the current itemWidth.
        val itemLayoutParams = ConstraintLayout.LayoutParams(if (itemWidth == 0) ConstraintLayout.LayoutParams.MATCH_PARENT else itemWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        holder.itemView.run {
            // The params go on the inner ConstraintLayout rather than on itemView, so the outer
            // row keeps its inflated size.
            findViewById<ConstraintLayout>(R.id.constrainLayout_share_good).layoutParams = itemLayoutParams

            GlideHelper.loadImage(context, share.cover, findViewById<ImageView>(R.id.imageView_share_good))
            // 是否选择
            val resId = if (share.isSelect) R.drawable.cart_good_img_border else R.drawable.cart_good_img_border_unselect
            findViewById<ImageView>(R.id.imageView_share_good).setBackgroundResource(resId)
            // The checkbox is set on every bind so a recycled row does not carry the tick from its
            // previous item.
            findViewById<CheckBox>(R.id.checkbox_share_good).isChecked = share.isSelect
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_share_good, parent, false))
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){}

}
