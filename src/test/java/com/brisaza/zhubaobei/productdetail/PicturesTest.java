/*
 * Checks a post's picture and video screens under Robolectric. host attaches a fragment to a bare
 * activity's content area with commitNow, so its view exists as soon as host returns. A tapped
 * picture starts PictureActivity, which is then built from that same intent to check that the
 * gallery opens at the tapped page. Video pages are checked through the url their
 * JZVideoPlayerStandard ends up with: a bare file name gets the media server's upload path in
 * front, and a local path is used as is.
 */
package com.brisaza.zhubaobei.productdetail;

import static com.brisaza.zhubaobei.productdetail.Ui.click;
import static com.brisaza.zhubaobei.productdetail.Ui.idle;
import static com.brisaza.zhubaobei.productdetail.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brisaza.zhubaobei.R;
import com.brisaza.zhubaobei.ServerTest;
import com.brisaza.zhubaobei.beautiful.PlayVideoActivity;

import cn.jzvd.JZVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Pictures and video: a post's picture and video pages, the full-screen gallery, a chosen video's preview. */
public class PicturesTest extends ServerTest {

    /**
     * Three pictures, so every counter reads n/3.
     */
    private static final ArrayList<String> PICTURES = new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg"));

    private static AppCompatActivity host(Fragment f) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow rather than commit, so the caller can use getView right after host returns
        // without idling.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    @Test
    public void pictureOpensGalleryAtIt() {
        PictureFragment f = new PictureFragment();
        f.setPictures(PICTURES);
        f.setImageUrl("b.jpg");
        // Position 1 is the second picture, b.jpg, which matches the url set above.
        f.setPosition(1);
        AppCompatActivity a = host(f);
        click(f.getView(), R.id.imageView);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), open.getComponent().getClassName());

        PictureActivity g = Robolectric.buildActivity(PictureActivity.class, open).setup().get();
        ViewPager pager = g.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The counter is one-based: page index 1 of 3 reads 2/3, and moving to index 2 reads 3/3.
        assertEquals("2/3", text(g.getWindow().getDecorView(), R.id.imagecount));
        pager.setCurrentItem(2);
        // The looper is idled after the page change and before the counter is read again.
        idle();
        assertEquals("3/3", text(g.getWindow().getDecorView(), R.id.imagecount));
    }

    @Test
    public void videoPageLoadsItsVideo() {
        VideoFragment f = new VideoFragment();
        f.setVideoUrl("v.mp4");
        f.setCoverUrl("cover.jpg");
        host(f);
        JZVideoPlayerStandard player = f.getView().findViewById(R.id.jzVideo);
        // The bare name v.mp4 gets the media server's upload path in front of it.
        assertEquals("http://media.example:8080/beautySource/upload/v.mp4", player.getCurrentUrl());
    }

    @Test
    public void chosenVideoPreviewAndDelete() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("path", "/sdcard/v.mp4").putExtra("fileName", "v.mp4");
        PlayVideoActivity a = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        View v = a.getWindow().getDecorView();
        assertEquals("v.mp4", text(v, R.id.barTitle));
        assertEquals("/sdcard/v.mp4", ((JZVideoPlayerStandard) v.findViewById(R.id.videoView)).getCurrentUrl());
        click(v, R.id.tv_delete);
        // Delete ends the preview with result code 1003 and finishes the activity.
        assertEquals(1003, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());

        // A post's video (no local file) plays from the server and cannot be deleted.
        intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("path", "v.mp4").putExtra("showDelete", false);
        v = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get().getWindow().getDecorView();
        // showDelete set to false hides the delete button; without the extra, as in the first
        // half, the button can be clicked.
        assertEquals(View.GONE, v.findViewById(R.id.tv_delete).getVisibility());
        assertEquals("http://media.example:8080/beautySource/upload/v.mp4",
                ((JZVideoPlayerStandard) v.findViewById(R.id.videoView)).getCurrentUrl());
    }
}
