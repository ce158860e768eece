/*
 * Shows the shared-show tab as a paged list backed by ShareShowAdapter, whose list is reached
 * through setShareShows and getShareShows. onRefresh and onLoadMore ask
 * SharePresenter.loadShowList for the page in page, with a fixed second argument. showShow
 * consumes the reply, closes the matching spinner on the inherited refreshLayout and advances
 * page.
 */
package com.brisaza.zhubaobei.mine.myshare;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.mine.adapter.ShareShowAdapter;
import com.brisaza.zhubaobei.mine.presenter.ShareContract;
import com.brisaza.zhubaobei.mine.presenter.SharePresenter;
import com.brisaza.zhubaobei.model.result.ShareOrderList;
import com.brisaza.zhubaobei.model.result.ShareProduct;
import com.brisaza.zhubaobei.model.result.ShareShow;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class ShareShowFragment extends RxBaseFragment implements ShareContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Page to request next: 1 after a refresh, then raised by one for each non-empty reply.
     */
    private int page = 1;

    private SharePresenter presenter;
    private ShareShowAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_show;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadShowList(page, "2");
    }

    @Override
    protected void onRefresh() {
        page = 1;
        presenter.loadShowList(page, "2");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new SharePresenter(this);
        adapter = new ShareShowAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // The first load runs through onRefresh, so it starts at page 1. The presenter and
        // adapter must be created first.
        onRefresh();
    }

    @Override
    public void showShow(ShareShow show) {
        // While page is 1, the reply replaces the list and ends the refresh; after that it is
        // appended and ends the load-more.
        if (page == 1) {
            adapter.setShareShows(show.getBody().getList());
            refreshLayout.finishRefresh(true);
        } else {
            adapter.getShareShows().addAll(show.getBody().getList());
            refreshLayout.finishLoadMore(true);
        }
        if (show.getBody().isLastPage()) {
            refreshLayout.setNoMoreData(true);
        }
        // No more data is flagged when the reply reports the last page or holds an empty list.
        // Only a non-empty list moves page on, so three non-empty replies after a refresh leave
        // page at 4.
        if (show.getBody().getList().size() == 0) {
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
    public void showOrderList(ShareOrderList orderList) {

    }
}
