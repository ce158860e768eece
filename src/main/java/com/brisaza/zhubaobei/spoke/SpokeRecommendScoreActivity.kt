/*
 * Shows a recommendation score split into first-level and second-level parts plus a total, with
 * one list row per level that opens a detail screen when tapped. initView creates the presenter,
 * sets the labels to 0, builds the RecyclerView and its two-row scoreList, then asks the presenter
 * for data. The presenter answers through showScore or showError from the View contract. showScore
 * writes the returned points into the labels and into scoreList by position, so scoreList must
 * already hold its two rows, which initView fills before calling loadScore.
 */
package com.brisaza.zhubaobei.spoke

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.model.RecommendScoreBean
import com.brisaza.zhubaobei.model.result.SpokeScore
import com.brisaza.zhubaobei.spoke.adapter.RecommendScoreAdapter
import com.brisaza.zhubaobei.spoke.presenter.SpokeRecommendScoreContract
import com.brisaza.zhubaobei.spoke.presenter.SpokeRecommendScorePresenter
import com.brisaza.zhubaobei.utils.OnRecyclerItemClickListener
import com.brisaza.zhubaobei.utils.RewardUtil
import com.brisaza.zhubaobei.utils.SpacingItemDecoration
import com.brisaza.zhubaobei.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_spoke_recommend.*

class SpokeRecommendScoreActivity : RxBaseActivity(),
    SpokeRecommendScoreContract.View {

    private var presenter: SpokeRecommendScorePresenter? = null
    private var adapter: RecommendScoreAdapter? = null

    // These hold the last values received in showScore and start at 0, matching the placeholders
    // set in initView.
    private var firstScore = 0
    private var secondScore = 0
    private var totalScore = 0

    // Holds two rows, first level then second level, built in initView; showScore indexes 0 and 1
    // directly and then hands the whole list to the adapter.
    private lateinit var scoreList: MutableList<RecommendScoreBean>

    override fun getLayoutId(): Int {
        return R.layout.activity_spoke_recommend
    }

    override fun resolveTitle(): Any {
        return R.string.recommend_score
    }

    override fun initView() {
        presenter = SpokeRecommendScorePresenter(this)

        textView_total_recommend_num_title.text = getString(R.string.total_recommend_score)
        textView_total_recommend_num_unit.text = getString(R.string.score)
        // Both level labels show 0 until showScore replaces them using the score-suffixed format
        // strings.
        textView_first_recommend.text = String.format(getString(R.string.first_recommend_with_num), 0)
        textView_second_recommend.text = String.format(getString(R.string.second_recommend_with_num), 0)

        recyclerView_recommend.layoutManager = LinearLayoutManager(this)
        recyclerView_recommend.addItemDecoration(SpacingItemDecoration(30))
        adapter = RecommendScoreAdapter()
        recyclerView_recommend.adapter = adapter
        // The row's layoutPosition, 0 or 1 here, is the index that selects the reward value sent
        // to the detail screen.
        recyclerView_recommend.addOnItemTouchListener(object :
            OnRecyclerItemClickListener(recyclerView_recommend) {
            override fun onItemClick(vh: RecyclerView.ViewHolder) {
                super.onItemClick(vh)
                val intent = Intent(this@SpokeRecommendScoreActivity,
                    SpokeRecommenScoreDetailActivity::class.java)
                val bundle = Bundle()
                // The tapped row's value is mapped through RewardUtil.rewardByIndex and sent
                // serialised inside a nested Bundle, under "type" in the "typeBundle" extra.
                bundle.putSerializable("type", RewardUtil.rewardByIndex(vh.layoutPosition))
                intent.putExtra("typeBundle", bundle)
                startActivity(intent)
            }
        })
        scoreList = mutableListOf()
        // The index sets both the row order and its colour through
        // RewardUtil.rewardByIndex(index).colorRes, so row 0 and row 1 line up with the same REWARD
        // values.
        arrayListOf(getString(R.string.first_recommend_score), getString(R.string.second_recommend_score)).forEachIndexed { index, s ->
            scoreList.add(RecommendScoreBean(s,
                ContextCompat.getColor(this,
                    RewardUtil.rewardByIndex(index).colorRes)))
        }
        // This must run after scoreList is filled, because showScore writes into scoreList[0] and
        // scoreList[1].
        presenter?.loadScore(2, null, null)
    }

    override fun showScore(spokeScore: SpokeScore) {
        firstScore = spokeScore.body.firstPoint.toInt()
        secondScore = spokeScore.body.secondPoint.toInt()
        totalScore = spokeScore.body.totalPoint.toInt()
        textView_first_recommend.text = String.format(getString(R.string.first_recommend_with_num_score), firstScore)
        textView_second_recommend.text = String.format(getString(R.string.second_recommend_with_num_score), secondScore)
        textView_total_recommend_num.text = totalScore.toString()

        // Row 0 takes the first-level list and points and row 1 the second-level ones, the same
        // order the rows were built in initView.
        scoreList[0].list = spokeScore.body.firstList
        scoreList[0].num = firstScore
        scoreList[1].list = spokeScore.body.secondList
        scoreList[1].num = secondScore
        // The total is read from the response, not summed, and rows reach the adapter only when it
        // is positive. For example, a response with totalPoint 0 leaves the adapter as it was and
        // shows only the empty-state text, even though the scoreList rows were updated.
        if (totalScore > 0) {
            adapter?.setItems(scoreList)
            adapter?.notifyDataSetChanged()
            textView_no_recommend.visibility = View.GONE
        } else {
            textView_no_recommend.visibility = View.VISIBLE
        }
    }

    // Presenter errors only raise a long toast; the labels and the list keep their last values.
    override fun showError(msg: String) {
        ToastUtil.showLong(msg)
    }
}
