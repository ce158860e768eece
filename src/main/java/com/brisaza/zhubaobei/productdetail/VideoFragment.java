/*
 * Plays one video in a JZVideoPlayerStandard, with a cover image in its thumbnail. The caller sets
 * videoUrl and coverUrl through the setters before initData runs, because both are appended to a
 * fixed upload base address there. Stopping the fragment releases JZ players globally.
 */
package com.brisaza.zhubaobei.productdetail;

import android.os.Bundle;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseFragment;
import com.brisaza.zhubaobei.utils.GlideHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 视频播放
 */

public class VideoFragment extends RxBaseFragment {
    @BindView(R.id.jzVideo)
    JZVideoPlayerStandard mJz;
    private String videoUrl;
    private String coverUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mJz.setUp("http://media.example:8080/beautySource/upload/" + videoUrl, 0, "");
        // The cover is requested twice into the same thumbnail: here with the raw cover value,
        // then below with the base address prefixed.
        GlideHelper.loadImage(getContext(), coverUrl, mJz.thumbImageView);
        // Glide replaces an earlier request on the same target, so the thumbnail keeps this
        // prefixed load.
        Glide.with(getContext())
                .load("http://media.example:8080/beautySource/upload/" + coverUrl)
                .dontAnimate()
                .centerCrop()
                .placeholder(R.color.white)
                .error(R.color.default_background)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mJz.thumbImageView);
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void onStop() {
        super.onStop();
        // releaseAllVideos is static, so it stops any JZ player, not only this fragment's.
        JZVideoPlayer.releaseAllVideos();
    }


}
