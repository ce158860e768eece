/*
 * Shows the user's browsing history as a paged list with a sticky date header and a button that
 * clears the history. initView wires CollectionPresenter and ScanHistoryAdapter, then starts the
 * first load. onRefresh and onLoadMore ask the presenter for currentPage, and showScanHistory
 * replaces or appends the rows and moves to the next page. The scroll listener reads each row's
 * content description for the header text and its tag to push the header up when a new date
 * starts. showMessage empties the local list.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.adapter.ScanHistoryAdapter;
import com.brisaza.zhubaobei.mine.presenter.CollectionContract;
import com.brisaza.zhubaobei.mine.presenter.CollectionPresenter;
import com.brisaza.zhubaobei.model.result.CollectProduct;
import com.brisaza.zhubaobei.model.result.FollowList;
import com.brisaza.zhubaobei.model.result.InviteList;
import com.brisaza.zhubaobei.model.result.ScanHistory;
import com.brisaza.zhubaobei.model.result.VipCardBag;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class ScanHistoryActivity extends RxBaseActivity implements CollectionContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_right)
    TextView mClearBtn;
    @BindView(R.id.dateLayout)
    RelativeLayout mDateLayout;
    @BindView(R.id.date)
    TextView mDate;
    private CollectionPresenter presenter;
    private ScanHistoryAdapter adapter;
    /**
     * One-based page for the next request; onRefresh resets it, and showScanHistory advances it
     * only when a page brings rows.
     */
    private int currentPage = 1;

    @Override
    protected void initView() {
        presenter = new CollectionPresenter(this);
        mClearBtn.setText("清空足迹");
        mClearBtn.setVisibility(View.VISIBLE);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new ScanHistoryAdapter();
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Keep the sticky date header in sync with the items scrolling under it
                View v = recyclerView.findChildViewUnder(mDateLayout.getMeasuredWidth() / 2, 5);
                if (v != null && v.getContentDescription() != null) {
                    mDate.setText(String.valueOf(v.getContentDescription()));
                }
                // The row just below the header's bottom edge decides whether the header moves.
                // Example: with a 40 px header and a new-date row whose top is at 30, transitionY
                // is -10, so the header slides up 10 px.
                View stickyInfoView = recyclerView.findChildViewUnder(mDateLayout.getMeasuredWidth() / 2, mDateLayout.getMeasuredHeight() + 1);
                if (stickyInfoView != null && stickyInfoView.getTag() != null) {
                    int transitionY = stickyInfoView.getTop() - mDateLayout.getMeasuredHeight();
                    int tag = (int) stickyInfoView.getTag();
                    if (tag == ScanHistoryAdapter.TAG_NEW_DATE) {
                        // Once that row's top reaches zero or above, the header goes back to its
                        // normal place.
                        if (stickyInfoView.getTop() > 0) {
                            mDateLayout.setTranslationY(transitionY);
                        } else {
                            mDateLayout.setTranslationY(0);
                        }
                    } else if (tag == ScanHistoryAdapter.TAG_SAME_DATE) {
                        mDateLayout.setTranslationY(0);
                    }
                }
                // The header is hidden while position 0 is the first visible row and shown again
                // otherwise.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    mDateLayout.setVisibility(View.GONE);
                } else {
                    mDateLayout.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });
        // The first load runs during setup and the header is hidden right after; the scroll
        // listener shows it again once the first row scrolls off.
        onRefresh();
        mDateLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onLoadMore() {
        // Requests currentPage as already advanced by the last showScanHistory.
        presenter.loadScanHistory(currentPage);
    }

    @Override
    protected void onRefresh() {
        currentPage = 1;
        presenter.loadScanHistory(currentPage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("page5-history");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("page5-history");
    }

    /**
     * This click only asks the presenter to clear; the rows are emptied in showMessage.
     */
    @OnClick(R.id.btn_right)
    void setBtnClear() {
        presenter.clearScanHistory();
    }

    @Override
    protected String resolveTitle() {
        return "我的足迹";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_history;
    }

    @Override
    public void showCollectProducts(CollectProduct collectProduct, boolean isEdit) {

    }

    @Override
    public void showFollows(FollowList followList) {

    }

    @Override
    public void showInvites(InviteList inviteList) {

    }

    @Override
    public void showVipCards(VipCardBag vipCardBag) {

    }

    @Override
    public void showScanHistory(ScanHistory scanHistory) {
        // Page 1 replaces the rows and ends the refresh; later pages append to the same list and
        // end the load-more.
        if (currentPage == 1) {
            adapter.setItems(scanHistory.getBody().getList());
            refreshLayout.finishRefresh(true);
        } else {
            adapter.getItems().addAll(scanHistory.getBody().getList());
            refreshLayout.finishLoadMore(true);
        }
        // Either the last-page flag or an empty page stops load-more, and the page advances only
        // when rows arrived. Example: page 3 with 10 rows and isLastPage false sets currentPage to
        // 4.
        if (scanHistory.getBody().isLastPage()) {
            refreshLayout.setNoMoreData(true);
        }
        if (scanHistory.getBody().getList().size() == 0) {
            refreshLayout.setNoMoreData(true);
        } else {
            currentPage++;
        }
        adapter.notifyDataSetChanged();
        // With no rows the header is hidden; it is not shown here when rows exist, only by the
        // scroll listener.
        if (adapter.getItems().size() == 0) {
            mDateLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Any message clears the local rows, and msg itself is not shown.
        adapter.getItems().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(msg);
    }
}
