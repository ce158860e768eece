/*
 * Shows the shared-order tab as a paged list backed by ShareOrderAdapter. Requests go through
 * SharePresenter.loadOrderList with the page field and a fixed second argument. Results return
 * through showOrderList, which replaces or extends the adapter's items, finishes the matching
 * spinner on the inherited refreshLayout and advances page. The product and show callbacks of the
 * shared view interface are left empty.
 */
package com.brisaza.zhubaobei.mine.myshare;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.mine.adapter.ShareOrderAdapter;
import com.brisaza.zhubaobei.mine.presenter.ShareContract;
import com.brisaza.zhubaobei.mine.presenter.SharePresenter;
import com.brisaza.zhubaobei.model.result.ShareOrderList;
import com.brisaza.zhubaobei.model.result.ShareProduct;
import com.brisaza.zhubaobei.model.result.ShareShow;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class ShareOrderFragment extends RxBaseFragment implements ShareContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ShareOrderAdapter adapter;
    private SharePresenter presenter;
    private int page=1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadOrderList(page, "1");
    }

    @Override
    protected void onRefresh() {
        // Unlike the other two share tabs, this one runs the base class's onRefresh before
        // resetting page.
        super.onRefresh();
        page=1;
        presenter.loadOrderList(page, "1");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SharePresenter(this);
        adapter = new ShareOrderAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // The first load runs through onRefresh, so it starts at page 1. The presenter and
        // adapter must be created before this.
        onRefresh();
    }

    @Override
    public void showOrderList(ShareOrderList orderList) {
        // A page of 1 marks the first non-empty reply after a refresh, which replaces the list;
        // later replies are appended to the adapter's own list before notifyDataSetChanged.
        if (page == 1) {
            adapter.setItems(orderList.getBody().getList());
            refreshLayout.finishRefresh(true);
        } else {
            adapter.getItems().addAll(orderList.getBody().getList());
            refreshLayout.finishLoadMore(true);
        }
        if (orderList.getBody().isLastPage()) {
            refreshLayout.setNoMoreData(true);
        }
        // An empty reply ends paging even when isLastPage was false, and page stays put; a
        // non-empty one moves page on, for example from 1 to 2.
        if (orderList.getBody().getList().size() == 0) {
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showLong(message);
    }

    @Override
    public void showProduct(ShareProduct shareProduct) {

    }

    @Override
    public void showShow(ShareShow show) {

    }
}
