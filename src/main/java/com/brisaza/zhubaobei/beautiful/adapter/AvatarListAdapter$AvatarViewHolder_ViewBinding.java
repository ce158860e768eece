/*
 * Binds the avatar view of an AvatarListAdapter row to the holder's field and clears it again. The
 * constructor looks the view up by id, and unbind nulls the field; unbind can run only once per
 * binding and throws on a second call.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarListAdapter$AvatarViewHolder_ViewBinding implements Unbinder {
  private AvatarListAdapter.AvatarViewHolder target;

  @UiThread
  public AvatarListAdapter$AvatarViewHolder_ViewBinding(AvatarListAdapter.AvatarViewHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarListAdapter.AvatarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
  }
}
