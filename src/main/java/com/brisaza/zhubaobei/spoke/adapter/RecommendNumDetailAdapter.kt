/*
 * Shows the members of one recommendation level, one row each with a circle-cropped avatar loaded
 * through GlideHelper, the member's name and its create_date. RecommendNumAdapter fills one of
 * these for each of its rows.
 */
package com.brisaza.zhubaobei.spoke.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.result.SpokeRecommend
import com.brisaza.zhubaobei.utils.GlideHelper

/**
 * description: 推荐会员列表adapter
 */
class RecommendNumDetailAdapter : RecyclerView.Adapter<RecommendNumDetailAdapter.ViewHolder>() {

    private var items: List<SpokeRecommend.BodyBean.ListBean> = ArrayList()

    /**
     * Replaces the list reference without notifying; RecommendNumAdapter calls it before attaching
     * the adapter, so the first layout already reads the new list.
     */
    fun setItems(items: List<SpokeRecommend.BodyBean.ListBean>) {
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
            findViewById<TextView>(R.id.textView_member_date).text = item.create_date
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with attachToRoot false, because the RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_spoke_recommend_member, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
