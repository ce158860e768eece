/*
 * Builds the home screen as a two-column grid. The first row is a header filled by several
 * presenter loads, and the rows after it are paged hot products. onRefresh starts every load
 * through HomePresenter, which answers through the HomeContract.View show methods. Header results
 * update fields on the adapter and redraw row 0, while showHotProduct replaces or appends product
 * rows according to page. The page counter is shared by onRefresh, onLoadMore, showHotProduct and
 * showError, and the result callbacks close the base fragment's refresh layout. The cart badge and
 * the banner autoplay follow login state and the lifecycle.
 */
package com.brisaza.zhubaobei.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.home.adapter.HomeListAdapter;
import com.brisaza.zhubaobei.home.presenter.HomeContract;
import com.brisaza.zhubaobei.home.presenter.HomePresenter;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.model.PRODUCT_TYPE;
import com.brisaza.zhubaobei.model.result.ActTop;
import com.brisaza.zhubaobei.model.result.AllImageInfo;
import com.brisaza.zhubaobei.model.result.CarNumber;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.GuessLike;
import com.brisaza.zhubaobei.model.result.HotProduct;
import com.brisaza.zhubaobei.model.result.IndexType;
import com.brisaza.zhubaobei.model.result.ProductList;
import com.brisaza.zhubaobei.model.result.Slide;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.statusbar.SystemBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;

public class HomeFragment extends RxBaseFragment implements HomeContract.View {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.car_num) TextView mCarNum;
    @BindView(R.id.title_layout) FrameLayout mTitleLayout;

    private HomePresenter presenter;
    private HomeListAdapter adapter;

    /**
     * Next hot-product page to request. onRefresh resets it to 1, and each non-empty result moves
     * it forward by one.
     */
    private int page = 1;

    @Override protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override protected void onLoadMore() {
        presenter.loadHotProducts(page);
    }

    /**
     * page is reset before any load starts, so the coming hot-product result replaces the list
     * instead of appending to it.
     */
    @Override protected void onRefresh() {
        page = 1;
        presenter.loadSlides();
        presenter.loadActTopSummary();
        presenter.loadActTopPromo();
        presenter.loadActTopBanner();
        presenter.loadIndexTypes();
        presenter.loadGuessLike();
        presenter.loadCarNumber();
        presenter.loadHotProducts(page);
    }

    /**
     * Returns quietly while the views are not bound; otherwise it jumps to the first row and asks
     * the refresh layout to refresh by itself.
     */
    public void scrollToTop() {
        if (mRecyclerView == null)
            return;

        mRecyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    @Override public void onPause() {
        super.onPause();
        // Stops the banner while the fragment is paused; onResume can start it again.
        setBannerAutoPlay(false);
    }

    @Override public void onResume() {
        super.onResume();
        // The cart badge is reloaded on every resume, but only for a logged-in user.
        if (SpUtil.getInstance().getBoolean("is_login"))
            presenter.loadCarNumber();
        // Autoplay starts again only when the stored current_index is 0.
        if (SpUtil.getInstance().getInt("current_index") == 0)
            setBannerAutoPlay(true);
    }

    @Override protected void initData(Bundle savedInstanceState) {
        SystemBarHelper.setStatusBarPadding(getContext(), mTitleLayout);
        presenter = new HomePresenter(this);
        adapter = new HomeListAdapter(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The header spans both columns, products take one column each
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int i) {
                // Position 0 is the header and fills both columns, so positions 1 and 2 then share
                // the next row.
                return i == 0 ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are turned off just above, so each notifyItemChanged(0) redraws the
        // header without a cross-fade.
        mRecyclerView.setAdapter(adapter);
        // The first load runs only after the adapter is attached, so every result has a list to
        // update.
        onRefresh();
        RxBus.getInstance().subscribe(this, AndroidSchedulers.mainThread(), new RxBus.Callback<String>() {
            @Override public void onEvent(@NonNull String onEvent) {
                // Only the "refresh_cart_num" event is handled. After reloading the count, the
                // event is removed as a sticky event so it is not delivered again.
                if (onEvent.equals("refresh_cart_num")) {
                    presenter.loadCarNumber();
                    RxBus.getInstance().removeSticky(onEvent);
                }
            }
        });
    }

    @OnClick(R.id.btn_search) void setBtnSearch() {
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @OnClick(R.id.shopping_car) void setShoppingCar() {
        // A logged-in user is sent to the cart through the "go_to_cart" event; anyone else is sent
        // to the login screen.
        if (SpUtil.getInstance().getBoolean("is_login"))
            RxBus.getInstance().post("go_to_cart");
        else
            startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @Override
    public void showSlide(Slide slide) {
        adapter.setSlide(slide);
        // Stores the first slide's link under "tc_to_url", so the slide body must hold at least
        // one entry.
        SpUtil.getInstance().putString("tc_to_url", slide.getBody().get(0).getImage_desc_href());
        adapter.notifyItemChanged(0);
    }

    @Override
    public void showAllImages(AllImageInfo info) {

    }

    @Override public void showActTop(ActTop top) {
        adapter.setVipAct(top);
        adapter.notifyItemChanged(0);
    }

    @Override public void showActTopPromo(ActTop top) {
        adapter.setHotAct(top);
        adapter.notifyItemChanged(0);
    }

    @Override
    public void showIndexType(IndexType indexType) {

    }

    @Override
    public void showCommonInfo(CommonInfo commonInfo, String typeId) {

    }

    @Override
    public void showGuessLike(GuessLike guessLike) {

    }

    @Override public void showHotProduct(HotProduct hotProduct) {
        refreshLayout.closeHeaderOrFooter();
        // Page 1 replaces the list and later pages are appended to the adapter's list; the whole
        // grid is redrawn either way.
        if (page == 1)
            adapter.setItems(hotProduct.getBody().getList());
        else
            adapter.getItems().addAll(hotProduct.getBody().getList());
        adapter.notifyDataSetChanged();

        // An empty page marks the end of the data. Otherwise page advances: a full first page
        // leaves page at 2 for the next onLoadMore.
        if (hotProduct.getBody().getList().size() == 0)
            refreshLayout.setNoMoreData(true);
        else {
            refreshLayout.setNoMoreData(false);
            page++;
        }
    }

    @Override
    public void showProductList(ProductList productList, PRODUCT_TYPE productType) {

    }

    @Override public void showCarNumber(CarNumber carNumber) {
        // The count arrives as text, so a value that is not a number makes parseInt throw
        // NumberFormatException.
        int num = Integer.parseInt(carNumber.getBody().getNums());
        if (SpUtil.getInstance().getBoolean("is_login")) {
            mCarNum.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
            // A count above 99 shows as "99+", and a count of 0 hides the badge.
            mCarNum.setText(num > 99 ? "99+" : String.valueOf(num));
        } else {
            mCarNum.setVisibility(View.GONE);
        }
    }

    @Override public void showActTopSummary(ActTop actInfo) {
        adapter.setActInfo(actInfo);
        adapter.notifyItemChanged(0);
    }

    @Override public void showError(String message) {
        ToastUtil.showLong(message);
        // page 1 means the request belongs to a refresh, so the refresh header is closed as
        // failed; otherwise the load-more footer is closed as failed.
        if (page == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Does nothing until initData has created the adapter, or while the adapter has no banner
     * view.
     */
    public void setBannerAutoPlay(boolean play) {
        if (adapter == null) {
            return;
        }
        if (adapter.getBannerView() != null)
            if (play)
                adapter.getBannerView().start();
            else
                adapter.getBannerView().pause();
    }
}
