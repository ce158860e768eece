package com.brisaza.zhubaobei.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brisaza.zhubaobei.common.RxBaseFragment;

import java.util.List;

/**
 * Pager for the four 我的订单 tabs, in the order of the fragments given; MyOrderActivity adds the
 * counts to these titles.
 */
public class OrderPagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] TITLES = {"我的首饰", "待签收", "待归还", "待评价"};
    private List<RxBaseFragment> fragments;

    public OrderPagerAdapter(FragmentManager fm, List<RxBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
