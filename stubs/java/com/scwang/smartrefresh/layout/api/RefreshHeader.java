// Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): the view
// shown above the content while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /** Shows the result; returns how many ms it stays before closing. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
