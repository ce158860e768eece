/*
 * Shows the user's followed items as a paged list. initView builds a CollectionPresenter and an
 * adapter, then starts a refresh. Pull-to-refresh and load-more each ask the presenter for a page,
 * and showFollows receives the result. These calls share the page counter: it names the next page
 * to request and also tells showFollows whether to replace the list or append to it. Of the
 * CollectionContract.View callbacks, only showFollows and showError act here.
 */
package com.brisaza.zhubaobei.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.adapter.MyFollowAdapter;
import com.brisaza.zhubaobei.mine.presenter.CollectionContract;
import com.brisaza.zhubaobei.mine.presenter.CollectionPresenter;
import com.brisaza.zhubaobei.model.result.CollectProduct;
import com.brisaza.zhubaobei.model.result.FollowList;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.model.result.ScanHistory;
import com.brisaza.zhubaobei.model.result.VipCardBag;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class MyFollowActivity extends RxBaseActivity implements CollectionContract.View {
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  private CollectionPresenter presenter;
  private MyFollowAdapter adapter;
  /**
   * Next page to fetch; while it is 1, the next response replaces the list instead of appending.
   */
  private int page = 1;


  @Override protected int getLayoutId() {
    return R.layout.activity_my_follow;
  }

  @Override protected String resolveTitle() {
    return "我的关注";
  }

  @Override protected void initView() {
    presenter = new CollectionPresenter(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MyFollowAdapter();
    mRecyclerView.setAdapter(adapter);
    onRefresh();
  }

  /**
   * Requests the current page number, which showFollows advanced after the last non-empty
   * response.
   */
  @Override protected void onLoadMore() {
    presenter.loadFollows(page);
  }

  @Override protected void onRefresh() {
    page = 1;
    presenter.loadFollows(page);
  }

  @Override public void showFollows(FollowList follows) {
    // page is still 1 only for the first response after a refresh, so that response replaces the
    // list; later pages are appended.
    if (page == 1) {
      adapter.setFollows(follows.getBody().getList());
      refreshLayout.finishRefresh(true);
    } else {
      adapter.getFollows().addAll(follows.getBody().getList());
      refreshLayout.finishLoadMore(true);
    }

    if (follows.getBody().isLastPage()) {
      refreshLayout.setNoMoreData(true);
    }
    // An empty page stops load-more and leaves page unchanged. Otherwise page advances: after page
    // 1 returns items, the next load-more asks for page 2.
    if (follows.getBody().getList().size() == 0) {
      refreshLayout.setNoMoreData(true);
    } else {
      page++;
    }

    adapter.notifyDataSetChanged();
  }

  @Override
  public void showError(String message) {
    ToastUtil.showLong(message);
  }

  @Override public void showMessage(String message) {

  }

  @Override public void showCollectProducts(CollectProduct list, boolean isReload) {

  }

  @Override public void showInvites(InviteList list) {

  }

  @Override public void showScanHistory(ScanHistory history) {

  }

  @Override public void showVipCards(VipCardBag vipCardBag) {

  }
}
