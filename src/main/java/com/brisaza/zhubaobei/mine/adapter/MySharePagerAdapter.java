package com.brisaza.zhubaobei.mine.adapter;

import androidx.fragment.app.FragmentManager;

import com.brisaza.zhubaobei.common.RxBaseFragment;

import java.util.List;

/**
 * Pager for the three 我的分享 tabs: "订单", "晒单" then "商品", in the order of the fragments given.
 */
public class MySharePagerAdapter extends TitledPagerAdapter {

    public MySharePagerAdapter(FragmentManager fm, List<RxBaseFragment> fragments) {
        super(fm, fragments, "订单", "晒单", "商品");
    }
}
