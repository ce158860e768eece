/*
 * Lists the user's withdrawal records page by page. initView sets up the RecyclerView with a
 * custom divider and loads page 1 through onRefresh. Pull-to-refresh resets page to 1 and replaces
 * the adapter's records, while load-more increments page and appends to them. The loadingMore flag
 * tells showRecords which of the two to do. finishRefresh stops whichever indicator matches the
 * current page, on both success and error.
 */
package com.brisaza.zhubaobei.spoke

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.model.result.SpokeWithDrawRecords
import com.brisaza.zhubaobei.spoke.adapter.WithdrawRecordsAdapter
import com.brisaza.zhubaobei.spoke.presenter.SpokeWithDrawRecordsContract
import com.brisaza.zhubaobei.spoke.presenter.SpokeWithDrawRecordsPresenter
import com.brisaza.zhubaobei.utils.ToastUtil

class SpokeWithDrawRecordsActivity : RxBaseActivity(), SpokeWithDrawRecordsContract.View {

    private var presenter: SpokeWithDrawRecordsPresenter? = null
    private var adapter: WithdrawRecordsAdapter? = null
    /**
     * Set by onLoadMore and cleared by onRefresh. showRecords reads it to choose between appending
     * and replacing.
     */
    private var loadingMore = false
    /**
     * Page number sent to the presenter, starting at 1. Page 1 also tells finishRefresh to stop
     * the pull-to-refresh indicator.
     */
    private var page = 1

    override fun resolveTitle(): Any {
        return R.string.withdraw_records
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_spoke_withdraw_records
    }

    override fun initView() {
        presenter = SpokeWithDrawRecordsPresenter(this)
        adapter = WithdrawRecordsAdapter()
        // 分割线
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_withdraw_records)
        val recyclerViewDividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        recyclerViewDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.custom_divider)!!)
        recyclerView.addItemDecoration(recyclerViewDividerItemDecoration)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        onRefresh()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        loadingMore = true
        // Incremented before the request, so the first load-more after a refresh asks for page 2.
        page++
        loadRecords()
    }

    override fun onRefresh() {
        super.onRefresh()
        loadingMore = false
        page = 1
        loadRecords()
    }

    private fun loadRecords() {
        presenter?.loadRecords(page)
    }

    override fun showRecords(spokeWithDrawRecords: SpokeWithDrawRecords) {
        val body = spokeWithDrawRecords.body
        val list = body.list
        finishRefresh()
        // An empty page marks the list as having no more data and leaves the adapter's records as
        // they were.
        if (list.size == 0) {
            refreshLayout.setNoMoreData(true)
        } else {
            // Load-more appends the new page to the current records, while a refresh replaces them
            // with the new page.
            if (loadingMore) {
                adapter?.records?.addAll(list)
            } else {
                adapter?.records = list
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun showError(msg: String) {
        ToastUtil.showLong(msg)
        // A failed request still stops the indicator for the page being loaded, marked as
        // unsuccessful.
        finishRefresh(false)
    }

    private fun finishRefresh(success: Boolean = true) {
        // Decides by page rather than by loadingMore. Page 1 stops the pull-to-refresh, and any
        // later page stops the load-more footer.
        if (page == 1) {
            refreshLayout.finishRefresh(success)
        } else {
            refreshLayout.finishLoadMore(success)
        }
    }

}
