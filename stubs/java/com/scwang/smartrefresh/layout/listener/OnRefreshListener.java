// Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): told when
// the content was pulled down to refresh.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
