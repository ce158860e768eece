/*
 * Shows the first- and second-level recommendation counts and lists them per level. initView
 * builds a fixed two-entry recommendList, with titles and colours taken by reward index, and asks
 * the presenter for the counts. showRecommendType then fills entries 0 and 1 with the counts and
 * sublists, updates the summary labels and hands the list to the adapter. Tapping a row opens
 * SpokeRecommenNumDetailActivity with the reward that matches the row position, so list order,
 * reward order and titleList order must agree.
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
import com.brisaza.zhubaobei.model.RecommendNumBean
import com.brisaza.zhubaobei.model.result.SpokeRecommendType
import com.brisaza.zhubaobei.spoke.adapter.RecommendNumAdapter
import com.brisaza.zhubaobei.spoke.presenter.SpokeRecommendContract
import com.brisaza.zhubaobei.spoke.presenter.SpokeRecommendPresenter
import com.brisaza.zhubaobei.utils.OnRecyclerItemClickListener
import com.brisaza.zhubaobei.utils.RewardUtil
import com.brisaza.zhubaobei.utils.SpacingItemDecoration
import com.brisaza.zhubaobei.utils.ToastUtil
import kotlinx.android.synthetic.main.activity_spoke_recommend.*

class SpokeRecommendActivity:RxBaseActivity(),SpokeRecommendContract.View {

    private var presenter: SpokeRecommendPresenter?=null
    // Counts parsed from the latest response; they start at 0, and the labels show 0 until the
    // response arrives.
    private var firstNum=0
    private var secondNum=0
    private var totalNum=0
    private var adapter:RecommendNumAdapter?=null
    // Holds exactly two entries after initView; showRecommendType indexes 0 and 1 directly, so the
    // list must be built before the presenter answers.
    private lateinit var recommendList:MutableList<RecommendNumBean>

    override fun initView() {
        presenter= SpokeRecommendPresenter(this)
        textView_total_recommend_num_unit.text=getString(R.string.recommend_num_unit)
        // Placeholder count of 0 until the request completes.
        textView_first_recommend.text=String.format(getString(R.string.first_recommend_with_num),0)
        textView_second_recommend.text=String.format(getString(R.string.second_recommend_with_num),0)

        recyclerView_recommend.layoutManager=LinearLayoutManager(this)
        recyclerView_recommend.addItemDecoration(SpacingItemDecoration(30))
        adapter= RecommendNumAdapter()

        recyclerView_recommend.adapter=adapter
        recyclerView_recommend.addOnItemTouchListener(object :OnRecyclerItemClickListener(recyclerView_recommend){
            override fun onItemClick(vh: RecyclerView.ViewHolder) {
                super.onItemClick(vh)
                val intent= Intent(this@SpokeRecommendActivity,SpokeRecommenNumDetailActivity::class.java)
                val bundle=Bundle()
                // The row position picks the reward, so position 1 gives rewardByIndex(1); it is
                // passed under key "type" inside the "typeBundle" extra.
                bundle.putSerializable("type",RewardUtil.rewardByIndex(vh.layoutPosition))
                intent.putExtra("typeBundle",bundle)
                startActivity(intent)
            }
        })
        recommendList=ArrayList()
        val titleList= arrayListOf(getString(R.string.first_recommend),getString(R.string.second_recommend))
        val colorList= arrayListOf(ContextCompat.getColor(this,R.color.text_black),ContextCompat.getColor(this,R.color.text_pink_1))
        for (i in titleList.indices){
            // Entry i takes the colour of RewardUtil.rewardByIndex(i), so titleList order must
            // match the reward order.
            val bean=RecommendNumBean(titleList[i],ContextCompat.getColor(this,RewardUtil.rewardByIndex(i).colorRes))
            recommendList.add(bean)
        }
        // The fetch runs last, after recommendList exists, because showRecommendType writes into
        // it.
        presenter?.loadRecommendType()
    }

    override fun resolveTitle(): String =getString(R.string.recommend_num)

    override fun getLayoutId(): Int = R.layout.activity_spoke_recommend

    override fun showRecommendType(spokeRecommendType: SpokeRecommendType) {
        spokeRecommendType.body.apply {
            // Each received count is converted to Int and stored before the labels are formatted
            // with it.
            firstNum=firstRecommendNum.toInt()
            recommendList[0].num=firstNum
            recommendList[0].list=firstList
            textView_first_recommend.text=String.format(getString(R.string.first_recommend_with_num),firstNum)
            secondNum=secondRecommendNum.toInt()
            recommendList[1].num=secondNum
            recommendList[1].list=secondList
            textView_second_recommend.text=String.format(getString(R.string.second_recommend_with_num),secondNum)
            // The total is the sum of both counts, so 3 first and 2 second show "5".
            textView_total_recommend_num.text=(firstNum+secondNum).toString()
            // Only a non-zero total gives the adapter its items; with 0 the adapter keeps whatever
            // it had and the empty message is shown instead.
            if (firstNum+secondNum>0){
                adapter?.setItems(recommendList)
                adapter?.notifyDataSetChanged()
                textView_no_recommend.visibility=View.GONE
            }else{
                textView_no_recommend.visibility=View.VISIBLE
            }
        }
    }

    override fun showError(msg: String) {
        // Only shows a toast; the labels and list keep their previous values.
        ToastUtil.showLong(msg)
    }
}
