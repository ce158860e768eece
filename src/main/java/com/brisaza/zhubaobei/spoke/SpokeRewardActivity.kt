/*
 * Shows a reward summary: a horizontal strip of four reward types, the total points, and the agent
 * level, each with a date label that reloads it when tapped. initView sets up the presenter and
 * the strip, then requests reward and level data. That data comes back through showReward and
 * showLevel, and failures go to showError as a toast. The strip and eight text views or buttons
 * route taps either to the strip's own handler, which passes the tapped position through
 * RewardUtil.rewardByIndex to the reward info screen, or to onClick, which reloads data or opens
 * another spoke screen.
 */
package com.brisaza.zhubaobei.spoke

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.model.RewardInfoBean
import com.brisaza.zhubaobei.model.result.SpokeLevel
import com.brisaza.zhubaobei.model.result.SpokeReward
import com.brisaza.zhubaobei.spoke.adapter.RewardInfoAdapter
import com.brisaza.zhubaobei.spoke.presenter.SpokeRewardContract
import com.brisaza.zhubaobei.spoke.presenter.SpokeRewardPresenter
import com.brisaza.zhubaobei.utils.OnRecyclerItemClickListener
import com.brisaza.zhubaobei.utils.RewardUtil
import com.brisaza.zhubaobei.utils.SpacingItemDecoration
import com.brisaza.zhubaobei.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_spoke_reward.*

class SpokeRewardActivity : RxBaseActivity(),
    SpokeRewardContract.View,
    View.OnClickListener {

    private var presenter: SpokeRewardPresenter? = null
    // This is created at the start of initView, before the list, the RecyclerView or the tap
    // handler touch it.
    private lateinit var adapter: RewardInfoAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_spoke_reward
    }

    override fun resolveTitle(): Any {
        return R.string.my_agent_reward
    }

    override fun initView() {
        presenter = SpokeRewardPresenter(this)
        adapter = RewardInfoAdapter()
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // The adapter is given 30% of the screen width; for example, a 1080 px wide display gives
        // a width of 324 px.
        adapter.width = (metrics.widthPixels.toDouble() * 0.3).toInt()
        val rewardInfoList = mutableListOf<RewardInfoBean>()
        // Position in this list sets the colour: 0 uses text_black, 1 text_pink_2, 2 text_gold,
        // and any other index, here only 3, text_pink_3. The same position later picks the reward
        // value on tap, so reordering these labels changes both the colour and what the tap opens.
        listOf("直推奖", "二级推荐奖", "晋升奖", "分红奖").forEachIndexed { index, it ->
            rewardInfoList.add(RewardInfoBean(it, when (index) {
                0 -> ContextCompat.getColor(this@SpokeRewardActivity,
                    R.color.text_black)
                1 -> ContextCompat.getColor(this@SpokeRewardActivity,
                    R.color.text_pink_2)
                2 -> ContextCompat.getColor(this@SpokeRewardActivity,
                    R.color.text_gold)
                else -> ContextCompat.getColor(this@SpokeRewardActivity,
                    R.color.text_pink_3)
            }))
        }
        adapter.setItems(rewardInfoList)
        // A horizontal, non-reversed layout puts the four items side by side in list order.
        autoPollRecyclerView_reward_info.layoutManager = LinearLayoutManager(
            this, RecyclerView.HORIZONTAL, false)
        autoPollRecyclerView_reward_info.adapter = adapter
        autoPollRecyclerView_reward_info.addItemDecoration(SpacingItemDecoration(0, 30))
        adapter.notifyDataSetChanged()
        autoPollRecyclerView_reward_info.addOnItemTouchListener(object :
            OnRecyclerItemClickListener(autoPollRecyclerView_reward_info) {
            override fun onItemClick(vh: RecyclerView.ViewHolder) {
                super.onItemClick(vh)
                val intent = Intent(this@SpokeRewardActivity, SpokeRewardInfoActivity::class.java)
                val bundle = Bundle()
                // Same hand-off as the recommend-score list: the value from RewardUtil.rewardByIndex
                // goes into the "typeBundle" extra under "type".
                bundle.putSerializable("type", RewardUtil.rewardByIndex(vh.layoutPosition))
                intent.putExtra("typeBundle", bundle)
                startActivity(intent)
            }
        })
        // Reward and level are requested separately, so the two blocks can fill in any order, each
        // through its own show method.
        presenter?.loadReward()
        presenter?.loadLevel()
        initClickListeners()
    }

    // Registers this activity as the click handler for eight views, and each has a matching id
    // branch in onClick.
    private fun initClickListeners() {
        textView_total_reward_data_end_time.setOnClickListener(this@SpokeRewardActivity)
        textView_level_data_end_time.setOnClickListener(this@SpokeRewardActivity)
        textView_withdraw_reward.setOnClickListener(this@SpokeRewardActivity)
        textView_see_detail.setOnClickListener(this@SpokeRewardActivity)
        textView_month_reward.setOnClickListener(this@SpokeRewardActivity)
        textView_recommend_num.setOnClickListener(this@SpokeRewardActivity)
        textView_recommend_score.setOnClickListener(this@SpokeRewardActivity)
        materialButton_share_soon.setOnClickListener(this@SpokeRewardActivity)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Tapping a date label re-requests only that block, and the response then overwrites
            // the same label with the returned nowDate.
            R.id.textView_total_reward_data_end_time ->
                presenter?.loadReward()
            R.id.textView_level_data_end_time ->
                presenter?.loadLevel()
            R.id.textView_recommend_num ->
                startActivity(Intent(this@SpokeRewardActivity, SpokeRecommendActivity::class.java))
            R.id.textView_recommend_score ->
                startActivity(Intent(this@SpokeRewardActivity, SpokeRecommendScoreActivity::class.java))
            R.id.textView_withdraw_reward ->
                startActivity(Intent(this@SpokeRewardActivity, SpokeWithDrawActivity::class.java))
            R.id.materialButton_share_soon ->
                startActivity(Intent(this@SpokeRewardActivity, SpokeQRCodeActivity::class.java))
            R.id.textView_month_reward ->
                startActivity(Intent(this, SpokeRewardDetailActivity::class.java))
            R.id.textView_see_detail ->
                startActivity(Intent(this, SpokeRewardViewActivity::class.java))
        }
    }

    // Both body fields go into their text views as they arrive, with no formatting, and the date
    // label also serves as the reward reload button.
    override fun showReward(spokeReward: SpokeReward) {
        textView_total_score.text = spokeReward.body.totalPoint
        textView_total_reward_data_end_time.text = spokeReward.body.nowDate
    }

    // The level name and date are shown as returned, and tapping the date label reloads the level
    // through onClick.
    override fun showLevel(spokeLevel: SpokeLevel) {
        textView_level.text = spokeLevel.body.levelName
        textView_level_data_end_time.text = spokeLevel.body.nowDate
    }

    // Reward and level failures both end here as a long toast, while the views keep whatever they
    // last showed.
    override fun showError(msg: String) {
        ToastUtil.showLong(msg)
    }

}
