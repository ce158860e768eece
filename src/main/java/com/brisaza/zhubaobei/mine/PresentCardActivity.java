/*
 * Hosts two PresentCardFragment tabs in a ViewPager linked to a TabLayout, with a light status
 * bar. The first fragment gets card type "Y" and the second "N". The result code below is what a
 * fragment returns when a card is picked.
 */
package com.brisaza.zhubaobei.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.mine.adapter.PresentPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PresentCardActivity extends RxBaseActivity {

  /**
   * Request code that callers pass when opening this screen; 503 is the result code
   * PresentCardFragment sets with the picked card's id and value.
   */
  public static final int REQUEST_PRESENT_CARD = 502;
  public static final int RESULT_PRESENT_CARD_SELECTED = 503;
  @BindView(R.id.tab_layout) TabLayout mTabLayout;
  @BindView(R.id.view_pager) ViewPager mViewPager;

  @Override protected int getLayoutId() {
    return R.layout.activity_present_card;
  }

  @Override protected String resolveTitle() {
    return "礼品卡";
  }

  @Override protected void initView() {
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    PresentCardFragment usableCardFragment = new PresentCardFragment();
    PresentCardFragment expiredCardFragment = new PresentCardFragment();
    List<RxBaseFragment> fragments = new ArrayList<>(2);
    // The type must be set before the fragments are shown, because PresentCardFragment reads it in
    // onResume to choose which cards to load.
    usableCardFragment.setCardType("Y");
    expiredCardFragment.setCardType("N");
    fragments.add(usableCardFragment);
    fragments.add(expiredCardFragment);
    PresentPagerAdapter adapter =
        new PresentPagerAdapter(getSupportFragmentManager(), fragments);
    mViewPager.setAdapter(adapter);
    mTabLayout.setupWithViewPager(mViewPager);
  }
}
