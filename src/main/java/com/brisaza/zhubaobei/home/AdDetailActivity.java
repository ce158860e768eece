/*
 * Shows one image at full screen width, with the file name taken from the "imgUrl" intent extra
 * and the title from the "title" extra. initView starts a Glide bitmap load into the bound image
 * view, and the request listener resizes that view once the bitmap is decoded and then hides the
 * progress bar.
 */
package com.brisaza.zhubaobei.home;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;
import com.brisaza.zhubaobei.utils.CommonUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class AdDetailActivity extends RxBaseActivity {

    @BindView(R.id.imageView) ImageView mImageView;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;

    @Override protected void initView() {
        // Light status bar mode draws dark status bar icons, for use over a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        String imgUrl = getIntent().getStringExtra("imgUrl");
        // The extra is appended to a fixed upload path on the server, so it must be a relative
        // file name; a null extra becomes the text "null" in the path.
        Glide.
                with(this).
                asBitmap().
                load("http://app.shop.example:8080/beautySource/upload/" + imgUrl).
                listener(new RequestListener<Bitmap>() {
                    @Override public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
                            DataSource dataSource, boolean isFirstResource) {
                        // Stretch the image to the screen width and keep its aspect ratio
                        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        int screenWidth = CommonUtil.getScreenWidth(AdDetailActivity.this);
                        params.width = screenWidth;
                        // The height follows the bitmap's aspect ratio. On a 1080-pixel-wide
                        // screen, a 750×1500 bitmap gets 1080 × 2.0 = 2160, so FIT_XY stretches
                        // the image without distorting it.
                        params.height = (int) (screenWidth * (((float) bitmap.getHeight()) / bitmap.getWidth()));
                        mImageView.setLayoutParams(params);
                        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        mProgressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on and place the bitmap into the image
                        // view itself.
                        return false;
                    }

                    // Returning false leaves failure handling to Glide; the progress bar is hidden
                    // only on success, so it stays visible after a failed load.
                    @Override public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                }).
                into(mImageView);
    }

    @Override protected String resolveTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_ad_detail;
    }
}
