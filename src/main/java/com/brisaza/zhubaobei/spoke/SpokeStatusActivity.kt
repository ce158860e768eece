/*
 * Shows an application-status screen that switches between an "in progress" view group and a
 * "success" view group. initView creates the presenter, asks it to load the latest status, then
 * reads a starting status from the intent and renders it right away. When the presenter calls back
 * with showStatus, the new code replaces the stored status, and the title and groups are redrawn.
 * Load failures appear as a long toast.
 */
package com.brisaza.zhubaobei.spoke

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.model.result.SpokeStatus
import com.brisaza.zhubaobei.spoke.presenter.SpokeStatusContract
import com.brisaza.zhubaobei.spoke.presenter.SpokeStatusPresenter
import com.brisaza.zhubaobei.utils.ToastUtil
import com.google.android.material.button.MaterialButton

/**
 * 申请状态页。
 *
 * <p>根据申请状态码切换“申请中 / 申请成功”两组界面，
 * 并请求接口刷新最新的申请状态。</p>
 */
class SpokeStatusActivity : RxBaseActivity(), SpokeStatusContract.View {
    private var presenter: SpokeStatusPresenter? = null
    /**
     * A status code of 1 means in progress, and any other value counts as success. The default of
     * 1 applies when the intent has no "spokeStatus" extra.
     */
    private var status = 1

    /**
     * The back arrow is shown only while the application is in progress and is hidden once it
     * succeeds.
     */
    private fun showStatusViews() {
        val back = findViewById<ImageView>(R.id.back)
        if (status == 1) {
            findViewById<Group>(R.id.group_apply_progress).visibility = View.VISIBLE
            findViewById<Group>(R.id.group_apply_success).visibility = View.GONE
            back.visibility = View.VISIBLE
        } else {
            findViewById<Group>(R.id.group_apply_progress).visibility = View.GONE
            findViewById<Group>(R.id.group_apply_success).visibility = View.VISIBLE
            back.visibility = View.GONE
        }
    }

    override fun resolveTitle(): String {
        // Uses the same status == 1 rule as showStatusViews, so the title and the view groups
        // always agree.
        return getString(if (status == 1) R.string.apply_progress else R.string.apply_success)
    }

    override fun initView() {
        presenter = SpokeStatusPresenter(this)
        presenter?.loadStatus()
        status = intent.getIntExtra("spokeStatus", 1)
        showStatusViews()

        findViewById<MaterialButton>(R.id.materialButton_back_home).setOnClickListener { finish() }
    }

    override fun showStatus(spokeStatus: SpokeStatus) {
        try {
            // If the conversion throws, the catch keeps the previous status, title and views.
            status = spokeStatus.body.spokeStatus.toInt()
            refreshTitle()
            showStatusViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showError(msg: String) {
        ToastUtil.showLong(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_spoke_status
    }
}
