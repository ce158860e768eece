// Stand-in for the unserved library ImagePicker (com.lzy.imagepicker): the app's way of drawing an
// image file into an ImageView (in the grid, and full size in the preview).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
