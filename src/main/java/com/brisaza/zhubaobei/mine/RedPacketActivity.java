/*
 * Shows red packets in two tabs, each one a RedPacketFragment inside a ViewPager, and the tab
 * strip is driven by the pager. The first tab gets status "Y" and the second gets "N". Each
 * fragment uses its status to load and tag its own list, and the launching intent decides whether
 * a pick returns a result.
 */
package com.brisaza.zhubaobei.mine;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.mine.adapter.RedPacketPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class RedPacketActivity extends RxBaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    /**
     * 500 and 502 are the request codes for opening this screen for an order or a VIP card. 501
     * and 503 are the result codes RedPacketFragment sets on selection.
     */
    public static final int REQUEST_PACKET = 500;
    public static final int RESULT_PACKET_SELECTED = 501;
    public static final int REQUEST_VIP_PACKET = 502;
    public static final int RESULT_VIP_PACKET_SELECTED = 503;

    @Override
    protected void initView() {
        // The status must be set before the fragments are attached, because RedPacketFragment
        // reads it in initData and saves it across recreation.
        RedPacketFragment unusedRedPacketFragment = new RedPacketFragment();
        RedPacketFragment usedRedPacketFragment = new RedPacketFragment();
        unusedRedPacketFragment.setPacketStatus("Y");
        usedRedPacketFragment.setPacketStatus("N");
        // The order here is the tab order: index 0 is the "Y" list and index 1 is the "N" list.
        List<RxBaseFragment> fragments = new ArrayList<>(2);
        fragments.add(unusedRedPacketFragment);
        fragments.add(usedRedPacketFragment);
        RedPacketPagerAdapter adapter = new RedPacketPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set first.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected String resolveTitle() {
        return "红包";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet;
    }
}
