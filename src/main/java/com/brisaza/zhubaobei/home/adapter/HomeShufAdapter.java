/*
 * Supplies a fixed list of ImageViews as ViewPager pages and pads pages during a swipe, so the
 * page being left shrinks while the incoming one grows. The constructor converts three dip sizes
 * to pixels and stores two of them in static fields shared by all instances. The scroll and
 * selection callbacks run only when this object is also added to the pager as its page-change
 * listener, besides being its adapter.
 */
package com.brisaza.zhubaobei.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brisaza.zhubaobei.utils.CommonUtil;

import java.util.List;

public class HomeShufAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

    private List<ImageView> images;

    private Context context;
    private int defaultSize;
    /**
     * Static, so each newly built adapter overwrites this value for every instance.
     */
    public static int sidePadding;
    public static int verticalPadding;
    private OnPageSelectListener pageSelectListener;

    public HomeShufAdapter(List<ImageView> images, Context context){
        super();
        this.images = images;
        this.context = context;
        defaultSize = CommonUtil.dipToPx(this.context, 40);
        sidePadding = CommonUtil.dipToPx(this.context, 24);
        verticalPadding = CommonUtil.dipToPx(this.context, 32);
    }



    /**
     * Only detaches the view; the ImageView stays in the list so instantiateItem can add the same
     * instance back later.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = images.get(position);
        container.removeView(view);
    }

    @Override
    public void onPageSelected(int position) {
        // With no listener set, selection is ignored.
        if (pageSelectListener!=null) {
            pageSelectListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Adds the stored view itself and returns it as the page key, which is why isViewFromObject
     * compares by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = images.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return images==null?10:images.size();
    }

    @Override
    public void onPageScrolled(int position, float v, int positionPixel) {
        // v is the 0 to 1 offset of the swipe. Example with verticalPadding 64 and sidePadding 48:
        // at v 0.25 the current page gets 12 px side and 16 px vertical padding, and the next
        // page, using 0.75, gets 36 and 48.
        if (images.size()>0&&position<images.size()) {
            // Shrink the current page and grow the next one as the pager scrolls
            int pv = (int) (verticalPadding*v);
            int ph = (int) (sidePadding*v);
            images.get(position).setPadding(ph,pv,ph,pv);
            // The last page has no next page to grow.
            if (position<images.size()-1) {
                v = 1-v;
                int pph = (int) (sidePadding*v);
                int ppv = (int) (v*verticalPadding);
                images.get(position+1).setPadding(pph,ppv,pph,ppv);
            }
        }
    }

    public void setPageSelectListener(OnPageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    public interface OnPageSelectListener{
        void onPageSelected(int position);
    }
}
