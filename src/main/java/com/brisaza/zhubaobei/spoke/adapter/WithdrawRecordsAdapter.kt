/*
 * Shows withdrawal records in a RecyclerView, one item_withdraw_spoke row per record. Callers fill
 * or replace the public records list. getItemCount reads the list's size, and onBindViewHolder
 * reads the record at each position, so the list must be updated before the adapter is told to
 * refresh.
 */
package com.brisaza.zhubaobei.spoke.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.model.result.SpokeWithDrawRecords

/**
 * description: 提现记录adapter
 */
class WithdrawRecordsAdapter : RecyclerView.Adapter<WithdrawRecordsAdapter.ViewHolder>() {
    /**
     * Public and mutable, and nothing here notifies the RecyclerView when the list changes.
     */
    var records = mutableListOf<SpokeWithDrawRecords.BodyBean.ListBean>()

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        val record = records[position]

        val title = itemView.findViewById<TextView>(R.id.textView_withdraw_title)
        // Every row gets the same fixed title; only money, date and status come from the record.
        title.text = "提现"

        val money = itemView.findViewById<TextView>(R.id.textView_withdraw_money)
        money.text = String.format(itemView.context.getString(R.string.withdraw_money_format), record.amount)

        val date = itemView.findViewById<TextView>(R.id.textView_withdraw_date)
        date.text = record.create_date

        val status = itemView.findViewById<TextView>(R.id.textView_withdraw_status)
        // Codes 1 to 4 map to their own labels, and any other value, such as 0 or 5, falls through
        // to the completed label.
        status.text = when (record.status.toInt()) {
            1 -> "审核中"
            2 -> "驳回"
            3 -> "审核通过"
            4 -> "待打款"
            else -> "已完成"
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_withdraw_spoke, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
