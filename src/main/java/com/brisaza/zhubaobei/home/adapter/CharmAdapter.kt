/*
 * Shows a list of images in a RecyclerView: each entry of items gets an inflated item_charm_home
 * row, and GlideHelper loads the entry's image_href into imageView_charm. Setting or filling items
 * does not notify the adapter, so callers must do that after changing the list.
 */
package com.brisaza.zhubaobei.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.result.AllImageInfo
import com.brisaza.zhubaobei.utils.GlideHelper

class CharmAdapter : RecyclerView.Adapter<CharmAdapter.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v)

    /**
     * The row count follows this list's size directly, with no cap or repeat.
     */
    var items = mutableListOf<AllImageInfo.BodyBean.ListBean>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (items.size == 0) return
        val item = items[position]
        holder.itemView.apply {
            GlideHelper.loadImage(context, item.image_href, findViewById<ImageView>(R.id.imageView_charm))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_charm_home, parent, false)
        )
    }
}
