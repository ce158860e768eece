/*
 * Finds the player view under the fragment's root and stores it in mJz, then clears the field on
 * unbind. Only the two-argument constructor exists, so the caller must supply the root view. A
 * missing or mistyped view makes findRequiredViewAsType throw, and a second unbind throws because
 * target is already null.
 */
package com.brisaza.zhubaobei.productdetail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.brisaza.zhubaobei.R;

/**
 * 视频播放
 */

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;


  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.mJz = Utils.findRequiredViewAsType(source, R.id.jzVideo, "field 'mJz'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJz = null;
  }
}
