package com.brisaza.zhubaobei.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brisaza.zhubaobei.common.RxBaseFragment;

import java.util.List;

/**
 * Pager for the two 礼品卡 tabs: "可使用" then "已失效", in the order of the fragments given.
 */
public class PresentPagerAdapter extends FragmentStatePagerAdapter {

    private static final String[] TITLES = {"可使用", "已失效"};
    private List<RxBaseFragment> fragments;

    public PresentPagerAdapter(FragmentManager fm, List<RxBaseFragment> fragments) {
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
