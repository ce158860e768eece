/*
 * Shows the user's collected products in a paged list. initView connects a CollectionPresenter,
 * with this activity as its view, and puts a CollectionAdapter on the RecyclerView. Pull-down and
 * load-more on the inherited refreshLayout both ask the presenter for the current page. The
 * presenter answers through showCollectProducts, which replaces or appends the adapter's list,
 * ends the refresh or load-more animation and advances the page counter. Errors reach the user as
 * a long toast.
 */
package com.brisaza.zhubaobei.mine.mycollect;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.adapter.CollectionAdapter;
import com.brisaza.zhubaobei.mine.presenter.CollectionContract;
import com.brisaza.zhubaobei.mine.presenter.CollectionPresenter;
import com.brisaza.zhubaobei.model.result.CollectProduct;
import com.brisaza.zhubaobei.model.result.FollowList;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.model.result.ScanHistory;
import com.brisaza.zhubaobei.model.result.VipCardBag;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class MyCollectActivity extends RxBaseActivity implements CollectionContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CollectionAdapter adapter;
    /**
     * Next page to request. onRefresh sets it back to 1, and showCollectProducts raises it by one
     * after each delivered page.
     */
    private int page = 1;//查询页
    private CollectionPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        presenter = new CollectionPresenter(this);
        adapter = new CollectionAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        // Starts at page 1 through the same path a pull-down uses, which resets page before
        // requesting.
        onRefresh();
    }

    @Override
    protected void onLoadMore() {
        presenter.loadCollectProducts(page,true);
    }

    @Override
    protected void onRefresh() {
        page = 1;
        presenter.loadCollectProducts(page,true);
    }

    //友盟统计数据统计
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("page5-bag");
    }

    //友盟统计数据统计
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("page5-bag");
    }

    @Override
    protected String resolveTitle() {
        return "我的收藏";
    }

    @Override
    public void showScanHistory(ScanHistory bodyBeans) {

    }

    @Override
    public void showCollectProducts(CollectProduct collectProduct,boolean isRefresh) {
        // Reads page before it is advanced below, so the first response after a refresh replaces
        // the list and later ones append. Example: refresh sets page to 1, the reply replaces the
        // list and page becomes 2; a load-more then asks for page 2, appends it, and page becomes
        // 3.
        if (page==1){
            //刷新
            adapter.setProducts(collectProduct.getBody().getList());
            refreshLayout.finishRefresh(true);
        }else{
            //加载
            adapter.getProducts().addAll(collectProduct.getBody().getList());
            refreshLayout.finishLoadMore(true);
        }
        // Either a last-page flag or an empty page stops further load-more requests.
        if (collectProduct.getBody().isLastPage()){
            //已完成
            refreshLayout.setNoMoreData(true);
        }
        if (collectProduct.getBody().getList().size()==0){
            refreshLayout.setNoMoreData(true);
        }
        // Both requests in this activity pass true, so page advances after every response.
        if (isRefresh){
            //最新数据加载完毕后才能设置下一页码
            page ++;
        }
        //刷新完毕
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showInvites(InviteList inviteList) {

    }

    @Override
    public void showVipCards(VipCardBag vipCardBag) {

    }

    @Override
    public void showFollows(FollowList followList) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {
        ToastUtil.showLong(message);
    }
}
