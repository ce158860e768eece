/*
 * Shows recommendation scores for a date range: a total, four money lines and a list with one row
 * per reward category. initView builds the four rows, sets the range to the current month up to
 * today and asks the presenter for scores. The presenter answers through showScore or showError.
 * Tapping the date label opens SpokeTimeSelectActivity, and its result in onActivityResult
 * rebuilds startDate and endDate and reloads. Tapping a row opens SpokeRecommenScoreDetailActivity
 * with that row's reward type and the current range.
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
import com.brisaza.zhubaobei.utils.CommonUtil
import com.brisaza.zhubaobei.utils.OnRecyclerItemClickListener
import com.brisaza.zhubaobei.utils.RewardUtil
import com.brisaza.zhubaobei.utils.SpacingItemDecoration
import com.brisaza.zhubaobei.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_spoke_reward_detail.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

class SpokeRewardDetailActivity : RxBaseActivity(), SpokeRecommendScoreContract.View {

    private var presenter: SpokeRecommendScorePresenter? = null

    private var adapter: RecommendScoreAdapter? = null

    /**
     * Four rows in a fixed order (first, second, up, share). Row i takes its colour from
     * RewardUtil.rewardByIndex(i), and showScore fills data[0..3] in the same order.
     */
    private lateinit var data: MutableList<RecommendScoreBean>

    /**
     * Point and money values for the four categories. Each showScore call overwrites them; the
     * points go into the list rows and the money values only into the text labels.
     */
    private var firstScore = 0
    private var secondScore = 0
    private var upScore = 0
    private var branchScore = 0

    private var firstMoney = 0
    private var secondMoney = 0
    private var upMoney = 0
    private var branchMoney = 0

    /**
     * Sum taken from the response. In showScore it decides whether the list or the empty-state
     * text is shown.
     */
    private var totalScore = 0

    /**
     * Request code for the date picker. onActivityResult acts only on results that carry this
     * code.
     */
    private var dateRequestCode = 0

    /**
     * Range sent with every loadScore call and passed on when a row is tapped. initView sets the
     * first values and onActivityResult replaces them.
     */
    private var startDate = ""
    private var endDate = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_spoke_reward_detail
    }

    override fun resolveTitle(): Any {
        return R.string.reward
    }

    override fun initView() {
        presenter = SpokeRecommendScorePresenter(this)

        adapter = RecommendScoreAdapter()
        adapter?.setShowDate(true)
        recyclerView_reward_detail.layoutManager = LinearLayoutManager(this)
        recyclerView_reward_detail.addItemDecoration(SpacingItemDecoration(30))

        recyclerView_reward_detail.adapter = adapter

        data = ArrayList()
        val list = arrayListOf(
                getString(R.string.first_recommend_score),
                getString(R.string.second_recommend_score),
                getString(R.string.up_recommend_score),
                getString(R.string.share_recommend_score)
        )
        for ((i, s) in list.withIndex()) {
            data.add(
                    RecommendScoreBean(
                            s, ContextCompat.getColor(
                            this, RewardUtil.rewardByIndex(i).colorRes
                    )
                    )
            )
        }

        val calendar = Calendar.getInstance()
        // One is added because Calendar.MONTH counts from zero. The month is not padded, while the
        // day in endDate goes through CommonUtil.formatTwoDigits.
        val monthPattern = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}"
        textView_date_select.text = monthPattern

        // The current label text is sent as the time extra, so the picker receives the range last
        // shown.
        textView_date_select.setOnClickListener {
            startActivityForResult(
                Intent(this, SpokeTimeSelectActivity::class.java).putExtra(
                    "time", textView_date_select.text.toString()
                ),
                dateRequestCode
            )
        }

        // The first range runs from the first of the current month to today, not to the month's
        // end.
        startDate = "$monthPattern-01"
        endDate = "$monthPattern-${CommonUtil.formatTwoDigits(calendar.get(Calendar.DAY_OF_MONTH))}"

        presenter?.loadScore(2,
            startDate,
            endDate
        )


        // The reward type comes from RewardUtil.rewardByIndex(vh.layoutPosition). startDate and endDate are read
        // when the item is clicked, so the last range picked is the one sent.
        recyclerView_reward_detail.addOnItemTouchListener(object : OnRecyclerItemClickListener(recyclerView_reward_detail) {
            override fun onItemClick(vh: RecyclerView.ViewHolder) {
                super.onItemClick(vh)
                startActivity(
                        Intent(
                                this@SpokeRewardDetailActivity,
                                SpokeRecommenScoreDetailActivity::class.java
                        ).putExtra(
                                "typeBundle",
                                Bundle().apply {
                                    putSerializable("type", RewardUtil.rewardByIndex(vh.layoutPosition))
                                    putString("startDate", startDate)
                                    putString("endDate", endDate)
                                }
                        )
                )
            }
        })
    }

    /**
     * Acts only on this screen's date request with RESULT_OK. A cancelled pick or null data leaves
     * the range and list as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == dateRequestCode && resultCode == RESULT_OK) {
            data?.let {
                // isMonth defaults to true when the extra is absent, so a result without it is
                // handled as a whole-month pick.
                val isMonth = it.getBooleanExtra("isMonth", true)
                val endDateTem = if (isMonth) "" else it.getStringExtra("endDate") ?: ""
                val startDateTem = it.getStringExtra("startDate") ?: ""
                // A month pick shows only the month string; a range pick shows "start - end".
                textView_date_select.text =
                        if (isMonth) startDateTem else "$startDateTem - $endDateTem"

                // For a month pick the startDate extra holds only year and month, so -01 is
                // appended. A range pick uses the value as sent.
                startDate = startDateTem + if (isMonth) "-01" else ""

                endDate = if (!isMonth) {
                    endDateTem
                } else {
                    // This branch runs only when isMonth is true, so the pattern is always
                    // yyyy-MM. SimpleDateFormat.parse throws ParseException if the text does not
                    // match, rather than returning null.
                    val simpleDateFormat =
                        SimpleDateFormat(if (isMonth) "yyyy-MM" else "yyyy-MM-dd")
                    val currentCalendar = Calendar.getInstance()
                    val date = simpleDateFormat.parse(startDateTem)
                    val calendar = GregorianCalendar()
                    calendar.time = date!!
                    // The current month ends today, any other month at its last day
                    val days =
                        if (calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                            calendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH))
                            // Example: picking the current month on its 7th day gives days = 7.
                            // Picking an earlier 30-day month gives days = 30, so endDate ends
                            // with that value.
                            currentCalendar.get(Calendar.DAY_OF_MONTH)
                        else
                            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)

                    "$startDateTem-${CommonUtil.formatTwoDigits(days)}"
                }
                // Reloads with the new range, and showScore replaces the row contents with the
                // reply.
                presenter?.loadScore(
                    2,
                    startDate,
                    endDate
                )
            }
        }
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
    }

    /**
     * Fills the labels and rows from one response. It indexes data[0..3], so initView must have
     * built the four rows first. Each call overwrites every field instead of adding to it.
     */
    override fun showScore(spokeScore: SpokeScore) {
        firstScore = spokeScore.body.firstPoint.toInt()
        secondScore = spokeScore.body.secondPoint.toInt()
        upScore = spokeScore.body.upPoint.toInt()
        branchScore = spokeScore.body.branchPoint.toInt()

        totalScore = spokeScore.body.totalPoint.toInt()

        firstMoney = spokeScore.body.firstMoney.toInt()
        secondMoney = spokeScore.body.secondMoney.toInt()
        upMoney = spokeScore.body.upMoney.toInt()
        branchMoney = spokeScore.body.branchMoney.toInt()

        // Each format string takes that category's money value as its single argument.
        textView_first_recommend_detail.text = String.format(getString(R.string.first_recommend_with_money), firstMoney)
        textView_second_recommend_detail.text = String.format(getString(R.string.second_recommend_with_money), secondMoney)
        textView_up_recommend_detail.text = String.format(getString(R.string.up_recommend_with_money), upMoney)
        textView_share_recommend_detail.text = String.format(getString(R.string.share_recommend_with_money), branchMoney)
        textView_total_recommend_score.text = totalScore.toString()

        data[0].list = spokeScore.body.firstList
        data[0].num = firstScore
        data[1].list = spokeScore.body.secondList
        data[1].num = secondScore
        data[2].list = spokeScore.body.upList
        data[2].num = upScore
        data[3].list = spokeScore.body.branchList
        data[3].num = branchScore

        // A total of zero clears the adapter's items and shows the empty-state text.
        if (totalScore > 0) {
            // The same four rows are handed over each time, so order and colours stay fixed while
            // their lists and numbers change.
            adapter?.setItems(data)
            adapter?.notifyDataSetChanged()
            textView_no_recommend_detail.visibility = View.GONE
        } else {
            // A negative total takes this branch too, the same as zero.
            adapter?.setItems(mutableListOf())
            adapter?.notifyDataSetChanged()
            textView_no_recommend_detail.visibility = View.VISIBLE
        }
    }

    /**
     * An error only shows a long toast, and the rows keep their last content.
     */
    override fun showError(msg: String) {
        ToastUtil.showLong(msg)
    }
}
