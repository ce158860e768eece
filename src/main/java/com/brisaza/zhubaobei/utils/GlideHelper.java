package com.brisaza.zhubaobei.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public class GlideHelper {

    /**
     * model: an image url or a drawable resource id.
     */
    public static void loadImage(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * Cropped to a circle.
     */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    public static void loadGif(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * Decoded at the image's own size, not scaled down to the view.
     */
    public static void loadFullImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(Target.SIZE_ORIGINAL).into(imageView);
    }
}
