package com.brisaza.zhubaobei.mine.adapter;

import androidx.fragment.app.FragmentManager;

import com.brisaza.zhubaobei.common.RxBaseFragment;

import java.util.List;

/**
 * Pager for the two 礼品卡 tabs: "可使用" then "已失效", in the order of the fragments given.
 */
public class PresentPagerAdapter extends TitledPagerAdapter {

    public PresentPagerAdapter(FragmentManager fm, List<RxBaseFragment> fragments) {
        super(fm, fragments, "可使用", "已失效");
    }
}
