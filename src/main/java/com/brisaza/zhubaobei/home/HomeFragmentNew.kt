/*
 * Drives the app's home tab. initData wires up the banner, snap helpers, click handlers and list
 * adapters, then onRefresh asks HomePresenter for the rent, sell and new product lists, the home
 * images and the cart count. The presenter answers through the HomeContract.View callbacks, which
 * fill adapters, load pictures and store each picture's link in its contentDescription for taps to
 * open later. showProductList and showAllImages each bump loadCount, and the fourth bump closes
 * the pull-to-refresh header. Taps open activities, open web pages, or switch MainActivity tabs
 * with a sticky ChooseObject posted on RxBus, and a sticky "refresh_cart_num" string on RxBus
 * reloads the cart badge.
 */
package com.brisaza.zhubaobei.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brisaza.zhubaobei.MainActivity
import com.brisaza.zhubaobei.R
import com.brisaza.zhubaobei.common.RxBaseFragment
import com.brisaza.zhubaobei.home.adapter.CharmAdapter
import com.brisaza.zhubaobei.home.adapter.NewAdapter
import com.brisaza.zhubaobei.home.adapter.RentAdapter
import com.brisaza.zhubaobei.home.presenter.HomeContract
import com.brisaza.zhubaobei.home.presenter.HomePresenter
import com.brisaza.zhubaobei.login.LoginActivity
import com.brisaza.zhubaobei.mine.BuyVipActivity
import com.brisaza.zhubaobei.model.ChooseObject
import com.brisaza.zhubaobei.model.PRODUCT_TYPE
import com.brisaza.zhubaobei.model.ProductListBody
import com.brisaza.zhubaobei.model.result.ActTop
import com.brisaza.zhubaobei.model.result.AllImageInfo
import com.brisaza.zhubaobei.model.result.CarNumber
import com.brisaza.zhubaobei.model.result.CommonInfo
import com.brisaza.zhubaobei.model.result.GuessLike
import com.brisaza.zhubaobei.model.result.HotProduct
import com.brisaza.zhubaobei.model.result.IndexType
import com.brisaza.zhubaobei.model.result.ProductList
import com.brisaza.zhubaobei.model.result.Slide
import com.brisaza.zhubaobei.productdetail.ProductDetailActivity
import com.brisaza.zhubaobei.utils.AutoPollRecyclerView
import com.brisaza.zhubaobei.utils.CommonUtil
import com.brisaza.zhubaobei.utils.GallerySnapHelper
import com.brisaza.zhubaobei.utils.GlideHelper
import com.brisaza.zhubaobei.utils.OnRecyclerItemClickListener
import com.brisaza.zhubaobei.utils.RxBus
import com.brisaza.zhubaobei.utils.SpUtil
import com.brisaza.zhubaobei.utils.ToastUtil
import com.brisaza.zhubaobei.utils.statusbar.SystemBarHelper
import com.rd.PageIndicatorView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator
import com.zhouwei.mzbanner.holder.MZViewHolder
import io.reactivex.android.schedulers.AndroidSchedulers

class HomeFragmentNew : RxBaseFragment(), HomeContract.View, View.OnClickListener {
    /**
     * Created in initData. Most calls use ?. and do nothing before then, but onResume dereferences
     * it with !!, so initData must have run first.
     */
    private var presenter: HomePresenter? = null

    /**
     * Typed to AllImageInfo's banner entries. showAllImages fills it from the list at index
     * TYPE.HomeBanner, and it is paused or started along with the tab.
     */
    private lateinit var bannerView: MZBannerView<AllImageInfo.BodyBean.ListBean>

    /**
     * There is one GallerySnapHelper for each auto-scrolling list (rent, sell and charm), all
     * attached in initSnapHelpers.
     */
    private lateinit var rentSnapHelper: GallerySnapHelper
    private lateinit var sellSnapHelper: GallerySnapHelper
    private lateinit var charmSnapHelper: GallerySnapHelper

    /**
     * rentAdapter and sellAdapter share the RentAdapter class but differ in item width and
     * showPresentPrice, as set in initRecyclerViews. The item click handlers read product ids from
     * their items.
     */
    private lateinit var rentAdapter: RentAdapter
    private lateinit var sellAdapter: RentAdapter
    private lateinit var newAdapter: NewAdapter
    /**
     * charmAdapter is filled from the image list at index TYPE.SerImage, not from a product
     * request.
     */
    private lateinit var charmAdapter: CharmAdapter
    private lateinit var famousAdapter: CharmAdapter

