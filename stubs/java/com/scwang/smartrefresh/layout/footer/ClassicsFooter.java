// Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh.layout): the classic
// footer, a line of text telling the load-more state or that there is no more data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Shows a single centred line of text; the library's ClassicsFooter also shows an arrow and a
 * progress image beside its text.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) {
            return;
        }
        if (newState == RefreshState.PullUpToLoad) {
            setText("上拉加载更多");
        } else if (newState == RefreshState.ReleaseToLoad) {
            setText("释放立即加载");
        } else if (newState == RefreshState.Loading) {
            setText("正在加载...");
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            setText(success ? "加载完成" : "加载失败");
        }
        return 500;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return true;
    }
}
