/*
 * Lists hot products in a single column with pull-to-refresh and paged loading.
 * HotProductPresenter fetches one page and calls showHotProductList. That method replaces or
 * extends the adapter's list according to page and closes the matching refresh or load-more
 * indicator. onRefresh and onLoadMore only decide which page to request.
 */
package com.brisaza.zhubaobei.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.home.adapter.HotProductListAdapter;
import com.brisaza.zhubaobei.home.presenter.HotProductContract;
import com.brisaza.zhubaobei.home.presenter.HotProductPresenter;
import com.brisaza.zhubaobei.model.result.HotProductList;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class HotProductActivity extends RxBaseActivity implements HotProductContract.View {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    private HotProductListAdapter adapter;
    private HotProductPresenter presenter;

    /**
     * Next page to request. It starts at 1 and grows by one after each non-empty result.
     */
    private int page = 1;

    @Override
    protected void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        presenter = new HotProductPresenter(this);
        presenter.loadHotProducts(page);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotProductListAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected String resolveTitle() {
        return "爆款";
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(msg);
    }

    @Override
    public void showHotProductList(HotProductList hotProductList) {
        // Page 1 replaces the list and ends a refresh; any later page is appended and ends a
        // load-more.
        if (page == 1) {
            adapter.setItems(hotProductList.getBody().getList());
            super.refreshLayout.finishRefresh(true);
        } else {
            adapter.getItems().addAll(hotProductList.getBody().getList());
            super.refreshLayout.finishLoadMore(true);
        }

        // Either the server's last-page flag or an empty page stops further loading. page advances
        // only when items arrived: 10 items on page 1 leave page at 2.
        if (hotProductList.getBody().isLastPage())
            super.refreshLayout.setNoMoreData(true);

        if (hotProductList.getBody().getList().size() == 0)
            super.refreshLayout.setNoMoreData(true);
        else
            page++;

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onLoadMore() {
        // Requests the current page. onRefresh below restarts from page 1.
        presenter.loadHotProducts(page);
    }

    @Override
    protected void onRefresh() {
        page = 1;
        presenter.loadHotProducts(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_product;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView has created the adapter.
        // The adapter's timers are cancelled so they do not keep running after the screen closes.
        if (adapter != null)
            adapter.cancelAllTimers();
    }
}
