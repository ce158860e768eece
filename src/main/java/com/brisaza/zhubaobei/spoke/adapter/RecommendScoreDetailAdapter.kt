/*
 * Shows the detail entries of one reward kind, each row holding a circle-cropped avatar, a name,
 * points and a date. The date is hidden when showDate is false. RecommendScoreAdapter creates one
 * of these per row and sets showDate before it hands over the items.
 */
package com.brisaza.zhubaobei.spoke.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.result.SpokeRecommendScoreDetail
import com.brisaza.zhubaobei.utils.GlideHelper

/**
 * description: 推荐奖励明细adapter
 */
class RecommendScoreDetailAdapter : RecyclerView.Adapter<RecommendScoreDetailAdapter.ViewHolder>() {

    /**
     * Can be read from outside, but it is replaced only through setItems.
     */
    var items: List<SpokeRecommendScoreDetail.BodyBean.ListBean> = ArrayList()
        private set

    /**
     * false hides each entry's date.
     */
    var showDate = true

    fun setItems(items: List<SpokeRecommendScoreDetail.BodyBean.ListBean>) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.apply {
            GlideHelper.loadAvatar(context, item.photo, findViewById<ImageView>(R.id.imageView_member_photo))
            findViewById<TextView>(R.id.textView_member_name).text = item.name
            // The point value is shown exactly as the text it arrives in, with no formatting.
            findViewById<TextView>(R.id.textView_member_point).text = item.point
            val date = findViewById<TextView>(R.id.textView_member_date)
            date.text = item.create_date
            // Visibility is set on every bind in both directions, because a recycled row may still
            // carry GONE from an earlier bind.
            date.visibility = if (showDate) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_spoke_recommend_member, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
