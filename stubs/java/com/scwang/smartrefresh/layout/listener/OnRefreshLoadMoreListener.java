// Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): both the
// refresh and the load-more listener.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