    /**
     * Only ever set, to 1, in onRefresh. It becomes pageNum in each request body and decides
     * whether showError ends a refresh or a load-more.
     */
    private var page = 1
    /**
     * The number of replies that end a refresh round: three showProductList replies plus one
     * showAllImages reply. The cart-count request sent by onRefresh is not counted.
     */
    private val loadThreshold = 4

    // Finishes the refresh once all four home requests have answered
    private fun finishLoadingIfDone() {
        // Example: after the RENT, SELL and image replies, loadCount is 3; the NEW reply makes it
        // 4, equal to loadThreshold, so the header closes. showError does not come here, so a
        // round with an error stops short of 4 and relies on showError's finishRefresh, while
        // onRefresh clears the leftover count.
        loadCount++
        if (loadCount == loadThreshold) {
            // Reset before finishing so the next onRefresh round counts from zero again.
            loadCount = 0
            refreshLayout.closeHeaderOrFooter()
        }
    }
    /**
     * 获取商品列表公共参数
     */
    private fun createProductListBody(): ProductListBody {
        // Fills in the fields shared by every home list request; callers then set rentFlag where
        // they need it.
        val body = ProductListBody()
        body.promoteFlag = "N"
        body.pageNum = 1
        body.selectFlag = "Y"

        // Read from the stored "user_id" preference on every call, so a refresh after login picks
        // up the new id.
        body.memberId = SpUtil.getInstance().getString("user_id")

        // Overwrites the pageNum of 1 set above with the current page, which onRefresh has just
        // reset to 1.
        body.pageNum = page
        return body
    }

    /**
     * Sends five requests, but only four of the replies feed finishLoadingIfDone. loadCount is
     * zeroed first so that a count left over from an earlier round, such as one cut short by an
     * error, cannot close the header early.
     */
    override fun onRefresh() {
        page = 1
        loadCount = 0
        val rentBody = createProductListBody()
        rentBody.rentFlag = "1"

        val sellBody = createProductListBody()
        sellBody.rentFlag = "0"

        // The new-arrival body sets no rentFlag, so it carries whatever default ProductListBody
        // has.
        val newBody = createProductListBody()

        presenter?.getProductList(rentBody, PRODUCT_TYPE.RENT)
        presenter?.getProductList(sellBody, PRODUCT_TYPE.SELL)
        presenter?.getProductList(newBody, PRODUCT_TYPE.NEW)
        // The reply lands in showAllImages, which fills the banner, the entry pictures and the
        // charm list.
        presenter?.loadAllImages()
        // The reply goes to showCarNumber, which updates the badge but does not count toward
        // loadThreshold.
        presenter?.loadCarNumber()
    }


