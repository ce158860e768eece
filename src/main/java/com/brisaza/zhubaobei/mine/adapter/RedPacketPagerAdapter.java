package com.brisaza.zhubaobei.mine.adapter;

import androidx.fragment.app.FragmentManager;

import com.brisaza.zhubaobei.common.RxBaseFragment;

import java.util.List;

/**
 * Pager for the two 红包 tabs: "未使用" then "已使用", in the order of the fragments given.
 */
public class RedPacketPagerAdapter extends TitledPagerAdapter {

    public RedPacketPagerAdapter(FragmentManager fm, List<RxBaseFragment> fragments) {
        super(fm, fragments, "未使用", "已使用");
    }
}
