/*
 * Shows the user's point records as a paged list with a sticky month header, plus a button that
 * opens TakeOutMoneyActivity. onRefresh and onLoadMore ask UserPointPresenter for currentPage.
 * showUserPoint replaces or appends the adapter's records and moves to the next page when rows
 * arrive. The scroll listener sets the header text from the row under the top of the list and
 * moves the header based on the tag of the row just below it.
 */
package com.brisaza.zhubaobei.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.adapter.UserPointAdapter;
import com.brisaza.zhubaobei.mine.presenter.UserPointContract;
import com.brisaza.zhubaobei.mine.presenter.UserPointPresenter;
import com.brisaza.zhubaobei.mine.setting.TakeOutMoneyActivity;
import com.brisaza.zhubaobei.model.UserPoint;
import com.brisaza.zhubaobei.model.result.PacketAndPoint;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class UserPointActivity extends RxBaseActivity implements UserPointContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.dateLayout)
    RelativeLayout mDateLayout;
    @BindView(R.id.date)
    TextView mDate;
    private UserPointPresenter presenter;
    private UserPointAdapter adapter;

    /**
     * One-based page for the next request; it is reset on refresh and advanced only when a page
     * returns rows.
     */
    private int currentPage = 1;

    @Override
    protected void initView() {
        presenter = new UserPointPresenter(this);
        adapter = new UserPointAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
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
                // This is the row just under the header's bottom edge; a month-change tag slides
                // the header up by how far the row has come in. Example: with a 40 px header and a
                // row top at 25, the translation is -15.
                View stickyInfoView = recyclerView.findChildViewUnder(mDateLayout.getMeasuredWidth() / 2, mDateLayout.getMeasuredHeight() + 1);
                if (stickyInfoView != null && stickyInfoView.getTag() != null) {
                    int transitionY = stickyInfoView.getTop() - mDateLayout.getMeasuredHeight();
                    int tag = (int) stickyInfoView.getTag();
                    if (tag == UserPointAdapter.TAG_MONTH_CHANGE) {
                        // A month-change row whose top is at zero or above, or any same-month row,
                        // resets the offset to 0.
                        if (stickyInfoView.getTop() > 0) {
                            mDateLayout.setTranslationY(transitionY);
                        } else {
                            mDateLayout.setTranslationY(0);
                        }
                    } else if (tag == UserPointAdapter.TAG_MONTH_SAME) {
                        mDateLayout.setTranslationY(0);
                    }
                }
            }
        });
        onRefresh();
    }

    @Override
    protected void onLoadMore() {
        // Requests currentPage as already advanced by the last showUserPoint.
        presenter.loadUserPoints(currentPage);
    }

    @Override
    protected void onRefresh() {
        currentPage = 1;
        presenter.loadUserPoints(currentPage);
    }

    @OnClick(R.id.btn_right)
    void setBtnRight() {
        startActivity(new Intent(this, TakeOutMoneyActivity.class));
    }

    @Override
    protected String resolveTitle() {
        return "积分明细";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_point;
    }

    @Override
    public void showPacketAndPoint(PacketAndPoint packetAndPoint) {

    }

    @Override
    public void showUserPoint(UserPoint userPoint) {
        // Page 1 replaces the records and ends the refresh; later pages append to the same list
        // and end the load-more.
        if (currentPage == 1) {
            adapter.setUserPoints(userPoint.getBody().getList());
            refreshLayout.finishRefresh(true);
        } else {
            adapter.getUserPoints().addAll(userPoint.getBody().getList());
            refreshLayout.finishLoadMore(true);
        }
        // Either the last-page flag or an empty page stops load-more; a page with rows moves
        // currentPage up by one.
        if (userPoint.getBody().isLastPage()) {
            refreshLayout.setNoMoreData(true);
        }
        if (userPoint.getBody().getList().size() == 0) {
            refreshLayout.setNoMoreData(true);
        } else {
            currentPage++;
        }
        adapter.notifyDataSetChanged();
        // Header visibility depends only on whether any records are loaded; the scroll listener
        // only moves the header.
        if (adapter.getUserPoints().size() == 0) {
            mDateLayout.setVisibility(View.GONE);
        } else {
            mDateLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.showLong(msg);
    }
}
