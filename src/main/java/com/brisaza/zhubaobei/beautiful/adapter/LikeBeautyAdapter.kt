/*
 * Shows liked posts in a RecyclerView, filling each row from a LikeList.ListBean with a name,
 * content, reward count, a main image and a circular avatar. The caller sets items and, if it
 * wants taps, onActionClickListener. Tapping the count passes that row's id to the listener.
 */
package com.brisaza.zhubaobei.beautiful.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.result.LikeList
import com.brisaza.zhubaobei.utils.GlideHelper
import de.hdodenhof.circleimageview.CircleImageView

class LikeBeautyAdapter(private val context: Context) : RecyclerView.Adapter<LikeBeautyAdapter.ViewHolder>() {
    /**
     * Starts empty. Assigning a new list does not notify the adapter, so the caller must trigger a
     * refresh afterwards.
     */
    var items: List<LikeList.ListBean> = arrayListOf()
    /**
     * Optional. While it is null, taps on the count do nothing.
     */
    var onActionClickListener: OnPraiseClickListener? = null

    interface OnPraiseClickListener {
        fun onPraiseClick(colId: String)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = items[position]
        holder.itemView.findViewById<TextView>(R.id.textView_name_like_beauty).text = bean.name
        GlideHelper.loadImage(context, bean.image_path, holder.itemView.findViewById<ImageView>(R.id.imageView_like_beauty))
        GlideHelper.loadImage(context, bean.photo, holder.itemView.findViewById<CircleImageView>(R.id.circleImageView_photo_like_beauty))
        holder.itemView.findViewById<TextView>(R.id.textView_content_like_beauty).text = bean.content
        holder.itemView.findViewById<TextView>(R.id.textView_great).text = bean.rewardnums
        // The click handler is replaced on every bind, so a recycled row reports the id of its
        // current bean. The listener is read at tap time, so one set after binding still gets
        // clicks.
        holder.itemView.findViewById<TextView>(R.id.textView_great).setOnClickListener {
            onActionClickListener?.onPraiseClick(bean.id)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_like_beauty, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Caches no child views; onBindViewHolder looks each one up by id.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
