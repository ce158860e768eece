/*
 * Supplies a ViewPager with ten pages, each a new ImageView that stretches the default_background
 * color resource to fill the page. Each page's view is also its key, so instantiateItem,
 * isViewFromObject and destroyItem all match pages by identity.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.brisaza.zhubaobei.R;

public class BannerAdapter extends PagerAdapter {
    private Context context;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 10;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the ImageView itself as the
        // page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.color.default_background);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        viewGroup.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
