/*
 * Shows two ShoppingCartFragment pages, lease and buy, in a pager under a tab strip, and switches
 * them in and out of an edit mode. initData builds both pages with their arguments, links the tabs
 * to the pager and listens for a sticky CartObject event that jumps to the matching page. edit()
 * flips the editing flag. While editing, the tabs and swiping are turned off and only the page
 * that was showing gets edit mode, so the user cannot change pages until edit mode ends. The label
 * text, the page's mode and the tab and swipe state must all stay in step with editing.
 */
package com.brisaza.zhubaobei.invitation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.utils.CartObject;
import com.brisaza.zhubaobei.utils.RxBus;
import com.brisaza.zhubaobei.utils.statusbar.SystemBarHelper;
import com.brisaza.zhubaobei.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import io.reactivex.annotations.NonNull;

public class NewBoxFragment extends RxBaseFragment {

    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * false is normal mode. The boxed value starts non-null, so the unboxing in edit() is safe to
     * run.
     */
    private Boolean editing = false;

    @BindView(R.id.viewpager_box)
    CustomViewPager viewpager_box;

    @BindView(R.id.smartTabLayout_box)
    SmartTabLayout smartTabLayout_box;

    @BindView(R.id.textView_manager)
    TextView textView_manager;

    @BindView(R.id.constrainLayout_box)
    ConstraintLayout constrainLayout_box;


    @Override
    protected void initData(Bundle savedState) {
        SystemBarHelper.setStatusBarPadding(getContext(), constrainLayout_box);
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(getContext())
                        .add(R.string.lease,ShoppingCartFragment.class,
                                new Bundler().putInt("type",1).putString("rentFlag","Y").get() )
                        .add(R.string.buy,ShoppingCartFragment.class,
                                new Bundler().putInt("type",2).putString("rentFlag","N").get() )
                        .create());
        viewpager_box.setAdapter(pagerAdapter);
        smartTabLayout_box.setViewPager(viewpager_box);

        //监听立即租赁
        RxBus.getInstance().subscribeSticky(this, new RxBus.Callback<CartObject>() {
            @Override
            public void onEvent(@NonNull CartObject object) {
                // For example, isRent() true selects index 0, the lease page, and false selects
                // index 1, the buy page.
                int index = (object.isRent())?0:1;
                viewpager_box.setCurrentItem(index);
                // Removing the sticky event stops a later subscription from getting the same event
                // again and jumping pages a second time.
                RxBus.getInstance().removeSticky(object);
            }
        });
    }

    @OnClick(R.id.textView_manager)
    void edit() {
        // Every step here reads the old value. When editing is false, the tabs and swiping are
        // disabled, the label becomes "完成" and the page gets setEditMode(true). After that,
        // editing becomes true.
        smartTabLayout_box.setEnabled(editing);
        textView_manager.setText(editing ? "管理" : "完成");
        ((ShoppingCartFragment) pagerAdapter.getPage(viewpager_box.getCurrentItem())).setEditMode(!editing);
        setTabsClickable(editing);
        viewpager_box.setCanScroll(editing);
        // This is the same as editing = !editing. It must run last, because the lines above read
        // the old value.
        if (editing) {
            editing = false;
        } else {
            editing = true;
        }
    }

    private void setTabsClickable(Boolean b) {
        // Treats the first child of the SmartTabLayout as the tab strip. Each child of that strip
        // is one tab.
        LinearLayout tabStrip = (LinearLayout) smartTabLayout_box.getChildAt(0);
        int tabCount = tabStrip.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View v = tabStrip.getChildAt(i);
            // Skips null children, so a missing tab does not throw while the others still change.
            if (v != null) {
                v.setClickable(b);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_box_new;
    }
}
