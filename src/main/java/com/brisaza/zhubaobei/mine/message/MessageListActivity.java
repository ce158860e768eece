/*
 * Shows a paged list for one notification category, chosen by the "type" extra. "systemMsg" maps
 * to "1", "orderMsg" to "2" and any other value to "3". Page 1 is requested in resolveTitle,
 * reaching the bottom requests the next page, and refresh starts again at page 1. Every response
 * lands in showMessages, which replaces or extends the adapter's list and updates the footer.
 */
package com.brisaza.zhubaobei.mine.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.mine.adapter.MsgListAdapter;
import com.brisaza.zhubaobei.mine.presenter.MessageContract;
import com.brisaza.zhubaobei.mine.presenter.MessagePresenter;
import com.brisaza.zhubaobei.model.result.MsgList;
import com.brisaza.zhubaobei.model.result.MsgType;
import com.brisaza.zhubaobei.utils.HeaderViewRecyclerAdapter;
import com.brisaza.zhubaobei.utils.ToastUtil;

public class MessageListActivity extends RxBaseActivity implements MessageContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TextView endView, emptyView;
    /**
     * The next page to request. It is set to the server's page number plus one after each
     * response.
     */
    private int pageNumber = 1;
    /**
     * Starts false, so no scroll load can fire before the first response arrives.
     */
    private boolean hasMore;

    private MessagePresenter presenter;
    private MsgListAdapter adapter;

    @Override
    protected String resolveTitle() {
        // 获取
        presenter = new MessagePresenter(this);
        String messageType = getIntent().getStringExtra("type");
        // Switching on a null String throws NullPointerException, so the "type" extra must be
        // present.
        switch (messageType) {
            case "systemMsg" : {
                // The presenter is created and page 1 requested only here. The scroll listener and
                // onRefresh depend on it.
                presenter.loadMessages(1, "1");
                return "系统通知";
            }
            case "orderMsg" : {
                presenter.loadMessages(1, "2");
                return "订单通知";
            }
            default: {
                presenter.loadMessages(1, "3");
                return "提现通知";
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void initView() {
        adapter = new MsgListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        HeaderViewRecyclerAdapter mHeaderAdapter = new HeaderViewRecyclerAdapter(adapter);
        View view = LayoutInflater.from(this).inflate(R.layout.base_footer, mRecyclerView, false);
        endView = view.findViewById(R.id.endView);
        emptyView = view.findViewById(R.id.emptyView);
        mHeaderAdapter.addFooterView(view);
        mRecyclerView.setAdapter(mHeaderAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView,  int dx,  int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 加载更多
                if (isScrolledToBottom(recyclerView) && hasMore) {
                    // Cleared before the request so that more scroll events at the bottom don't
                    // send duplicate requests. showMessages sets it again from the next response.
                    hasMore = false;
                    String messageType = getIntent().getStringExtra("type");
                    switch (messageType) {
                        case "systemMsg" : {
                            presenter.loadMessages(pageNumber, "1");
                            break;
                        }
                        case "orderMsg" : {
                            presenter.loadMessages(pageNumber, "2");
                            break;
                        }
                        default: {
                            presenter.loadMessages(pageNumber, "3");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showMessages(MsgList messages) {
        // Treats 10 items as a full page: 10 or more allows another load, and fewer ends paging.
        // For example, a page of 7 items sets hasMore to false.
        hasMore = messages.getBody().getList().size() >= 10;

        // pageNumber still holds the page that was requested, either from the previous response or
        // reset by onRefresh. So page 1 replaces the list and later pages append to it.
        if (pageNumber == 1) {
            adapter.setMessages(messages.getBody().getList());
        } else {
            adapter.getMessages().addAll(messages.getBody().getList());
            adapter.setMessages(adapter.getMessages());
        }
        adapter.notifyDataSetChanged();

        pageNumber = messages.getBody().getPageNumber() + 1;
        // For a last page that leaves, say, 6 items in total, neither branch matches, so the
        // footer keeps its previous visibility.
        if (messages.getBody().isLastPage() && adapter.getMessages().size() >= 10) {
            endView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else if (messages.getBody().isFirstPage() && adapter.getMessages().size() == 0) {
            endView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessageTypes(MsgType messages) {

    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLong(msg);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Resetting to 1 makes the response replace the list instead of appending to it.
        pageNumber = 1;
        String messageType = getIntent().getStringExtra("type");
        switch (messageType) {
            case "systemMsg" : {
                presenter.loadMessages(pageNumber, "1");
                break;
            }
            case "orderMsg" : {
                presenter.loadMessages(pageNumber, "2");
                break;
            }
            default: {
                presenter.loadMessages(pageNumber, "3");
            }
        }
    }
}
