/*
 * Shows an explanation page for one reward type, passed under "type" in the typeBundle extra, with
 * its title, description and background image. readArguments turns the type into strings and a
 * drawable, and initView puts them on screen. readArguments must run before initView, or the
 * defaults are shown.
 */
package com.brisaza.zhubaobei.spoke

import android.os.Bundle

import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.utils.RewardUtil

import kotlinx.android.synthetic.main.activity_spoke_reward_info.*

class SpokeRewardInfoActivity : RxBaseActivity() {

    var pageTitle = ""
    var infoTitle = ""
    var description = ""
    var backgroundRes = R.drawable.first_reward_bg

    var reward = RewardUtil.rewardByIndex(0)


    override fun getLayoutId(): Int {
        return R.layout.activity_spoke_reward_info
    }

    override fun resolveTitle(): String {
        return pageTitle
    }

    override fun initView() {
        textView_reward_name_info.text = infoTitle
        textView_reward_detail_info.text = description
        imageView_reward_info_bg.setBackgroundResource(backgroundRes)
    }

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        // This cast throws if the bundle or its type entry is missing, because null cannot be cast
        // to the non-null RewardUtil.REWARD.
        reward = intent.getBundleExtra("typeBundle")?.getSerializable("type") as RewardUtil.REWARD
        pageTitle = getString(reward.titleRes)
        // The header is the page title with a fixed suffix appended.
        infoTitle = "${pageTitle}项说明"
        description = getString(reward.descRes)
        backgroundRes = reward.bgRes
    }
}
