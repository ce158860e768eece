/*
 * A FragmentStatePagerAdapter whose pages and tab titles come from lists set after construction;
 * getCount reads the fragment list and getPageTitle reads the same position in the title list.
 */
package com.brisaza.zhubaobei.productdetail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager over the fragments given, with optional tab titles in the same order.
 */
public class PictureAdapter extends FragmentStatePagerAdapter {

    private List<? extends Fragment> fragments;
    private List<String> titles;

    public PictureAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Stores the list as given without notifying the pager; getCount stays 0 until a list is set.
     */
    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With titles set, position 2 reads titles.get(2), so the title list needs an entry for
        // each fragment position.
        return titles == null ? null : titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
