/*
 * Base fragment that inflates a subclass-chosen layout, binds annotated views, and optionally sets
 * up a pull-to-refresh / load-more container. onViewCreated calls initRefreshLayout before
 * initData, so initData can already use refreshLayout. The container's refresh and load-more
 * gestures reach the overridable onRefresh and onLoadMore hooks. isScrolledToBottom is a helper
 * for subclasses that page through RecyclerView content.
 */
package com.brisaza.zhubaobei.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brisaza.zhubaobei.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class RxBaseFragment extends RxFragment {

    private View rootView;
    private LayoutInflater inflater;
    private FragmentActivity activity;
    private Unbinder unbinder;
    public RefreshLayout refreshLayout;

    // 判断是否滚动到了底部
    protected boolean isScrolledToBottom(RecyclerView recyclerView) {
        // Visible height plus scrolled distance reaching the total height means the end is shown.
        // Example: extent 800 + offset 1200 = 2000 >= range 2000 gives true; with offset 1100,
        // 1900 < 2000 gives false. A null view gives false.
        return recyclerView != null && (recyclerView.computeVerticalScrollExtent() +
                recyclerView.computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Works only after onCreateView has set rootView; returns null for ids absent from the layout.
     */
    protected View findView(int id) {
        return rootView.findViewById(id);
    }

    protected void initRefreshLayout() {
        // The refresh container is optional: if the layout has no swipe_refresh_layout,
        // refreshLayout stays null and no refresh callbacks are ever fired.
        refreshLayout = (RefreshLayout) findView(R.id.swipe_refresh_layout);
        if (null != refreshLayout) {
            refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
            refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
            refreshLayout.setHeaderHeight(50.0F);
            refreshLayout.setFooterHeight(50.0F);
            // Load-more starts automatically at the end of the list, but not when the content does
            // not fill the screen. Over-scroll dragging is off, and content is not scrolled after
            // a load finishes.
            refreshLayout.setEnableAutoLoadMore(true);
            refreshLayout.setEnableOverScrollDrag(false);
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
            refreshLayout.setEnableScrollContentWhenLoaded(false);
            // A single listener forwards both gestures to this fragment's hooks, so subclasses
            // override onRefresh and onLoadMore instead of touching the library.
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    RxBaseFragment.this.onRefresh();
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    RxBaseFragment.this.onLoadMore();
                }
            });
        }
    }

    /**
     * Default does nothing; subclasses fetch data here and end the refresh on refreshLayout.
     */
    protected void onRefresh() {
    }

    protected void onLoadMore() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(getLayoutId(), container, false);
        activity = getActivity();
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    protected abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before initData so subclasses can start a refresh from initData.
        initRefreshLayout();
        initData(savedInstanceState);
    }

    protected abstract void initData(Bundle savedInstanceState);
}
