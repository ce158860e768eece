// Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): what the app
// drives a pull-to-refresh / load-more layout through; SmartRefreshLayout implements it.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    /** Height in dp the header must be pulled to start a refresh. */
    RefreshLayout setHeaderHeight(float heightDp);

    /** Height in dp the footer must be pulled to start loading more. */
    RefreshLayout setFooterHeight(float heightDp);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Load more by itself when the list is scrolled to its end. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Let the content be dragged past its ends even where refresh / load more is off. */
    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    /** Offer load more when the content does not fill the layout. */
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    /** Scroll the content up over the footer when loading ends, showing the new items. */
    RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);

    /** Closes the open header or footer, whichever it is. */
    RefreshLayout closeHeaderOrFooter();

    /** Opens the header and refreshes, as if pulled; false when it cannot now. */
    boolean autoRefresh();

    ViewGroup getLayout();
}
