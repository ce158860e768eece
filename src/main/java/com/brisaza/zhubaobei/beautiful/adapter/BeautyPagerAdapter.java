/*
 * Feeds a fixed, caller-supplied list of fragments to a ViewPager as state-saving pages, labelled
 * by three hard-coded titles.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brisaza.zhubaobei.common.RxBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BeautyPagerAdapter extends FragmentStatePagerAdapter {

    private List<RxBaseFragment> fragments;
    /**
     * Titles exist only for positions 0 to 2, so getPageTitle throws for any list longer than
     * three.
     */
    private List<String> titles = new ArrayList<>(3);

    public BeautyPagerAdapter(FragmentManager fm,List<RxBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        titles.add("最新");
        titles.add("关注");
        titles.add("我说");
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, not from the titles.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
