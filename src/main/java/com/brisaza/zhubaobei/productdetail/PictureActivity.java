/*
 * Shows a full-screen gallery. It reads a list of picture names from the "picture" extra and a
 * start index from "position", shows one zoomable PhotoView per name in a pager, and keeps an
 * "n/total" counter in step with the page on screen. Each image is loaded with Glide from a fixed
 * server folder followed by the name.
 */
package com.brisaza.zhubaobei.productdetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.utils.statusbar.SystemBarHelper;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.view.ViewPagerFixed;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PictureActivity extends RxBaseActivity {

    @BindView(R.id.viewPager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.imagecount)
    TextView mImageCount;

    private ArrayList<String> imageUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void initView() {
        // Makes the status bar fully transparent so the pictures can fill the screen.
        SystemBarHelper.setStatusBarAlpha(this, 0.0F);
        imageUrls = getIntent().getStringArrayListExtra("picture");
        // The counter uses the same default 0 as setCurrentItem below, so the text and the page
        // agree. For example, position 0 with 5 names shows "1/5".
        mImageCount.setText((getIntent().getIntExtra("position", 0) + 1 + "/" + imageUrls.size()));
        SamplePagerAdapter adapter = new SamplePagerAdapter();
        mViewPager.setAdapter(adapter);
        // Runs after setAdapter, because the pager needs its pages before it can move to the start
        // index.
        mViewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based page index to the one-based counter; page 2 of 5 shows
                // "3/5".
                mImageCount.setText((position + 1 + "/" + imageUrls.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Makes one page per name. A page is built when the pager needs it and removed from the
     * container when the pager drops it.
     */
    private class SamplePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // dontAnimate makes Glide show the image without its default transition.
            Glide.with(PictureActivity.this).load("http://app.jewelry.example:8080/beautySource/upload/" + imageUrls.get(position)).dontAnimate().into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * instantiateItem returns the PhotoView itself as the page key, so an identity check
         * matches a view to its page.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
