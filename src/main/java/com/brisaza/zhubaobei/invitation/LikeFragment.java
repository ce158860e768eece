package com.brisaza.zhubaobei.invitation;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.mine.adapter.CollectionAdapter;
import com.brisaza.zhubaobei.mine.presenter.CollectionContract;
import com.brisaza.zhubaobei.mine.presenter.CollectionPresenter;
import com.brisaza.zhubaobei.model.result.CollectProduct;
import com.brisaza.zhubaobei.model.result.FollowList;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.model.result.ScanHistory;
import com.brisaza.zhubaobei.model.result.VipCardBag;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class LikeFragment extends RxBaseFragment implements CollectionContract.View{

    private CollectionPresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CollectionAdapter adapter;

    /**
     * The page counter starts at 1. showCollectProducts treats page 1 as a fresh list and any
     * later page as an append.
     */
    private int currentPage = 1;

    @Override
    protected void onLoadMore() {
        presenter.loadCollectProducts(currentPage,true);
    }

    @Override
    protected void onRefresh() {
        // Resets to page 1 before requesting, so the next result replaces the adapter's list
        // instead of appending to it. true moves the counter on, so a pull up then asks for page 2.
        currentPage = 1;
        presenter.loadCollectProducts(currentPage,true );
    }

    @Override
    protected void initData(Bundle savedState) {
        presenter = new CollectionPresenter(this);
        adapter = new CollectionAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // The first load goes through onRefresh, so it always starts from page 1.
        onRefresh();
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showCollectProducts(CollectProduct collectProducts,boolean b) {
        refreshLayout.closeHeaderOrFooter();
        if(currentPage == 1){
            //第一次放值
            adapter.setProducts(collectProducts.getBody().getList());
        }else{
            //不是第一次直接add()
            adapter.getProducts().addAll(collectProducts.getBody().getList());
        }
        if(collectProducts.getBody().getList().size() == 0){
            //加载没有数据时,设置加载结束
            refreshLayout.setNoMoreData(true);
        }
        // The counter moves on only when the presenter passes b as true. Otherwise currentPage is
        // unchanged, and the next onLoadMore asks for the same page.
        if(b){
            currentPage++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showScanHistory(ScanHistory scanHistory) {

    }

    @Override
    public void showFollows(FollowList followList) {

    }

    @Override
    public void showVipCards(VipCardBag vipCardBag) {

    }

    @Override
    public void showInvites(InviteList inviteList) {

    }

    @Override
    public void showError(String e) {
        ToastUtil.showLong(e);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_like;
    }
}
