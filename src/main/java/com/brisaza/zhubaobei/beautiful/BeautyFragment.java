/*
 * Hosts the beauty screen: a header pager with one video page, a publish button and three list
 * tabs. initData creates a BeautyPresenter with this fragment as its view, asks it for the video
 * path and for one page of ShareImage common info, then wires the tab pager. The presenter answers
 * through the View callbacks, but only showVideo and showCommonInfo act here. showCommonInfo
 * stores publishUrl, which publish reads later, so tapping the publish image does nothing until
 * that reply has arrived with a non-empty link. Every tab switch stops playing videos, and a
 * switch to tab 1 or 2 while logged out opens the login screen.
 */
package com.brisaza.zhubaobei.beautiful;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.beautiful.adapter.TopPagerAdapter;
import com.brisaza.zhubaobei.beautiful.presenter.BeautyContract;
import com.brisaza.zhubaobei.beautiful.presenter.BeautyPresenter;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.common.WebActivity;
import com.brisaza.zhubaobei.login.LoginActivity;
import com.brisaza.zhubaobei.model.BaseWrap;
import com.brisaza.zhubaobei.model.CommonInfoBody;
import com.brisaza.zhubaobei.model.result.BestList;
import com.brisaza.zhubaobei.model.result.Comment;
import com.brisaza.zhubaobei.model.result.CommonInfo;
import com.brisaza.zhubaobei.model.result.LikeList;
import com.brisaza.zhubaobei.model.result.ShowProductList;
import com.brisaza.zhubaobei.utils.SpUtil;
import com.brisaza.zhubaobei.utils.statusbar.SystemBarHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.rd.PageIndicatorView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class BeautyFragment extends RxBaseFragment implements BeautyContract.View {


    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.smartTabLayout_beauty)
    SmartTabLayout smartTabLayout_beauty;
    @BindView(R.id.viewPager_beauty_top)
    ViewPager viewPager_beauty_top;
    @BindView(R.id.pageIndicatorView_beauty_top)
    PageIndicatorView pageIndicatorView_beauty_top;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.imageView_publish)
    ImageView imageView_publish;

    /**
     * Created in initData with this fragment as its view; all requests in this class go through
     * it.
     */
    private BeautyPresenter presenter;

    private FragmentPagerItemAdapter pagerAdapter;

    /**
     * Stays null until showCommonInfo runs; publish checks it with TextUtils.isEmpty, so null and
     * empty both leave the button doing nothing.
     */
    private String publishUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_beauty_new;
    }



    @Override
    protected void initData(Bundle savedInstanceState) {

        SystemBarHelper.setStatusBarPadding(getContext(), coordinator);

        presenter = new BeautyPresenter(this);
        presenter.loadVideoPath();

        // Requests the first page of ten items of type ShareImage; showCommonInfo keeps only the
        // first entry of the reply.
        CommonInfoBody body = new CommonInfoBody();
        body.setPageNum(1);
        body.setPageSize(10);
        body.setType("ShareImage");
        presenter.loadCommonInfo(body);



        // Keeps two pages on each side alive, so with three tabs every tab stays created and no
        // list fragment is rebuilt when swiped away.
        mViewPager.setOffscreenPageLimit(2);

        // Both list tabs are BeautyListFragment; its "type" argument picks the source, where 1
        // means followed users' posts and any other value means show products.
        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(),
                FragmentPagerItems.with(getContext())
                        .add(R.string.lastest, LatestBeautyFragment.class)
                        .add(R.string.attention, BeautyListFragment.class, new Bundler().putInt("type", 1).get())
                        .add(R.string.isay, BeautyListFragment.class, new Bundler().putInt("type", 2).get())
                        .create());

        mViewPager.setAdapter(pagerAdapter);
        smartTabLayout_beauty.setViewPager(mViewPager);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tabs other than the first one require a logged-in user
                if (position != 0 && !SpUtil.getInstance().getBoolean("is_login")) {
                    // The chosen tab stays selected; the login screen only opens on top of it.
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                }
                // Runs on every selection, tab 0 included, so a video playing in the header or a
                // list stops whenever the user changes tab.
                JZVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds a single header page whose paths are ordered coverUrl, videoPath, shareId, which
     * differs from the parameter order.
     */
    @Override
    public void showVideo(String videoPath, String coverUrl, String shareId) {
        // One inner list per header page; only one page is built here, so the indicator shows a
        // single dot.
        List<List<String>> pages = new ArrayList<>();

        List<String> pageItems = new ArrayList<>();
        pageItems.add(coverUrl);
        pageItems.add(videoPath);
        pageItems.add(shareId);

        pages.add(pageItems);


        // A local adapter for the header, separate from the pagerAdapter field that drives the
        // tabs.
        TopPagerAdapter pagerAdapter = new TopPagerAdapter(getContext(), pages);
        viewPager_beauty_top.setAdapter(pagerAdapter);

        pageIndicatorView_beauty_top.setCount(pages.size());

        viewPager_beauty_top.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The modulo maps any pager position onto the indicator count; with the single
                // page built above, position % 1 is always 0.
                pageIndicatorView_beauty_top.setSelection(position % pages.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Required by BeautyContract.View; the list callbacks from here down to showShareResult do
     * nothing in this fragment, and BeautyListFragment handles the list data.
     */
    @Override
    public void showUserShowProducts(ShowProductList result) {

    }

    @Override
    public void showBestList(BestList result) {

    }

    @Override
    public void showShowProducts(ShowProductList result) {

    }

    @Override
    public void showFollowedPosts(ShowProductList result) {

    }

    @Override
    public void showComment(Comment result) {

    }

    @Override
    public void onFollowSuccess(BaseWrap data) {

    }

    @Override
    public void onRewardSuccess(BaseWrap data) {

    }

    @Override
    public void showMayLikePosts(LikeList result) {

    }

    @Override
    public void onDeleteSuccess(BaseWrap result) {

    }

    @Override
    public void onCommentSuccess(BaseWrap result) {

    }

    @Override
    public void showShareResult(String result, SHARE_MEDIA mediaType) {

    }

    @Override
    public void showCommonInfo(CommonInfo result) {
        // Only the first entry's image_desc_href is kept; it becomes the page publish opens.
        publishUrl = result.getBody().get(0).getImage_desc_href();
    }

    @Override
    public void showError(String error) {

    }

    @OnClick(R.id.imageView_publish)
    void publish() {
        // Opens WebActivity with the stored link under the extra key url; before showCommonInfo
        // has run, the click is ignored.
        if (!TextUtils.isEmpty(publishUrl)) {
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", publishUrl);
            startActivity(intent);
        }
    }
}
