/*
 * Shows the reward overview: the total points, a label for each of the four reward categories and
 * a ring with one coloured segment per category. initView creates the presenter and requests data
 * at once, and tapping the end-time text requests it again. The presenter answers through
 * showReward or showError. showReward rebuilds the ring input from scratch on every call.
 */
package com.brisaza.zhubaobei.spoke

import android.os.Bundle

import androidx.core.content.ContextCompat

import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.model.result.SpokeLevel
import com.brisaza.zhubaobei.model.result.SpokeReward
import com.brisaza.zhubaobei.spoke.presenter.SpokeRewardContract
import com.brisaza.zhubaobei.spoke.presenter.SpokeRewardPresenter
import com.brisaza.zhubaobei.utils.RewardUtil
import com.brisaza.zhubaobei.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_spoke_reward_view.*

import kotlin.Pair

class SpokeRewardViewActivity : RxBaseActivity(), SpokeRewardContract.View {

    private var presenter: SpokeRewardPresenter? = null

    /**
     * One (colour, score) pair per reward. Entry i pairs RewardUtil.rewardByIndex(i).colorRes with the
     * matching point value.
     */
    private val colorAndScores = mutableListOf<Pair<Int, Int>>()


    override fun getLayoutId(): Int {
        return R.layout.activity_spoke_reward_view
    }

    override fun resolveTitle(): Any {
        return R.string.reward_view
    }

    override fun initView() {
        presenter = SpokeRewardPresenter(this)

        presenter?.loadReward()

        // A tap only reloads the same data. The end time shown comes from the response, not from
        // any choice made here.
        textView_total_reward_data_end_time.setOnClickListener {
            presenter?.loadReward()
        }

    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
    }

    override fun showReward(spokeReward: SpokeReward) {
        val body = spokeReward.body
        textView_total_reward_data_end_time.text =
            String.format(getString(R.string.end_time), body.nowDate)
        textView_total_reward_reward_view.text = body.totalPoint
        textView_first_reward.text = "直推奖  ${body.firstPoint}"
        textView_second_reward.text = "二级推荐奖  ${body.secondPoint}"
        textView_up_reward.text = "晋升奖  ${body.upPoint}"
        textView_share_reward.text = "分红奖  ${body.branchPoint}"

        // Clearing first means a reload replaces the four pairs instead of adding four more.
        colorAndScores.clear()
        // Order 0..3 is first, second, up, branch. It matches RewardUtil.rewardByIndex(i) and the
        // labels above.
        for (i in 0 until 4) {
            colorAndScores.add(
                    Pair(
                            ContextCompat.getColor(
                                    this,
                                    RewardUtil.rewardByIndex(i).colorRes
                            ), when (i) {
                        0 -> body.firstPoint
                        1 -> body.secondPoint
                        2 -> body.upPoint
                        else -> body.branchPoint
                    }.toInt()
                    )
            )
        }
        // The ring gets the list only after the loop has built all four pairs.
        ring_reward_percent.colorAndScore = colorAndScores
    }

    /**
     * An error only shows a toast, and the previous labels and ring stay as they were.
     */
    override fun showError(msg: String) {
        ToastUtil.showLong(msg)
    }

    override fun showLevel(spokeLevel: SpokeLevel) {

    }

}
