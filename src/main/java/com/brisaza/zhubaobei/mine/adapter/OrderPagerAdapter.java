package com.brisaza.zhubaobei.mine.adapter;

import androidx.fragment.app.FragmentManager;

import com.brisaza.zhubaobei.common.RxBaseFragment;

import java.util.List;

/**
 * Pager for the four 我的订单 tabs, in the order of the fragments given; MyOrderActivity adds the
 * counts to these titles.
 */
public class OrderPagerAdapter extends TitledPagerAdapter {

    public OrderPagerAdapter(FragmentManager fm, List<RxBaseFragment> fragments) {
        super(fm, fragments, "我的首饰", "待签收", "待归还", "待评价");
    }
}
