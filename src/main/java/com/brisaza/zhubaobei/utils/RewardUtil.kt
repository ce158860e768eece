/*
 * Maps a zero-based position to a reward kind. Each kind carries a numeric type plus color, title,
 * description and background resource ids.
 */
package com.brisaza.zhubaobei.utils

import com.brisaza.zhubaobei.R

object RewardUtil {

	enum class REWARD(var type: Int, var colorRes:Int, var titleRes:Int, var descRes:Int, var bgRes:Int) {
		FIRST(1, R.color.text_black,R.string.first_recommend_score_without_colon, R.string.first_desc, R.drawable.first_reward_bg),
		SECOND(2,R.color.text_pink_1, R.string.second_recommend_score_without_colon,R.string.second_desc, R.drawable.second_reward_bg),
		UP(3,R.color.text_gold_1, R.string.up_recommend_score_without_colon,R.string.up_desc, R.drawable.up_reward_bg),
		/**
		 * ALL holds zero for every resource, so its fields cannot be used as resource ids.
		 */
		ALL(4,0,0,0,0),
		SHARE(5, R.color.text_pink_4,R.string.share_recommend_score_without_colon,R.string.share_desc,R.drawable.share_reward_bg),
	}

	/**
	 * The index is not the type: 2 gives UP (type 3), 3 gives SHARE (type 5), and any other value,
	 * negatives included, gives ALL.
	 */
	fun rewardByIndex(i:Int):REWARD {
		return when (i) {
				0 -> REWARD.FIRST
				1 -> REWARD.SECOND
				2 -> REWARD.UP
				3 -> REWARD.SHARE
				else -> REWARD.ALL
			}
	}
}
