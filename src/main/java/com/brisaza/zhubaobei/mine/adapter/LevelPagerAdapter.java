/*
 * Feeds a caller-supplied list of fragments to a ViewPager through FragmentStatePagerAdapter, and
 * pairs each page with one of three fixed titles that the constructor adds.
 */
package com.brisaza.zhubaobei.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brisaza.zhubaobei.common.RxBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class LevelPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Backs getItem and getCount and can be replaced through setFragments.
     */
    private List<RxBaseFragment> fragments;
    // 标题列表
    private List<String> titles = new ArrayList<>(3);

    public LevelPagerAdapter(FragmentManager fm, List<RxBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        titles.add("美丽用户");
        titles.add("魅力用户");
        titles.add("尊享用户");
    }

    /**
     * Only stores the reference; the pager picks up the new list once the caller calls
     * notifyDataSetChanged.
     */
    public void setFragments(List<RxBaseFragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
