// Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): told when
// the content was pulled up or scrolled to its end to load more.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
