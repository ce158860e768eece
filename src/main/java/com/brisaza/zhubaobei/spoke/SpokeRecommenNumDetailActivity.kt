/*
 * Shows a paged list of the members recommended under one reward tier, together with their total
 * count. readArguments takes the tier from the intent, and the tier drives the title, the header
 * label and colour, and the type sent to SpokeRecommenNumPresenter. initView reuses a list-item
 * layout as the full screen, stretches it so the refresh layout reaches view_detail_bottom, then
 * loads page 1. onRefresh and onLoadMore change pageNum and reload, and showRecommend and
 * showError close the matching indicator through finishRefresh.
 */
package com.brisaza.zhubaobei.spoke

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.model.result.SpokeRecommend
import com.brisaza.zhubaobei.spoke.adapter.RecommendNumDetailAdapter
import com.brisaza.zhubaobei.spoke.presenter.SpokeRecommenNumContract
import com.brisaza.zhubaobei.spoke.presenter.SpokeRecommenNumPresenter
import com.brisaza.zhubaobei.utils.RewardUtil
import com.brisaza.zhubaobei.utils.ToastUtil

class SpokeRecommenNumDetailActivity : RxBaseActivity(), SpokeRecommenNumContract.View {
    private var presenter: SpokeRecommenNumPresenter? = null
    private var adapter: RecommendNumDetailAdapter? = null

    /**
     * Defaults to FIRST; resolveTitle and initView read it, so they reflect the intent's tier only
     * if readArguments has run before them.
     */
    private var reward: RewardUtil.REWARD = RewardUtil.REWARD.FIRST
    private var pageNum = 1
    private var loadingMore = true


    override fun resolveTitle(): Any {
        return reward.titleRes
    }

    override fun getLayoutId(): Int {
        // The list-item layout is reused as the whole screen, which is why initView hides and
        // reshapes parts of it.
        return R.layout.item_spoke_recommend_num
    }

    override fun initView() {
        adapter = RecommendNumDetailAdapter()
        findViewById<TextView>(R.id.textView_see_detail).visibility = View.GONE
        findViewById<View>(R.id.include_top_spoke_recommend_num).visibility = View.VISIBLE
        presenter = SpokeRecommenNumPresenter(this)
        findViewById<View>(R.id.view_spoke_recommend).setBackgroundColor(ContextCompat.getColor(this, R.color.text_black))
        // The label is the tier's title followed by a colon.
        findViewById<TextView>(R.id.textView_recommend_num_title).text = getString(reward.titleRes) + ":"
        // The tier's colour replaces the black set a few lines above.
        findViewById<View>(R.id.view_spoke_recommend).setBackgroundColor(ContextCompat.getColor(this, reward.colorRes))

        findViewById<RecyclerView>(R.id.recyclerView_recommend_inner).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView_recommend_inner).adapter = adapter
        //详情布局铺满，刷新布局的高度交给约束决定
        val detailParams = findViewById<ConstraintLayout>(R.id.constrainLayout_detail).layoutParams
        detailParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        findViewById<ConstraintLayout>(R.id.constrainLayout_detail).layoutParams = detailParams

        val refreshParams = refreshLayout.layout.layoutParams
        // A height of 0 in a ConstraintLayout means match-constraint, so the bottom constraint set
        // below fixes the refresh layout's height.
        refreshParams.height = 0
        refreshLayout.layout.layoutParams = refreshParams

        val set = ConstraintSet()
        set.clone(findViewById<ConstraintLayout>(R.id.constrainLayout_detail))
        set.connect(R.id.swipe_refresh_layout, ConstraintSet.BOTTOM, R.id.view_detail_bottom, ConstraintSet.BOTTOM)
        set.applyTo(findViewById<ConstraintLayout>(R.id.constrainLayout_detail))

        loadRecommendNum()
    }

    private fun loadRecommendNum() {
        presenter?.loadRecommendNum(reward.type, pageNum)
    }

    override fun onLoadMore() {
        super.onLoadMore()
        loadingMore = true
        // From page 1 the first load-more asks for page 2, and later ones continue 3, 4 and so on.
        pageNum++
        loadRecommendNum()
    }

    override fun onRefresh() {
        super.onRefresh()
        loadingMore = false
        // Resetting to 1 also makes finishRefresh close the pull-to-refresh indicator rather than
        // the load-more one.
        pageNum = 1
        loadRecommendNum()
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        val bundle = intent.getBundleExtra("typeBundle")
        // The tier is read as a Serializable stored under "type" inside the "typeBundle" extra;
        // the bundle parameter is not used.
        reward = bundle?.getSerializable("type") as RewardUtil.REWARD
    }

    override fun showRecommend(spokeRecommend: SpokeRecommend) {

        val memberList: List<SpokeRecommend.BodyBean.ListBean> = spokeRecommend.body.memberList
        finishRefresh()

        // For an empty page the count shows "0", further loading is switched off, and the adapter
        // keeps its current items.
        if (memberList.size == 0) {
            findViewById<TextView>(R.id.textView_recommend_num).text = "0"
            refreshLayout.setNoMoreData(true)
            return
        }
        findViewById<TextView>(R.id.textView_recommend_num).text = spokeRecommend.body.totalNum

        // Hands this page's list to the adapter, then redraws every row.
        adapter?.setItems(spokeRecommend.body.memberList)
        adapter?.notifyDataSetChanged()
    }


    override fun showError(msg: String) {
        ToastUtil.showLong(msg)
        finishRefresh(false)
    }


    private fun finishRefresh(success: Boolean = true) {
        // pageNum 1 means the request came from initView or onRefresh, so the refresh indicator
        // closes. Any later page, for example 3 after two load-mores, closes the load-more
        // indicator instead, with success false when called from showError.
        if (pageNum == 1) {
            refreshLayout.finishRefresh(success)
        } else {
            refreshLayout.finishLoadMore(success)
        }
    }

}
