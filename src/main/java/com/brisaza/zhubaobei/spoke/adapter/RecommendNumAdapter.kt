/*
 * Lists recommendation levels, each row showing a colour bar, the level's name and count, and a
 * nested list of its members drawn by RecommendNumDetailAdapter. The nested list's layout manager
 * is set once when a row is inflated. Its adapter is built afresh from the level's members on
 * every bind, so a recycled row never keeps the members of the level it showed before.
 */
package com.brisaza.zhubaobei.spoke.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.RecommendNumBean
import com.brisaza.zhubaobei.model.result.SpokeRecommend

/**
 * description: 推荐人数adapter，每行一个推荐级别及其会员
 */
class RecommendNumAdapter : RecyclerView.Adapter<RecommendNumAdapter.ViewHolder>() {

    private var items: List<RecommendNumBean> = ArrayList()

    fun setItems(items: List<RecommendNumBean>) {
        this.items = items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.apply {
            findViewById<View>(R.id.view_spoke_recommend).setBackgroundColor(item.color)
            // A colon is appended to the name, so a level named A shows as "A:".
            findViewById<TextView>(R.id.textView_recommend_num_title).text = item.name + ":"
            findViewById<TextView>(R.id.textView_recommend_num).text = item.num.toString()
            val members = RecommendNumDetailAdapter()
            // Each member is copied into the ListBean shape the inner adapter takes, keeping only
            // name, photo and create_date.
            members.setItems(item.list.map { SpokeRecommend.BodyBean.ListBean(it.name, it.photo, it.create_date) })
            findViewById<RecyclerView>(R.id.recyclerView_recommend_inner).adapter = members
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_spoke_recommend_num, parent, false)
        view.findViewById<RecyclerView>(R.id.recyclerView_recommend_inner).layoutManager = LinearLayoutManager(parent.context)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
