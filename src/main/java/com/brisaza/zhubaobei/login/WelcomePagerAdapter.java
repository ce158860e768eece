/*
 * Backs a pager with a fixed list of fragments: page n shows the fragment at index n, and the page
 * count is the list size.
 */
package com.brisaza.zhubaobei.login;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brisaza.zhubaobei.common.RxBaseFragment;

import java.util.List;

/**
 * Pager for the intro pages, one fragment a page in the order given.
 */
public class WelcomePagerAdapter extends FragmentPagerAdapter {

    private List<RxBaseFragment> fragments;

    public WelcomePagerAdapter(FragmentManager fm, List<RxBaseFragment> fragments) {
        super(fm);
        // Keeps the caller's list itself, not a copy, so the list must not change size while the
        // pager uses it.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position runs from 0 to size minus 1; any other value throws from List.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
