/*
 * Membership-benefits screen with three tabs (month, season and year), each a VipFragment given
 * its own icon array and type string. The fragments sit in a ViewPager tied to a TabLayout, and
 * the "level" intent extra picks which tab opens first. Tapping the service icon logs an analytics
 * event, then fetches the contact details from the network. If the reply's code is "0000", it asks
 * for the phone-call permission and, once that is granted, dials the returned number. Any other
 * reply shows its error message.
 */
package com.brisaza.zhubaobei.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.mine.level.VipFragment;
import com.brisaza.zhubaobei.model.result.AboutUs;
import com.brisaza.zhubaobei.productdetail.adapter.PictureAdapter;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.brisaza.zhubaobei.utils.MobclickAgentUtil;
import com.brisaza.zhubaobei.utils.ToastUtil;
import com.brisaza.zhubaobei.utils.network.RetrofitHelper;
import com.google.android.material.tabs.TabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipActivity extends RxBaseActivity {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.kefu)
    ImageView mImageView;
    // 月卡
    public static int[] monthImages = {
            R.drawable.month_1,
            R.drawable.month_2,
            R.drawable.month_3,
            R.drawable.month_4,
            R.drawable.month_5,
            R.drawable.month_6,
            R.drawable.month_7,
            R.drawable.default_8,
            R.drawable.default_9,
    };
    // 季卡
    public static int[] seasonImages = {
            R.drawable.season_1,
            R.drawable.season_2,
            R.drawable.season_3,
            R.drawable.season_4,
            R.drawable.season_5,
            R.drawable.season_6,
            R.drawable.season_7,
            R.drawable.default_8,
            R.drawable.default_9
    };
    // 年卡
    public static int[] yearImages = {
            R.drawable.year_1,
            R.drawable.year_2,
            R.drawable.year_3,
            R.drawable.year_4,
            R.drawable.year_5,
            R.drawable.year_6,
            R.drawable.year_7,
            R.drawable.year_8,
            R.drawable.year_9
    };
    /**
     * Like the three tab arrays, this holds nine drawables. The month and season arrays reuse its
     * last two entries, and experienceImages reuses five of them. Neither defaultImages nor
     * experienceImages is read in this class.
     */
    public static int[] defaultImages = {
            R.drawable.default_1,
            R.drawable.default_2,
            R.drawable.default_3,
            R.drawable.default_4,
            R.drawable.default_5,
            R.drawable.default_6,
            R.drawable.default_7,
            R.drawable.default_8,
            R.drawable.default_9
    };
    // 体验卡
    public static int[] experienceImages = {
            R.drawable.experience_mz,
            R.drawable.experience_my,
            R.drawable.default_3,
            R.drawable.experience_jm,
            R.drawable.default_5,
            R.drawable.default_6,
            R.drawable.default_7,
            R.drawable.default_8,
            R.drawable.default_9
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected String resolveTitle() {
        return "会员权益";
    }

    @Override
    protected void initView() {
        // The kefu icon is made visible and given its image here, before its click handler can be
        // used.
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setImageResource(R.drawable.kefu);
        // Titles and fragments are matched by index: title 0 labels the month fragment, 1 the
        // season fragment and 2 the year fragment.
        ArrayList<RxBaseFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("月卡会员");
        titles.add("季卡会员");
        titles.add("年卡会员");

        VipFragment monthFragment = new VipFragment();
        monthFragment.setIconResIds(monthImages);
        monthFragment.setVipType("month");
        VipFragment seasonFragment = new VipFragment();
        seasonFragment.setIconResIds(seasonImages);
        seasonFragment.setVipType("season");
        VipFragment yearFragment = new VipFragment();
        yearFragment.setIconResIds(yearImages);
        yearFragment.setVipType("year");
        fragments.add(monthFragment);
        fragments.add(seasonFragment);
        fragments.add(yearFragment);

        PictureAdapter adapter = new PictureAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        adapter.setTitles(titles);
        // With three pages, a limit of 2 keeps every page alive once created, so switching tabs
        // does not rebuild the fragments.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter, so the tabs take their labels from the adapter, which was given
        // the titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // Maps the "level" extra to a tab: 2 opens month (0), 3 opens season (1), 4 opens year
        // (2). LevelActivity passes the level as text; any other value, or none, opens month.
        String level = getIntent().getStringExtra("level");
        // Putting the literal first lets a missing extra (null) reach the else branch without a
        // NullPointerException.
        if ("2".equals(level)) {
            mViewPager.setCurrentItem(0);
        } else if ("3".equals(level)) {
            mViewPager.setCurrentItem(1);
        } else if ("4".equals(level)) {
            mViewPager.setCurrentItem(2);
        } else {
            mViewPager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.kefu)
    void callCustomerService() {
        // The event is sent on every tap, before the request and whatever its result.
        MobclickAgentUtil.create(this, "page5-joinmember2").sendLabelEvent(null);
        // The request has no parameters of its own; the empty map goes through
        // CommonUtil.buildSignedParams before it is sent.
        HashMap<String, String> map = new HashMap<>();
        // The work runs on the io scheduler and results are handled on the main thread, so the
        // toasts and startActivity run on the UI thread. bindToLifecycle ends the subscription
        // with the activity's lifecycle.
        RetrofitHelper.createBeautyService().getAboutUs(CommonUtil.buildSignedParams(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AboutUs>() {
                               @Override
                               public void accept(@io.reactivex.annotations.NonNull final AboutUs about) throws Exception {
                                   // Only "0000" leads to the permission request; any other code
                                   // shows the header's errmsg.
                                   if (about.getHeader().getErrcode().equals("0000")) {
                                       //动态请求权限
                                       RxPermissions rxPermission = new RxPermissions(VipActivity.this);
                                       rxPermission.request(Manifest.permission.CALL_PHONE)
                                               .subscribe(new Consumer<Boolean>() {
                                                   @Override
                                                   public void accept(@io.reactivex.annotations.NonNull Boolean grant) throws Exception {
                                                       // ACTION_CALL places the call directly rather than
                                                       // opening the dialer, which is why it runs only
                                                       // after CALL_PHONE is granted. If the user refuses,
                                                       // nothing happens and no message is shown.
                                                       if (grant) {
                                                           //拨打电话
                                                           Intent call = new Intent(Intent.ACTION_CALL,
                                                                   Uri.parse("tel:" + about.getBody().getTelphone()));
                                                           call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                           startActivity(call);
                                                       }
                                                   }
                                               });

                                   } else {
                                       ToastUtil.showLong(about.getHeader().getErrmsg());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                // RxJava 2 also sends an exception thrown inside the success
                                // handler here, so a malformed reply shows this same message.
                                ToastUtil.showLong("访问网络出错");
                            }
                        });
    }
}
