/*
 * Lists show posts in a pull-to-refresh RecyclerView, paging through
 * BeautyPresenter.loadShowProducts with a page counter. Results replace the list on page 1 and are
 * appended on later pages, and the counter advances only when a page returns items. Reward, follow
 * and delete taps go to the presenter. The row index saved at tap time lets the reward and follow
 * success callbacks update that row's counts in place, while a successful delete reloads
 * everything from page 1.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.adapter.BeautyListAdapter;
import com.brisaza.zhubaobei.beautiful.presenter.BeautyContract;
import com.brisaza.zhubaobei.beautiful.presenter.BeautyPresenter;
import com.brisaza.zhubaobei.common.OnActionClickListener;
import com.brisaza.zhubaobei.common.OnItemClickListener;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.BestList;
import com.brisaza.zhubaobei.model.result.Comment;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.LikeList;
import com.brisaza.zhubaobei.model.result.ShowProductList;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyBeautyListActivity extends RxBaseActivity implements BeautyContract.View {

    private BeautyListAdapter adapter;

    private BeautyPresenter presenter;

    /**
     * Index of the row last rewarded or followed, read back by onRewardSuccess and
     * onFollowSuccess.
     */
    private int currentPosition = 0;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;

    @Override
    public void showCommonInfo(CommonInfo info) {

    }

    @Override
    protected void onRefresh() {
        // Resetting to 1 makes the result callback replace the list rather than append to it.
        page=1;
        presenter.loadShowProducts(page);
    }


    @Override
    protected void onLoadMore() {
        // Requests the current page without changing it; the counter moves only in the result
        // callbacks.
        presenter.loadShowProducts(page);
    }


    @Override
    public void showVideo(String videoPath, String coverUrl, String shareId) {

    }

    @Override
    public void showComment(Comment comment) {

    }

    @Override
    public void showBestList(BestList bestList) {

    }

    @Override
    public void showShowProducts(ShowProductList productList) {
        // Page 1 means a refresh: the list is replaced and the refresh indicator stopped. Later
        // pages are appended and the load-more indicator stopped.
        if (page == 1) {
            adapter.setItems(productList.getBody().getList());
            refreshLayout.finishRefresh(true);
        } else {
            adapter.getItems().addAll(productList.getBody().getList());
            refreshLayout.finishLoadMore(true);
        }
        // Either the server's last-page flag or an empty list turns off further loading. For
        // example, if page 2 returns 10 items, page becomes 3; if page 3 then returns 0 items,
        // no-more-data is set and page stays 3.
        if (productList.getBody().isLastPage()) {
            refreshLayout.setNoMoreData(true);
        }
        if (productList.getBody().getList().size() == 0) {
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Follows the same paging rules as showShowProducts and shares the same page counter.
     */
    @Override
    public void showFollowedPosts(ShowProductList productList) {
        if (page == 1) {
            adapter.setItems(productList.getBody().getList());
            refreshLayout.finishRefresh(true);
        } else {
            adapter.getItems().addAll(productList.getBody().getList());
            refreshLayout.finishLoadMore(true);
        }
        if (productList.getBody().isLastPage()) {
            refreshLayout.setNoMoreData(true);
        }
        if (productList.getBody().getList().size() == 0) {
            refreshLayout.setNoMoreData(true);
        } else {
            page++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUserShowProducts(ShowProductList productList) {

    }

    @Override
    public void showMayLikePosts(LikeList likeList) {

    }

    @Override
    public void showShareResult(String s, SHARE_MEDIA share_media) {

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(msg);
    }

    @Override
    protected String resolveTitle() {
        return "";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_beauty_list;
    }

    @Override
    protected void initView() {

            // A light status bar makes the system icons dark so they show on a light background.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        presenter=new BeautyPresenter(this);
        adapter = new BeautyListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(new OnActionClickListener() {
            @Override
            public void onRewardClick(ShowProductList.BodyBean.ListBean item, int position) {
                currentPosition = position;
                presenter.rewardShare(item.getId());
            }

            @Override
            public void onFollowClick(ShowProductList.BodyBean.ListBean item, int position) {
                currentPosition = position;
                String status;
                // Sends the opposite of the current follow status: Y becomes N, and anything else
                // becomes Y.
                if (item.getFollowStatus().equals("Y")) {
                    status = "N";
                } else {
                    status = "Y";
                }
                presenter.followUser(item.getMember_id(), status, item.getSupplier_id());
            }
        });
        adapter.setDeleteListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Deletes by the id of the item at the tapped position.
                presenter.deleteBeauty(adapter.getItems().get(position).getId());
            }
        });
        onRefresh();
    }


    @Override
    public void onDeleteSuccess(BaseWrap baseWrap) {
        // Reloads from page 1 so the deleted post drops out of the list.
        onRefresh();
    }

    @Override
    public void onRewardSuccess(BaseWrap baseWrap) {
        // The reward count is stored as a string and must parse as an integer, or Integer.parseInt
        // throws. For example, "5" becomes "6".
        int rewardNum =Integer.parseInt(adapter.getItems().get(currentPosition).getRewardnums());
        adapter.getItems().get(currentPosition).setRewardnums(String.valueOf(rewardNum + 1));
        adapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void onFollowSuccess(BaseWrap baseWrap) {
        int num = Integer.parseInt(adapter.getItems().get(currentPosition).getFollownums());
        // Mirrors the toggle sent in onFollowClick. Going from Y to N lowers the count by one, for
        // example "12" to "11"; otherwise the status becomes Y and the count rises by one.
        if (adapter.getItems().get(currentPosition).getFollowStatus().equals("Y")) {
            adapter.getItems().get(currentPosition).setFollowStatus("N");
            num = num - 1;
        } else {
            num = num + 1;
            adapter.getItems().get(currentPosition).setFollowStatus("Y");
        }
        adapter.getItems().get(currentPosition).setFollownums(String.valueOf(num));
        adapter.notifyItemChanged(currentPosition);
    }

    @Override
    public void onCommentSuccess(BaseWrap baseWrap) {

    }
}
