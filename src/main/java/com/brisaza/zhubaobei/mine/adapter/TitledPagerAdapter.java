/*
 * Serves a tabbed pager: page n shows the fragment at index n with the title at index n of the
 * titles given. The page count comes from the fragment list alone.
 */
package com.brisaza.zhubaobei.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brisaza.zhubaobei.common.RxBaseFragment;

import java.util.List;

/**
 * Pager over the fragments given, in their order, each tab titled by the title at its position.
 */
public class TitledPagerAdapter extends FragmentStatePagerAdapter {

    private final String[] titles;
    private List<RxBaseFragment> fragments;

    public TitledPagerAdapter(FragmentManager fm, List<RxBaseFragment> fragments, String... titles) {
        super(fm);
        this.fragments = fragments;
        // Titles must be at least as many as the fragments. For example, with two titles and three
        // fragments, getPageTitle(2) throws ArrayIndexOutOfBoundsException.
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's instance at that index; the list is held by reference, not copied.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
