/*
 * Shows a bottom sheet of Express entries passed in through fragment arguments. newInstance packs
 * the list into a Bundle under DATA, and onViewCreated reads it back, keeps it in expresses and
 * binds it through the inner ExpressAdapter. Tapping a row posts an ExpressObject with the row
 * position and name on RxBus, and the close image dismisses the sheet.
 */
package com.brisaza.zhubaobei.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.Express
import com.brisaza.zhubaobei.model.ExpressObject
import com.brisaza.zhubaobei.utils.GlideHelper
import com.brisaza.zhubaobei.utils.OnRecyclerItemClickListener
import com.brisaza.zhubaobei.utils.RxBus
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.fragment_express_list.*
import kotlinx.android.synthetic.main.item_express_list.view.*

const val DATA = "data"

/**
 *
 * A fragment that shows a list of items as a modal bottom sheet.
 */
class ExpressListDialogFragment : BottomSheetDialogFragment() {
    /**
     * Holds the same list as the adapter so the click handler can look up a name by position. It
     * stays null if no list was passed.
     */
    private var expresses: ArrayList<Express>? = null

    companion object {
        fun newInstance(data: ArrayList<Express>): ExpressListDialogFragment {
            val fragment = ExpressListDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(DATA, data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_express_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        list.layoutManager = LinearLayoutManager(context)
        // If arguments or the list are missing, the adapter is null and the sheet shows no rows.
        list.adapter = arguments?.getParcelableArrayList<Express>(DATA)?.let {
            expresses = it
            ExpressAdapter(it)
        }
        list.addOnItemTouchListener(object : OnRecyclerItemClickListener(list) {
            override fun onItemClick(vh: RecyclerView.ViewHolder) {
                super.onItemClick(vh)
                // The position is used both as the posted index and to look up the name, so
                // tapping the third row posts ExpressObject(2, third entry's name).
                RxBus.getInstance().postStickyDefault(ExpressObject(vh.adapterPosition, expresses!![vh.adapterPosition].name))
            }
        })
        imageView_close_express_list.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private inner class ExpressAdapter(data: ArrayList<Express>) : RecyclerView.Adapter<ViewHolder>() {
        private val items = data
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context), parent)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            items[position].let {
                holder.itemView.apply {
                    textView_express_list_name.text = it.name
                    // The item image is loaded from the entry's img into the row's image view.
                    GlideHelper.loadImage(context, it.img, imageView_express)
                }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Views inside the inflated row are reached through itemView in onBindViewHolder.
     */
    private inner class ViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_express_list, parent, false))
}
