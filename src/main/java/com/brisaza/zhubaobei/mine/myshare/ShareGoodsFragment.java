/*
 * Shows the shared-product tab as a paged list. onRefresh and onLoadMore ask SharePresenter for
 * the page held in page, with a fixed second argument. The presenter answers through showProduct,
 * which fills ShareProductAdapter, closes the spinner on the inherited refreshLayout and moves
 * page forward. Of the ShareContract.View callbacks, only showProduct and showMessage do anything
 * here.
 */
package com.brisaza.zhubaobei.mine.myshare;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.mine.adapter.ShareProductAdapter;
import com.brisaza.zhubaobei.mine.presenter.ShareContract;
import com.brisaza.zhubaobei.mine.presenter.SharePresenter;
import com.brisaza.zhubaobei.model.result.ShareOrderList;
import com.brisaza.zhubaobei.model.result.ShareProduct;
import com.brisaza.zhubaobei.model.result.ShareShow;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class ShareGoodsFragment extends RxBaseFragment implements ShareContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Next page to request: onRefresh sets it to 1, and showProduct raises it only after a
     * non-empty response.
     */
    private int page = 1;

    private SharePresenter presenter;
    private ShareProductAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_goods;
    }

    @Override
    protected void onLoadMore() {
        // No increment here; the page was already advanced by the previous showProduct.
        presenter.loadProductList(page, "3");
    }

    @Override
    protected void onRefresh() {
        page = 1;
        presenter.loadProductList(page, "3");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SharePresenter(this);
        adapter = new ShareProductAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // The first load runs through onRefresh, so it starts at page 1. The presenter and
        // adapter above must already exist.
        onRefresh();
    }

    @Override
    public void showProduct(ShareProduct shareProduct) {
        // page still reads 1 only when no non-empty response has arrived since the last refresh,
        // so this response replaces the list. Example: a refresh loads 10 items and page becomes
        // 2; the next load-more fetches page 2, appends it, and page becomes 3.
        if (page == 1) {
            adapter.setItems(shareProduct.getBody().getList());
            refreshLayout.finishRefresh(true);
        } else {
            adapter.getItems().addAll(shareProduct.getBody().getList());
            refreshLayout.finishLoadMore(true);
        }
        if (shareProduct.getBody().isLastPage()) {
            refreshLayout.setNoMoreData(true);
        }
        // An empty response also stops paging and leaves page unchanged.
        if (shareProduct.getBody().getList().size() == 0) {
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showShow(ShareShow show) {

    }

    @Override
    public void showOrderList(ShareOrderList orderList) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtil.showLong(message);
    }
}
