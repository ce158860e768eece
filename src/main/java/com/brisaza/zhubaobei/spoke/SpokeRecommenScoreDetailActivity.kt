/*
 * Shows the point detail list for one reward type. The type and an optional start and end date
 * come from the launching intent's "typeBundle" extra. initView turns the reused row layout into a
 * full-height page, connects the list and fetches page 1 through the presenter; onRefresh and
 * onLoadMore reset or advance page and isLoadMore and then fetch again. The presenter answers
 * through showScoreDetail or showError, and both read page to decide which indicator to close.
 * readArguments has to run before initView, because the title, colour and request all use
 * rewardType.
 */
package com.brisaza.zhubaobei.spoke

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.model.result.SpokeRecommendScoreDetail
import com.brisaza.zhubaobei.spoke.adapter.RecommendScoreDetailAdapter
import com.brisaza.zhubaobei.spoke.presenter.SpokeRecommenScoreDetailContract
import com.brisaza.zhubaobei.spoke.presenter.SpokeRecommenScoreDetailPresenter
import com.brisaza.zhubaobei.utils.RewardUtil
import com.brisaza.zhubaobei.utils.ToastUtil
import kotlinx.android.synthetic.main.item_spoke_recommend_num.*

class SpokeRecommenScoreDetailActivity:RxBaseActivity(),SpokeRecommenScoreDetailContract.View{

    private var presenter: SpokeRecommenScoreDetailPresenter?=null
    private var adapter:RecommendScoreDetailAdapter?=null
    // Stays FIRST until readArguments replaces it with the value from the intent.
    private var rewardType: RewardUtil.REWARD = RewardUtil.REWARD.FIRST
    // One-based page number sent with each request; page 1 means a fresh list.
    private var page:Int=1
    // When true, showScoreDetail appends the returned rows; onRefresh clears it so the list is
    // replaced.
    private var isLoadMore=true
    // Stays empty when the bundle has no date, and is sent to the presenter empty in that case.
    private var startDate:String=""
    private var endDate:String=""

    override fun resolveTitle(): Any {
        return rewardType.titleRes
    }

    override fun initView() {
        adapter=RecommendScoreDetailAdapter()
        // The layout is shared with a list row, so the row's detail link is hidden and the header
        // and score label are shown.
        textView_see_detail.visibility=View.GONE
        include_top_spoke_recommend_num.visibility=View.VISIBLE
        textView_score_label.visibility=View.VISIBLE
        presenter=SpokeRecommenScoreDetailPresenter(this)
        view_spoke_recommend.setBackgroundColor(ContextCompat.getColor(this,R.color.text_black))
        textView_recommend_num_title.text = getString(rewardType.titleRes) + ":"
        view_spoke_recommend.setBackgroundColor(ContextCompat.getColor(this,rewardType.colorRes))

        recyclerView_recommend_inner.layoutManager=LinearLayoutManager(this)
        recyclerView_recommend_inner.adapter=adapter

        // Stretches the container to full height so the list fills the screen instead of sizing
        // like a row.
        val constrainLayoutParams=constrainLayout_detail.layoutParams
        constrainLayoutParams.height= ConstraintLayout.LayoutParams.MATCH_PARENT
        constrainLayout_detail.layoutParams=constrainLayoutParams

        // A height of 0 lets the constraint added below set the refresh layout's height.
        val refreshParams=refreshLayout.layout.layoutParams
        refreshParams.height=0
        refreshLayout.layout.layoutParams=refreshParams

        //ListView界面约束
        val listInnerSet=ConstraintSet()
        listInnerSet.clone(constrainLayout_detail)
        // Ties the swipe layout's bottom to another view's bottom edge, so its zero height is
        // resolved from constraints.
        listInnerSet.connect(R.id.swipe_refresh_layout,ConstraintSet.BOTTOM,2131296502,ConstraintSet.BOTTOM)
        listInnerSet.applyTo(constrainLayout_detail)
        loadScoreDetail()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        isLoadMore=true
        // The page is advanced before the request, so after page 1 this fetches page 2.
        page++
        loadScoreDetail()
    }

    override fun onRefresh() {
        super.onRefresh()
        isLoadMore=false
        page=1
        loadScoreDetail()
    }

    override fun getLayoutId(): Int {
        return R.layout.item_spoke_recommend_num
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        val bundleData= intent.getBundleExtra("typeBundle")
        rewardType = bundleData?.getSerializable("type") as RewardUtil.REWARD
        startDate=bundleData?.getString("startDate")?:""
        endDate=bundleData?.getString("endDate")?:""
    }

    private fun loadScoreDetail(){
        // Each fetch sends the type's code with the page and date range; the reply arrives in
        // showScoreDetail or showError.
        presenter?.loadScoreDetail(rewardType.type, page,startDate,endDate)
    }

    override fun showScoreDetail(spokeRecommendScoreDetail: SpokeRecommendScoreDetail) {
        val detailList=spokeRecommendScoreDetail.body.detailsList
        finishRefresh(true)
        // An empty page, first or later, sets the total to 0 and turns off further load-more; rows
        // already in the adapter stay.
        if (detailList.size==0){
            textView_recommend_num.text="0"
            refreshLayout.setNoMoreData(true)
        }else{
            textView_recommend_num.text=spokeRecommendScoreDetail.body.totalPoint
            // A later page is added under the rows already shown.
            adapter?.apply { setItems(if (isLoadMore) items + detailList else detailList) }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun showError(msg: String) {
        ToastUtil.showLong(msg)
        finishRefresh(false)
    }

    private fun finishRefresh(success: Boolean) {
        // Page 1 means the request came from initView or onRefresh, so the pull indicator is
        // closed; otherwise the load-more footer is closed.
        if (page == 1) {
            refreshLayout.finishRefresh(success)
        } else {
            refreshLayout.finishLoadMore(success)
        }
    }

}
