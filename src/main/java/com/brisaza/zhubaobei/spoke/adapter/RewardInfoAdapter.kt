/*
 * Shows reward description cards, each one being the name TextView with the item's name, the
 * background colour colorBg and the px width held in width. The width is read on each bind, so it
 * has to be set before any rows are bound.
 */
package com.brisaza.zhubaobei.spoke.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.RewardInfoBean

/**
 * description: 奖励说明卡片adapter
 */
class RewardInfoAdapter : RecyclerView.Adapter<RewardInfoAdapter.ViewHolder>() {

    /**
     * Width of each card in px.
     */
    var width = 0

    private var items: List<RewardInfoBean> = ArrayList()

    fun setItems(items: List<RewardInfoBean>) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val name = holder.itemView.findViewById<TextView>(R.id.textView_reward_info_name)
        // Written into the view's existing layout params; if width is left at 0, the card is 0 px
        // wide.
        name.layoutParams.width = width
        name.text = item.name
        name.setBackgroundColor(item.colorBg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_spoke_reward_info, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
