/*
 * Plays one video with JZVideoPlayerStandard and can offer a delete button that reports back to
 * the caller. It reads the intent extras "path", "fileName" and "showDelete". When no file name is
 * given, the path is treated as relative and a fixed server prefix is added; otherwise it is
 * played as given. Back presses go to the player first. onPause releases every player and resets
 * the player's static orientation settings, which every JZVideoPlayer instance shares.
 */
package com.brisaza.zhubaobei.beautiful;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.common.RxBaseActivity;

public class PlayVideoActivity extends RxBaseActivity {

    @BindView(R.id.videoView)
    JZVideoPlayerStandard mVideoView;
    @BindView(R.id.tv_delete)
    TextView mDelete;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected String resolveTitle() {
        // The title is the local file name, so a video opened by its relative path has a null
        // title.
        return getIntent().getStringExtra("fileName");
    }

    @Override
    protected void initView() {
        mDelete.setText("删除");
        // A caller that omits "showDelete" still gets the delete button, because the default is
        // true.
        if (getIntent().getBooleanExtra("showDelete",true)) {
            mDelete.setVisibility(View.VISIBLE);
        }else {
            mDelete.setVisibility(View.GONE);
        }
        String videoPath = getIntent().getStringExtra("path");
        String fileName = getIntent().getStringExtra("fileName");
        // Without a local file name the path is relative to the server's upload folder
        videoPath = TextUtils.isEmpty(fileName) ?  "http://media.example:8080/beautySource/upload/" + videoPath : videoPath;
        // Screen mode 0 is passed, and an empty title is used when no file name is given.
        mVideoView.setUp(videoPath,0,TextUtils.isEmpty(fileName) ? "" : fileName);
        mVideoView.startVideo();
        // This static value applies to every player in the process, so onPause puts it back to 4
        // and NORMAL_ORIENTATION to 1 when this screen is left.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;

    }

    @Override
    public void onBackPressed() {
        // If the player handles the press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped and released whenever the screen leaves the foreground, not only
        // when it finishes.
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 4;
        JZVideoPlayer.NORMAL_ORIENTATION = 1;
    }

    @OnClick(R.id.tv_delete)
    void setDelete() {
        // The caller takes RESULT_DELETE_VIDEO as the signal to drop its chosen video.
        setResult(PublishShowProductActivity.RESULT_DELETE_VIDEO);
        finish();
    }
}
