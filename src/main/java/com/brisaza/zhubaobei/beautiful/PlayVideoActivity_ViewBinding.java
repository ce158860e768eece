/*
 * Binds PlayVideoActivity's video player and delete text view from a root view, and sends clicks
 * on the delete view to setDelete through a debouncing listener. unbind clears both fields and the
 * listener, and it can run only once per binding.
 */
package com.brisaza.zhubaobei.beautiful;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.brisaza.zhubaobei.R;

public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  private View deleteView;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // For an activity, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    this.target = target;

    View view;
    // The "field ..." text names the missing member in the exception that is thrown when the id is
    // not found.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", JZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDelete' and method 'setDelete'");
    target.mDelete = Utils.castView(view, R.id.tv_delete, "field 'mDelete'", TextView.class);
    // The view is kept so that unbind can detach its click listener.
    deleteView = view;
    // The debouncing listener drops rapid repeat clicks, so setDelete is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setDelete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    // A second call throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mDelete = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
