/*
 * Subclasses supply getLayoutId and initView and can override readArguments, resolveTitle,
 * onRefresh and onLoadMore, which the base calls as hooks. Because readArguments runs before
 * setContentView, an override must not look up views. initView, by contrast, can rely on bound
 * fields, the title and the refresh layout already being ready.
 */
package com.brisaza.zhubaobei.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brisaza.zhubaobei.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Base activity: reads the intent extras, sets getLayoutId(), binds ButterKnife fields, fills the
 * optional title bar (back, barTitle) and refresh layout (swipe_refresh_layout), then runs
 * initView.
 */
public abstract class RxBaseActivity extends RxAppCompatActivity {

    /**
     * Kept so onDestroy can clear the ButterKnife-bound fields.
     */
    private Unbinder unbinder;
    /**
     * Stays null when the layout has no swipe_refresh_layout view.
     */
    public RefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getIntent().getExtras());
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        refreshTitle();
        initRefreshLayout();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding classes throw IllegalStateException when unbind runs twice, so this must
        // stay the only unbind call.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * The extras the activity was started with, or null.
     */
    protected void readArguments(Bundle bundle) {
    }

    /**
     * A string resource id or a text; null leaves the title bar as the layout has it.
     */
    protected Object resolveTitle() {
        return null;
    }

    protected void refreshTitle() {
        TextView titleView = findViewById(R.id.barTitle);
        Object title = resolveTitle();
        if (titleView != null && title != null) {
            // An Integer is taken as a string resource id; any other object is shown through
            // toString(), e.g. a String as it is.
            if (title instanceof Integer) {
                titleView.setText((Integer) title);
            } else {
                titleView.setText(title.toString());
            }
        }
    }

    private void initRefreshLayout() {
        refreshLayout = (RefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // findViewById gives null when the layout lacks the view, and the cast lets null through,
        // hence the check.
        if (refreshLayout != null) {
            refreshLayout.setRefreshHeader(new ClassicsHeader(this));
            refreshLayout.setRefreshFooter(new ClassicsFooter(this));
            // A single listener forwards pull-down and load-more to the hooks, which do nothing
            // unless overridden.
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout layout) {
                    RxBaseActivity.this.onRefresh();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout layout) {
                    RxBaseActivity.this.onLoadMore();
                }
            });
        }
    }

    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    // 判断是否滚动到了底部
    protected boolean isScrolledToBottom(RecyclerView recyclerView) {
        // The list counts as at the bottom when visible height plus scrolled offset reaches the
        // content height. With range 2000, extent 800 and offset 1200 this gives 2000 >= 2000,
        // which is true; offset 1100 gives false, and a null view gives false.
        return recyclerView != null && (recyclerView.computeVerticalScrollExtent() +
                recyclerView.computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange();
    }
}
