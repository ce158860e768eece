/*
 * Shows three list fragments as swipeable tabs. initView builds the pages in a fixed order, hands
 * them to MySharePagerAdapter and links the TabLayout to the ViewPager. The resume and pause
 * callbacks bracket each visit as one named page for MobclickAgent.
 */
package com.brisaza.zhubaobei.mine.myshare;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.mine.adapter.MySharePagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

//我的分享 page5-share
public class MyShareActivity extends RxBaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    protected String resolveTitle() {
        return "我的分享";
    }

    @Override
    protected void initView() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        List<RxBaseFragment> list = new ArrayList<>(3);
        list.add(new ShareOrderFragment());
        list.add(new ShareShowFragment());
        list.add(new ShareGoodsFragment());
        MySharePagerAdapter pagerAdapter = new MySharePagerAdapter(getSupportFragmentManager(), list);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds one tab per adapter page, labelled from the adapter's page
        // titles, so it has to run after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        // With three pages and a limit of 2, every page stays within reach of the current one, so
        // no fragment is torn down while swiping.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("page5-share");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("page5-share");
    }
}