    /**
     * requireView() makes this throw when the fragment has no view, unlike onTabUnselected below.
     */
    fun onTabSelected() {
        // Restarts the banner and the three auto-polling lists. bannerView is lateinit, so this
        // must not run before initData.
        bannerView.start()
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_charm).start()
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_rent).start()
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_sell).start()
    }

    /**
     * Counterpart of onTabSelected. The view lookups use ?. and are skipped when there is no view,
     * but bannerView still needs initData to have run.
     */
    fun onTabUnselected() {
        bannerView.pause()
        view?.findViewById<AutoPollRecyclerView>(R.id.recyclerView_charm)?.stop()
        view?.findViewById<AutoPollRecyclerView>(R.id.recyclerView_rent)?.stop()
        view?.findViewById<AutoPollRecyclerView>(R.id.recyclerView_sell)?.stop()
    }

    /**
     * The single handler for every view registered in initClickListeners. Any id not listed here
     * falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imageView_rent -> {
                // openChooseTab(1, false) posts ChooseObject("1", "N"); the sell entries post ("0",
                // "N") and the new-arrival entries ("1", "Y").
                openChooseTab(1, false)
            }
            R.id.imageView_sell -> {
                openChooseTab(0, false)
            }
            R.id.imageView_new -> {
                openChooseTab(1, true)
            }
            // Users with the "is_login" preference set go to BuyVipActivity; everyone else goes to
            // LoginActivity.
            R.id.imageView_join_vip_home -> {
                if (SpUtil.getInstance().getBoolean("is_login")) {
                    startActivity(Intent(context, BuyVipActivity::class.java))
                } else {
                    startActivity(Intent(context, LoginActivity::class.java))
                }
            }
            // The link opened is the contentDescription that showAllImages stored from
            // image_desc_href. Before that reply arrives, getDescriptionText yields an empty
            // string. The real and rent-flow branches below work the same way.
            R.id.imageView_new_coming_guide -> {
                CommonUtil.openWebPageRaw(
                    context,
                    getDescriptionText(requireView().findViewById(R.id.imageView_new_coming_guide)),
                    true
                )
            }
            R.id.imageView_real -> {
                CommonUtil.openWebPageRaw(
                    context,
                    getDescriptionText(requireView().findViewById(R.id.imageView_real)),
                    true
                )
            }
            // The cast to MainActivity throws ClassCastException under any other host activity.
            // The same holds for the cart button and for openChooseTab.
            R.id.imageView_bottom -> {
                (activity as MainActivity).switchTab(2)
            }
            // Only logged-in users get the cart tab (3); others are sent to LoginActivity.
            R.id.imageView_shopping_car -> {
                if (SpUtil.getInstance().getBoolean("is_login")) {
                    (activity as MainActivity).switchTab(3)
                } else {
                    startActivity(Intent(context, LoginActivity::class.java))
                }
            }
            R.id.imageView_search_home -> {
                startActivity(Intent(context, SearchActivity::class.java))
            }
            R.id.textView_rent_more -> {
                openChooseTab(1, false)
            }
            R.id.textView_sell_more -> {
                openChooseTab(0, false)
            }
            R.id.textView_new_more -> {
                openChooseTab(1, true)
            }
            R.id.imageView_rent_flow -> {
                CommonUtil.openWebPageRaw(
                    context, getDescriptionText(
                        requireView().findViewById(R.id.imageView_rent_flow)
                    ), true
                )
            }
            // Opens HotProductActivity directly; only the picture on this view comes from the
            // HotImage slot.
            R.id.imageView_explosion -> {
                startActivity(Intent(context, HotProductActivity::class.java))
            }
            R.id.imageView_famous -> {
                ToastUtil.showLong(getString(R.string.stay_tuned))
            }
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 判断登录状态变化
        if (SpUtil.getInstance().getBoolean("is_login")) {
            // Rechecks the cart count on every resume while logged in, so coming back from
            // LoginActivity updates the badge.
            presenter!!.loadCarNumber()
        }
    }

    override fun initData(bundle: Bundle?) {
        SystemBarHelper.setStatusBarPadding(context, requireView().findViewById<ConstraintLayout>(R.id.constraintLayout_home))


        // Created before anything that can reach onRefresh, since every request goes through
        // presenter.
        presenter = HomePresenter(this)

        // The cast fixes the banner's item type to AllImageInfo's ListBean, matching the pages
        // that showAllImages sets.
        bannerView = findView(R.id.mzBannerView_top_banner_home) as MZBannerView<AllImageInfo.BodyBean.ListBean>
        bannerView.addPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the separate PageIndicatorView in step with the banner. The banner's own
            // indicator is hidden below, and showAllImages sets the indicator count.
            override fun onPageSelected(position: Int) {
                view?.findViewById<PageIndicatorView>(R.id.pageIndicatorView_top_home)
                    ?.setSelection(position)
            }
        })
        bannerView.setDelayedTime(8000)
        bannerView.setDuration(1300)
        bannerView.setIndicatorVisible(false)

        // Order matters here: snap helpers, listeners and adapters must all exist before
        // onRefresh, because every reply callback writes to the lateinit adapters and views.
        initSnapHelpers()

        initClickListeners()
        initRecyclerViews()
        onRefresh()

        // Only pull-to-refresh is offered, and onLoadMore stays empty.
        refreshLayout.setEnableLoadMore(false)

        // This is a sticky subscription, so a "refresh_cart_num" posted before this fragment
        // subscribed is still delivered.
        RxBus.getInstance().subscribeSticky(
            this,
            AndroidSchedulers.mainThread(),
            object : RxBus.Callback<String>() {
                override fun onEvent(t: String) {
                    // 刷新购物车数量
                    if (t == "refresh_cart_num") {
                        presenter?.loadCarNumber()
                        // Removing the sticky event stops it from being replayed to the next
                        // sticky subscriber, which would reload the count again.
                        RxBus.getInstance().removeSticky(t)
                    }
                }
            }
        )
    }

    /**
     * Switches to tab 1 and tells it what to show: rentFlag becomes ChooseObject's rentFlag as
     * text, newOnly becomes its newFlag "Y" or "N".
     */
    private fun openChooseTab(rentFlag: Int, newOnly: Boolean) {
        (activity as MainActivity).switchTab(1)
        // Posted sticky, so the tab switched to above can still receive the ChooseObject if it
        // subscribes after this call.
        RxBus.getInstance()
            .postSticky(ChooseObject(rentFlag.toString(), if (newOnly) "Y" else "N"))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_new
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoadMore() {

    }


    /**
     * Maps each position in AllImageInfo's outer list to a screen slot. showAllImages compares the
     * list index with getValue, so index 0 feeds the banner and index 10 feeds the charm list.
     * Because enum entries are single instances, setValue changes that mapping for every caller.
     */
    enum class TYPE(private var value: Int) {
        HomeBanner(0),
        RentImage(1),
        SellImage(2),
        RentReturn(3),
        NewImage(4),
        GuideImg(5),
        BigImage(6),
        TrueImage(7),
        DownImage(8),
        HotImage(9),
        SerImage(10),
        MidImage(11);

        fun getValue(): Int {
            return value
        }

        fun setValue(value: Int) {
            this.value = value
        }
    }

    /**
     * Counts the replies received so far in the current refresh round. onRefresh resets it to 0,
     * and so does finishLoadingIfDone when it reaches loadThreshold.
     */
    private var loadCount = 0


    /**
     * 各项商品列表, 轮播图数据
     */
    @SuppressLint("SetTextI18n")
    override fun showAllImages(info: AllImageInfo?) {
        // A null info still reaches finishLoadingIfDone at the end, so the round can finish
        // without any images.
        if (info != null) {
            info.body?.list?.forEachIndexed { index, list ->
                if (list.size == 0) return@forEachIndexed
                when (index) {
                    TYPE.HomeBanner.getValue() -> {
                        // Every entry becomes a banner page drawn by a BannerViewHolder. The
                        // indicator count is set to the same size, so the positions passed by
                        // onPageSelected stay in range.
                        bannerView.setPages(
                            list,
                            object : MZHolderCreator<MZViewHolder<*>> {
                                override fun createViewHolder(): BannerViewHolder {
                                    return BannerViewHolder()
                                }
                            }
                        )
                        requireView().findViewById<PageIndicatorView>(R.id.pageIndicatorView_top_home)
                            .count = list.size
                        bannerView.start()
                    }
                    TYPE.RentImage.getValue() -> {
                        // Each picture slot loads image_href and keeps image_desc_href in
                        // contentDescription, where onClick later reads it back through
                        // getDescriptionText.
                        GlideHelper.loadImage(context, list[0].image_href, requireView().findViewById(R.id.imageView_rent))
                        requireView().findViewById<ImageView>(R.id.imageView_rent)
                            .contentDescription = list[0].image_desc_href
                    }
                    TYPE.SellImage.getValue() -> {
                        GlideHelper.loadImage(context, list[0].image_href, requireView().findViewById(R.id.imageView_sell))
                        requireView().findViewById<ImageView>(R.id.imageView_sell)
                            .contentDescription = list[0].image_desc_href
                    }
                    TYPE.RentReturn.getValue() -> {
                        GlideHelper.loadImage(
                            context,
                            list[0].image_href,
                            requireView().findViewById(R.id.imageView_rent_flow)
                        )
                        requireView().findViewById<ImageView>(R.id.imageView_rent_flow)
                            .contentDescription = list[0].image_desc_href
                    }
                    TYPE.NewImage.getValue() -> {
                        GlideHelper.loadImage(context, list[0].image_href, requireView().findViewById(R.id.imageView_new))
                        requireView().findViewById<ImageView>(R.id.imageView_new)
                            .contentDescription = list[0].image_desc_href
                    }
                    TYPE.GuideImg.getValue() -> {
                        GlideHelper.loadImage(
                            context,
                            list[0].image_href,
                            requireView().findViewById(R.id.imageView_new_coming_guide)
                        )
                        requireView().findViewById<ImageView>(R.id.imageView_new_coming_guide)
                            .contentDescription = list[0].image_desc_href
                    }
                    TYPE.BigImage.getValue() -> {
                        GlideHelper.loadImage(
                            context,
                            list[0].image_href,
                            requireView().findViewById(R.id.imageView_famous)
                        )
                        requireView().findViewById<ImageView>(R.id.imageView_famous)
                            .contentDescription = list[0].image_desc_href
                    }
                    TYPE.TrueImage.getValue() -> {
                        GlideHelper.loadImage(
                            context,
                            list[0].image_href,
                            requireView().findViewById(R.id.imageView_real)
                        )
                        requireView().findViewById<ImageView>(R.id.imageView_real)
                            .contentDescription = list[0].image_desc_href
                    }
                    TYPE.DownImage.getValue() -> {
                        // The bottom slot uses loadFullImage rather than loadImage. Tapping it
                        // switches to tab 2 instead of opening the stored link.
                        GlideHelper.loadFullImage(context, list[0].image_href, requireView().findViewById(R.id.imageView_bottom))
                        requireView().findViewById<ImageView>(R.id.imageView_bottom)
                            .contentDescription = list[0].image_desc_href
                    }
                    TYPE.HotImage.getValue() -> {
                        GlideHelper.loadImage(
                            context,
                            list[0].image_href,
                            requireView().findViewById(R.id.imageView_explosion)
                        )
                        requireView().findViewById<ImageView>(R.id.imageView_explosion)
                            .contentDescription = list[0].image_desc_href
                    }
                    TYPE.SerImage.getValue() -> {
                        // The whole list, not just list[0], becomes the charm items. A charm tap
                        // opens the image_desc_href of the item that was tapped.
                        charmAdapter.items = list
                        charmAdapter.notifyDataSetChanged()
                        // 开始自动循环滑动
                        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_charm).start()
                    }
                    TYPE.MidImage.getValue() -> {
                        GlideHelper.loadImage(
                            context,
                            list[0].image_href,
                            requireView().findViewById(R.id.imageView_join_vip_home)
                        )
                        requireView().findViewById<ImageView>(R.id.imageView_join_vip_home)
                            .contentDescription = list[0].image_desc_href
                    }
                    else -> {
                    }
                }
            }
        }

        finishLoadingIfDone()
    }

    /**
     * Returns the stored link text, or an empty string when none was set. The null check covers
     * views whose picture reply has not arrived yet.
     */
    private fun getDescriptionText(imageView: ImageView): String {
        return if (imageView.contentDescription == null || imageView.contentDescription.isEmpty()) {
            ""
        } else {
            imageView.contentDescription.toString()
        }
    }

    /**
     * Banner page holder, created through the MZHolderCreator in showAllImages. createView
     * inflates item_banner and remembers its ImageView; onBind loads the picture and sets the tap
     * action for that entry.
     */
    private class BannerViewHolder :
        MZViewHolder<AllImageInfo.BodyBean.ListBean> {

        private var imageView: ImageView? = null

        override fun createView(context: Context): View {
            // Inflated without a parent. The ImageView kept here is what onBind later dereferences
            // with !!.
            val view = LayoutInflater.from(context).inflate(R.layout.item_banner, null)
            imageView = view.findViewById<ImageView>(R.id.image)
            return view
        }

        override fun onBind(context: Context, position: Int, data: AllImageInfo.BodyBean.ListBean) {
            GlideHelper.loadImage(context, data.image_href, imageView)

            // Titles containing "贺卡" launch a WeChat mini program page through the WeChat open
            // SDK, using the ids and path set below. Any other entry opens its image_desc_href as
            // a web page.
            imageView!!.setOnClickListener {
                if (data.title.contains("贺卡")) {
                    ToastUtil.showLong("正在跳转到微信小程序")
                    val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                    val req = WXLaunchMiniProgram.Req()
                    req.userName =
                        "YOUR_MINI_PROGRAM_ID" // 填小程序原始id
                    req.path =
                        "/pages/greetingCardSharing/greetingCardSharing" // 拉起小程序页面的可带参路径
                    req.miniprogramType =
                        0 // 可选打开 开发版，体验版和正式版
                    api.sendReq(req)
                } else {
                    CommonUtil.openWebPageRaw(
                        context,
                        data.image_desc_href, true
                    )
                }
            }
        }

    }

    /**
     * 商品列表
     */
    override fun showProductList(productList: ProductList, product_type: PRODUCT_TYPE) {
        // Routes each reply by the type that onRefresh requested. Rent and sell refill their
        // adapters and restart auto-scrolling, while new only refills.
        when (product_type) {
            PRODUCT_TYPE.RENT -> {
                // Replaces the adapter's items. The item click handlers in itemClick index into
                // this same list by layoutPosition.
                val list = productList.body.list
                rentAdapter.items = list
                rentAdapter.notifyDataSetChanged()
                // 开始自动循环滑动
                requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_rent).start()
            }
            PRODUCT_TYPE.SELL -> {
                val list = productList.body.list
                sellAdapter.items = list
                sellAdapter.notifyDataSetChanged()
                // 开始自动循环滑动
                requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_sell).start()
            }
            PRODUCT_TYPE.NEW -> {
                val list = productList.body.list
                newAdapter.items = list
                newAdapter.notifyDataSetChanged()
            }
            else -> {

            }
        }

        // Every type counts toward loadThreshold, including the else branch.
        finishLoadingIfDone()
    }

    private fun initRecyclerViews() {
        // A horizontal grid with span count 2, so rent items are laid out in two rows that scroll
        // sideways.
        val rentLayout = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_rent).setLayoutManager(rentLayout)
        rentAdapter = RentAdapter()
        // 计算屏幕宽度
        val dm = DisplayMetrics()
        val windowManager = activity!!.windowManager
        windowManager.defaultDisplay.getMetrics(dm)
        // Rent items take 48% of the screen width: on a 1080 px wide screen that is 518 px (518.4,
        // truncated by toInt).
        rentAdapter.itemWidth = (dm.widthPixels * 0.48).toInt()
        // Passes the full screen width to the auto-polling list's setDistanceOnce.
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_rent).setDistanceOnce(dm.widthPixels)
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_rent).setAdapter(rentAdapter)

        sellAdapter = RentAdapter()
        sellAdapter.showPresentPrice = true
        // Sell items are 40% of the screen width and setDistanceOnce gets 80%: at 1080 px, that is
        // 432 px and 864 px.
        sellAdapter.itemWidth = (dm.widthPixels * 0.4).toInt()
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_sell)
            .setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_sell).setAdapter(sellAdapter)
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_sell)
            .setDistanceOnce((dm.widthPixels * 0.8).toInt())

        newAdapter = NewAdapter()
        // The new-arrival list is a plain vertical RecyclerView, with no auto-polling and no snap
        // helper.
        requireView().findViewById<RecyclerView>(R.id.recyclerView_new).setLayoutManager(LinearLayoutManager(context))
        requireView().findViewById<RecyclerView>(R.id.recyclerView_new).setAdapter(newAdapter)
        charmAdapter = CharmAdapter()

        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_charm)
            .setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_charm).setAdapter(charmAdapter)
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_charm)
            .setDistanceOnce(dm.widthPixels)

        famousAdapter = CharmAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView_famous)
            .setLayoutManager(GridLayoutManager(context, 4))
        requireView().findViewById<RecyclerView>(R.id.recyclerView_famous).setAdapter(famousAdapter)

        // Touch listeners are added only after every adapter exists, because the handlers read
        // adapter items.
        itemClick()
    }

    /**
     * Adds one OnRecyclerItemClickListener per list. The product lists open ProductDetailActivity
     * with the tapped item's id under the "id" extra, looked up by layoutPosition in that list's
     * adapter items. The charm list opens the item's image_desc_href instead.
     */
    private fun itemClick() {
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_rent)
            .addOnItemTouchListener(object : OnRecyclerItemClickListener(requireView().findViewById(R.id.recyclerView_rent)) {
                override fun onItemClick(vh: RecyclerView.ViewHolder?) {
                    super.onItemClick(vh)
                    val intent =
                        Intent(vh!!.itemView.context, ProductDetailActivity::class.java)
                    intent.putExtra("id", rentAdapter.items[vh.layoutPosition].id)
                    vh.itemView.context.startActivity(intent)
                }
            })
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_sell)
            .addOnItemTouchListener(object : OnRecyclerItemClickListener(requireView().findViewById(R.id.recyclerView_sell)) {
                override fun onItemClick(vh: RecyclerView.ViewHolder?) {
                    super.onItemClick(vh)
                    val intent =
                        Intent(vh!!.itemView.context, ProductDetailActivity::class.java)
                    intent.putExtra("id", sellAdapter.items[vh.layoutPosition].id)
                    vh.itemView.context.startActivity(intent)
                }
            })
        requireView().findViewById<RecyclerView>(R.id.recyclerView_new)
            .addOnItemTouchListener(object : OnRecyclerItemClickListener(requireView().findViewById(R.id.recyclerView_new)) {
                override fun onItemClick(vh: RecyclerView.ViewHolder?) {
                    super.onItemClick(vh)
                    val intent =
                        Intent(vh!!.itemView.context, ProductDetailActivity::class.java)
                    intent.putExtra("id", newAdapter.items[vh.layoutPosition].id)
                    vh.itemView.context.startActivity(intent)
                }
            })
        requireView().findViewById<AutoPollRecyclerView>(R.id.recyclerView_charm)
            .addOnItemTouchListener(object : OnRecyclerItemClickListener(requireView().findViewById(R.id.recyclerView_charm)) {
                override fun onItemClick(vh: RecyclerView.ViewHolder?) {
                    super.onItemClick(vh)
                    CommonUtil.openWebPageRaw(
                        context,
                        charmAdapter.items[vh!!.layoutPosition].image_desc_href,
                        true
                    )
                }
            })

        requireView().findViewById<RecyclerView>(R.id.recyclerView_famous)
            .addOnItemTouchListener(object : OnRecyclerItemClickListener(requireView().findViewById(R.id.recyclerView_famous)) {
                override fun onItemClick(vh: RecyclerView.ViewHolder?) {
                    super.onItemClick(vh)
                }
            })
    }

    /**
     * Every view here routes to onClick. Each id must exist in fragment_home_new, because calling
     * setOnClickListener on the null that findViewById returns for a missing view throws.
     */
    private fun initClickListeners() {
        requireView().findViewById<ImageView>(R.id.imageView_rent).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_sell).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_join_vip_home).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_new).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_explosion).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_new_coming_guide).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_famous).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_real).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_bottom).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_shopping_car).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_search_home).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textView_rent_more).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textView_sell_more).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.textView_new_more).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imageView_rent_flow).setOnClickListener(this)
    }

    /**
     * Attaches a GallerySnapHelper to the three lists that also auto-poll; the new and famous
     * lists get none.
     */
    private fun initSnapHelpers() {
        rentSnapHelper = GallerySnapHelper()
        sellSnapHelper = GallerySnapHelper()
        charmSnapHelper = GallerySnapHelper()

        rentSnapHelper.attachToRecyclerView(requireView().findViewById(R.id.recyclerView_rent))
        sellSnapHelper.attachToRecyclerView(requireView().findViewById(R.id.recyclerView_sell))
        charmSnapHelper.attachToRecyclerView(requireView().findViewById(R.id.recyclerView_charm))
    }

    /**
     * 购物车数量
     */
    @SuppressLint("SetTextI18n")
    override fun showCarNumber(carNumber: CarNumber) {
        // Examples: a count of 0 hides the badge, 7 shows "7", and 150 shows "99+". Logged-out
        // users never see the badge, whatever the count.
        val num = carNumber.body.nums.toInt()
        if (SpUtil.getInstance().getBoolean("is_login")) {
            requireView().findViewById<TextView>(R.id.carNum).visibility = if (num == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            requireView().findViewById<TextView>(R.id.carNum).text =
                if (num > 99) "99+" else num.toString() + ""
        } else {
            requireView().findViewById<TextView>(R.id.carNum).visibility = View.GONE
        }
    }

    /**
     * These HomeContract.View callbacks have empty bodies here. Replies of these kinds change
     * nothing on the home screen and do not count toward loadThreshold.
     */
    override fun showActTop(actTop: ActTop) {

    }

    override fun showCommonInfo(commonInfo: CommonInfo, type: String) {

    }

    override fun showGuessLike(guessLike: GuessLike) {

    }

    override fun showHotProduct(hotProduct: HotProduct) {
    }

    override fun showIndexType(indexType: IndexType) {

    }

    override fun showSlide(slide: Slide) {

    }

    override fun showActTopSummary(actTop: ActTop) {
    }

    override fun showActTopPromo(actTop: ActTop) {

    }

    /**
     * 获取数据失败反馈
     */
    override fun showError(msg: String) {
        // Shows the message and ends the current refresh as failed, without touching loadCount.
        // Since page is only ever set to 1 by onRefresh, the refresh branch is the one taken.
        ToastUtil.showLong(msg)
        if (page == 1) {
            refreshLayout.finishRefresh(false)
        } else {
            refreshLayout.finishLoadMore(false)
        }
    }
}
