/*
 * Supplies a ViewPager banner in which each page is a video player with a thumbnail. With two or
 * more items it reports Integer.MAX_VALUE pages and maps each page to an item by position modulo
 * the item count, so paging can continue indefinitely. Each page view is added to the container
 * and returned as its own key. isViewFromObject compares that key by identity, and destroyItem
 * removes it.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.jzvd.JZVideoPlayerStandard;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.utils.GlideHelper;

import java.util.List;

public class TopPagerAdapter extends PagerAdapter {

    private List<List<String>> items;
    private Context context;

    public TopPagerAdapter(Context context, List<List<String>> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One item or an empty list gives its real count, 1 or 0, so neither pages endlessly;
        // items must be non-null.
        return items.size() > 1 ? Integer.MAX_VALUE : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_beauty_top, container, false);
        JZVideoPlayerStandard videoViewBeautyTop = view.findViewById(R.id.videoView_beauty_top);
        // each item holds the thumbnail at index 0 and the video file name at index 1
        videoViewBeautyTop.setUp("http://app.example:8080/beautySource/upload/" + items.get(position % items.size()).get(1), 0);
        // Uses the same modulo lookup as the video address above; for example, with 3 items, page
        // 7 shows item 1. The thumbnail loads into the player's own thumbImageView.
        GlideHelper.loadImage(context, items.get(position % items.size()).get(0), videoViewBeautyTop.thumbImageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view that instantiateItem added and returned for this page.
        container.removeView((View) object);
    }
}
