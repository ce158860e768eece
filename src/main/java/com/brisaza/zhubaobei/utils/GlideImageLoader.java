/*
 * Adapts the image picker's loader interface to Glide, turning each local path into a file Uri.
 * The width and height handed to it are not used.
 */
package com.brisaza.zhubaobei.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.brisaza.zhubaobei.R;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * The image picker's loader: shows picked local files through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Grid thumbnails show the default_background colour while they load and also when loading
        // fails.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.color.default_background)
                .error(R.color.default_background)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Previews load with no placeholder and no error image.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
