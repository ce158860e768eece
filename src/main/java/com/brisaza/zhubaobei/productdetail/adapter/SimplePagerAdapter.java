/*
 * Pages through a list of image file names in a ViewPager, one full-size ImageView per page, each
 * loaded with Glide from a fixed upload path plus the name. Tapping a page opens PictureActivity
 * with the whole list and the tapped index. setPictures must be called before the pager asks for
 * getCount.
 */
package com.brisaza.zhubaobei.productdetail.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brisaza.zhubaobei.productdetail.PictureActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SimplePagerAdapter extends PagerAdapter {

    private ArrayList<String> pictures;

    /**
     * Only "productDetail" changes behaviour (centre-crop); any other value keeps the ImageView's
     * default scaling.
     */
    private String type = "";

    public void setType(String type) {
        this.type = type;
    }

    public void setPictures(ArrayList<String> pictures) {
        this.pictures = pictures;
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public View instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        if (type.equals("productDetail")) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // dontAnimate makes Glide show the image without its transition.
        Glide.with(container.getContext())
                .load("http://images.example:8080/beautySource/upload/" + pictures.get(position))
                .dontAnimate()
                .into(imageView);

        // The view is added to the container and also returned as the page key, which destroyItem
        // and isViewFromObject rely on.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(container.getContext(), PictureActivity.class);
                intent.putStringArrayListExtra("picture", pictures);
                intent.putExtra("position", position);
                container.getContext().startActivity(intent);
            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Because the key object is the page view itself, identity comparison is enough.
        return view == object;
    }
}
