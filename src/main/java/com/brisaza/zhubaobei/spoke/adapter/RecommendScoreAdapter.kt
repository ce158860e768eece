/*
 * Lists reward kinds, each row showing a colour bar, the reward's name and total, and a nested
 * detail list drawn by RecommendScoreDetailAdapter. It reuses the row layout of
 * RecommendNumAdapter, but it shows that layout's score label and adds no colon to the name. The
 * showDate flag set here is copied into each nested adapter when its row is bound.
 */
package com.brisaza.zhubaobei.spoke.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.RecommendScoreBean
import com.brisaza.zhubaobei.model.result.SpokeRecommendScoreDetail

/**
 * description: 推荐奖励adapter，每行一种奖励及其明细
 */
class RecommendScoreAdapter : RecyclerView.Adapter<RecommendScoreAdapter.ViewHolder>() {

    private var items: List<RecommendScoreBean> = ArrayList()
    private var showDate = false

    fun setItems(items: List<RecommendScoreBean>) {
        this.items = items
    }

    /**
     * true shows the date of each entry in the rows' detail lists.
     */
    fun setShowDate(showDate: Boolean) {
        // The value is read only in onBindViewHolder, so rows already bound keep the old flag
        // until they are bound again.
        this.showDate = showDate
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.apply {
            findViewById<View>(R.id.view_spoke_recommend).setBackgroundColor(item.color)
            findViewById<TextView>(R.id.textView_recommend_num_title).text = item.name
            findViewById<TextView>(R.id.textView_recommend_num).text = item.num.toString()
            // Made visible here because the shared row layout is also used by RecommendNumAdapter,
            // which leaves this label as inflated.
            findViewById<View>(R.id.textView_score_label).visibility = View.VISIBLE
            val details = RecommendScoreDetailAdapter()
            // Set before setItems and before the adapter is attached, so the first bind of each
            // entry already uses the flag.
            details.showDate = showDate
            details.setItems(item.list.map { SpokeRecommendScoreDetail.BodyBean.ListBean(it.name, it.photo, it.point, it.createDate) })
            findViewById<RecyclerView>(R.id.recyclerView_recommend_inner).adapter = details
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_spoke_recommend_num, parent, false)
        view.findViewById<RecyclerView>(R.id.recyclerView_recommend_inner).layoutManager = LinearLayoutManager(parent.context)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
