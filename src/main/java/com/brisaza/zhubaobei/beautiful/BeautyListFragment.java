/*
 * Shows one paged list of posts inside the beauty tabs, loading from the presenter according to
 * the type argument and the login flag. initData reads type, builds the presenter and a list
 * adapter wrapped with a footer, then calls onRefresh for page 1. Replies come back through
 * showFollowedPosts or showShowProducts, which replace or append items and advance page. Follow
 * and reward taps record clickedPosition before calling the presenter, and the matching success
 * callback updates the counts of the item at that position. page and clickedPosition are the state
 * shared between requests and their replies.
 */
package com.brisaza.zhubaobei.beautiful;

import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.result.BestList;
import com.brisaza.zhubaobei.model.result.Comment;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.LikeList;
import com.brisaza.zhubaobei.model.result.ShowProductList;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One list tab. The "type" argument picks the source: 1 loads followed users' posts, any other
 * value loads show products.
 */
public class BeautyListFragment extends RxBaseFragment implements BeautyContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BeautyListAdapter adapter;

    private BeautyPresenter presenter;

    /**
     * Read once in initData; defaults to 1 when the argument is absent.
     */
    private int type;

    /**
     * Set by the click handlers and read by onFollowSuccess and onRewardSuccess to find the item
     * to update.
     */
    private int clickedPosition = 0;

    /**
     * Next page to request: reset to 1 by onRefresh and incremented after each non-empty reply.
     */
    private int page = 1;

    @Override
    public void showVideo(String videoPath, String coverUrl, String shareId) {

    }

    @Override
    public void showUserShowProducts(ShowProductList result) {

    }

    @Override
    public void showBestList(BestList result) {

    }

    @Override
    public void showShowProducts(ShowProductList result) {
        // Page 1 replaces the items and ends pull-to-refresh; later pages append and end the
        // load-more spinner. Example: a refresh returning 10 items moves page to 2, and the next
        // load-more requests page 2 and appends its items.
        if (page == 1) {
            adapter.setItems(result.getBody().getList());
            super.refreshLayout.finishRefresh(true);
        } else {
            adapter.getItems().addAll(result.getBody().getList());
            super.refreshLayout.finishLoadMore(true);
        }
        // Either the last-page flag or an empty list stops further load-more; an empty reply also
        // leaves page unchanged.
        if (result.getBody().isLastPage()) {
            super.refreshLayout.setNoMoreData(true);
        }
        if (result.getBody().getList().size() == 0) {
            super.refreshLayout.setNoMoreData(true);
        } else {
            page = page + 1;
        }
        // The whole list is rebound because items may have been replaced or appended.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showFollowedPosts(ShowProductList result) {
        // Same paging rules as showShowProducts, applied to the followed-posts source.
        if (page == 1) {
            adapter.setItems(result.getBody().getList());
            super.refreshLayout.finishRefresh(true);
        } else {
            adapter.getItems().addAll(result.getBody().getList());
            super.refreshLayout.finishLoadMore(true);
        }
        if (result.getBody().isLastPage()) {
            super.refreshLayout.setNoMoreData(true);
        }
        if (result.getBody().getList().size() == 0) {
            super.refreshLayout.setNoMoreData(true);
        } else {
            page = page + 1;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showComment(Comment result) {

    }

    @Override
    public void onFollowSuccess(BaseWrap data) {
        // follownums is a decimal string, and Integer.parseInt throws NumberFormatException if it
        // is not. Example: status Y with 5 followers becomes N with 4; status N with 5 becomes Y
        // with 6.
        int followNum = Integer.parseInt(adapter.getItems().get(clickedPosition).getFollownums());

        if (adapter.getItems().get(clickedPosition).getFollowStatus().equals("Y")) {
            adapter.getItems().get(clickedPosition).setFollowStatus("N");
            followNum--;
        } else {
            followNum++;
            adapter.getItems().get(clickedPosition).setFollowStatus("Y");
        }
        adapter.getItems().get(clickedPosition).setFollownums(String.valueOf(followNum));

        // Only the tapped row is rebound, and with change animations turned off in initData it
        // redraws without a crossfade.
        adapter.notifyItemChanged(clickedPosition);
    }

    @Override
    public void onRewardSuccess(BaseWrap data) {
        // Each successful reward adds one to the local count, so "7" becomes "8"; the reply data
        // is not read.
        int rewardNum = Integer.parseInt(adapter.getItems().get(clickedPosition).getRewardnums());

        rewardNum++;

        adapter.getItems().get(clickedPosition).setRewardnums(String.valueOf(rewardNum));

        adapter.notifyItemChanged(clickedPosition);

    }

    @Override
    public void showMayLikePosts(LikeList result) {

    }

    @Override
    public void onDeleteSuccess(BaseWrap result) {

    }

    @Override
    public void onCommentSuccess(BaseWrap result) {

    }

    @Override
    public void showShareResult(String result, SHARE_MEDIA mediaType) {

    }

    @Override
    public void showCommonInfo(CommonInfo result) {

    }

    @Override
    public void showError(String error) {
        // Errors from any request in this tab appear as a long toast.
        ToastUtil.showLong(error);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_beauty_list;
    }

    @Override
    protected void onLoadMore() {
        // Nothing is requested while logged out, so page keeps its value.
        if (SpUtil.getInstance().getBoolean("is_login")) {
            if (type == 1) {
                presenter.loadFollowedPosts(page);
            } else {
                presenter.loadShowProducts(page);
            }
        }
    }

    @Override
    protected void onRefresh() {
        // Reset before the login check, so page is 1 even when nothing is loaded.
        page = 1;
        if (SpUtil.getInstance().getBoolean("is_login")) {
            if (type == 1) {
                presenter.loadFollowedPosts(page);
            } else {
                presenter.loadShowProducts(page);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        type = getArguments().getInt("type", 1);

        presenter = new BeautyPresenter(this);

        adapter = new BeautyListAdapter();


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list adapter is wrapped so the base_footer view sits after the items; the
        // RecyclerView gets the wrapper, not adapter itself.
        HeaderViewRecyclerAdapter hvAdapter = new HeaderViewRecyclerAdapter(adapter);

        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.base_footer, mRecyclerView, false);
        hvAdapter.addFooterView(footerView);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(hvAdapter);

        adapter.setListener(new OnActionClickListener() {
            @Override
            public void onRewardClick(ShowProductList.BodyBean.ListBean bean, int position) {
                clickedPosition = position;
                presenter.rewardShare(bean.getId());
            }

            @Override
            public void onFollowClick(ShowProductList.BodyBean.ListBean bean, int position) {
                clickedPosition = position;
                // Toggle the current follow status
                String type = bean.getFollowStatus().equals("Y") ? "N" : "Y";
                // The local type string shadows the int type field only inside this method; it
                // carries the requested new state, and onFollowSuccess flips the item the same way
                // once the call succeeds.
                presenter.followUser(bean.getMember_id(), type, bean.getSupplier_id());
            }
        });

        // Runs last, after the presenter and adapter exist, because the reply callbacks use both.
        onRefresh();
    }
}
