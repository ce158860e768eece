/*
 * Connects the six views of a BeautyStaggeredAdapter card to their DefaultViewHolder fields and
 * releases them on unbind. A lookup fails at bind time if an id is missing or the view has another
 * type. unbind clears the stored holder first and throws if it is called twice.
 */
package com.brisaza.zhubaobei.beautiful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.zhubaobei.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BeautyStaggeredAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  private BeautyStaggeredAdapter.DefaultViewHolder target;

  @UiThread
  public BeautyStaggeredAdapter$DefaultViewHolder_ViewBinding(
      BeautyStaggeredAdapter.DefaultViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.niceCount = Utils.findRequiredViewAsType(source, R.id.niceCount, "field 'niceCount'", TextView.class);
    // The card's linearLayout field comes from the list_item id, not from an id matching its name.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautyStaggeredAdapter.DefaultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind detectable.
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.avatar = null;
    target.name = null;
    target.niceCount = null;
    target.linearLayout = null;
  }
}
