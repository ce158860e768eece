package com.brisaza.zhubaobei.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brisaza.zhubaobei.common.RxBaseFragment;

import java.util.List;

/**
 * Pager for the three 我的分享 tabs: "订单", "晒单" then "商品", in the order of the fragments given.
 */
public class MySharePagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] TITLES = {"订单", "晒单", "商品"};
    private List<RxBaseFragment> fragments;

    public MySharePagerAdapter(FragmentManager fm, List<RxBaseFragment> fragments) {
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
