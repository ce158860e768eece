/*
 * Shows the user's invitations as a paged list. The layout is the same as the follow list:
 * initView creates a CollectionPresenter and an adapter, refresh and load-more request a page, and
 * showInvites merges the response. The page field is shared by these calls. It decides both which
 * page is requested next and whether a response replaces or extends the list. Only showInvites and
 * showError react to presenter callbacks; the others are empty.
 */
package com.brisaza.zhubaobei.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.adapter.MyInvitationAdapter;
import com.brisaza.zhubaobei.mine.presenter.CollectionContract;
import com.brisaza.zhubaobei.mine.presenter.CollectionPresenter;
import com.brisaza.zhubaobei.model.result.CollectProduct;
import com.brisaza.zhubaobei.model.result.FollowList;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.model.result.ScanHistory;
import com.brisaza.zhubaobei.model.result.VipCardBag;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class MyInvitationActivity extends RxBaseActivity implements CollectionContract.View {
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  private CollectionPresenter presenter;
  private MyInvitationAdapter adapter;
  /**
   * Next page to request; the value 1 also marks the next response as a replacement for the list.
   */
  private int page = 1;

  @Override protected int getLayoutId() {
    return R.layout.activity_my_invitation;
  }

  @Override protected String resolveTitle() {
    return "我的邀请";
  }

  @Override protected void initView() {
    presenter = new CollectionPresenter(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MyInvitationAdapter();
    mRecyclerView.setAdapter(adapter);
    // onRefresh resets page to 1 before loading, so the first response replaces the list.
    onRefresh();
  }

  /**
   * Asks for whatever page showInvites last advanced to, so repeated load-more calls walk forward
   * one page per non-empty response.
   */
  @Override protected void onLoadMore() {
    presenter.loadInvites(page);
  }

  @Override protected void onRefresh() {
    page = 1;
    presenter.loadInvites(page);
  }

  @Override public void showInvites(InviteList invites) {
    // A first page after refresh replaces the adapter's list and ends the refresh animation; any
    // later page is appended and ends the load-more animation.
    if (page == 1) {
      adapter.setInvitations(invites.getBody().getList());
      refreshLayout.finishRefresh(true);
    } else {
      adapter.getInvitations().addAll(invites.getBody().getList());
      refreshLayout.finishLoadMore(true);
    }

    // A last-page flag stops further load-more even when the page had items; page still advances
    // in that case.
    if (invites.getBody().isLastPage()) {
      refreshLayout.setNoMoreData(true);
    }
    // An empty list also stops load-more but keeps page as is. For example, if page 3 returns
    // nothing, page stays 3.
    if (invites.getBody().getList().size() == 0) {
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

  @Override public void showFollows(FollowList follows) {

  }

  @Override public void showScanHistory(ScanHistory history) {

  }

  @Override public void showVipCards(VipCardBag vipCardBag) {

  }
}
