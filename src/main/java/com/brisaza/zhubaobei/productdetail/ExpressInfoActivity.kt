/*
 * Shows an express-info screen: the base activity gets the layout and the title resource from the
 * overrides here, and initView sets up a vertical list backed by an ExpressInfoAdapter.
 */
package com.brisaza.zhubaobei.productdetail

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseActivity
import com.brisaza.zhubaobei.lifecycle.viewmodel.ExpressViewModel
import com.brisaza.zhubaobei.productdetail.adapter.ExpressInfoAdapter
import kotlinx.android.synthetic.main.activity_express_info.*

class ExpressInfoActivity : RxBaseActivity() {
    override fun getLayoutId() = R.layout.activity_express_info

    // Built on first access, using the application-scoped factory's create to make the instance
    // directly.
    private val expressViewModel by lazy { ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(ExpressViewModel::class.java) }

    override fun resolveTitle() = R.string.express_info

    private var adapter: ExpressInfoAdapter? = null

    override fun initView() {
        // The adapter is created with no data and is kept in a field.
        adapter = ExpressInfoAdapter()
        recyclerView_express_info.layoutManager = LinearLayoutManager(this)
        recyclerView_express_info.adapter = adapter
    }
}
